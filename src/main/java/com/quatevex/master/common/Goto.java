/*
 * Central place where screens are opened. Each go method builds an Intent for one target screen,
 * puts in the extras that screen reads, and passes it to a shared start helper. That helper adds
 * FLAG_ACTIVITY_NEW_TASK whenever the caller is not an Activity, so any Context can be used. Only
 * goLaunch starts the activity itself, clearing the whole task. The extra keys are the contract
 * with the target screens and must match what each one reads.
 */
package com.quatevex.master.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quatevex.master.ui.LaunchActivity;
import com.quatevex.master.ui.MainActivity;
import com.quatevex.master.ui.SearchActivity;
import com.quatevex.master.ui.home.ArticleActivity;
import com.quatevex.master.ui.home.CollectActivity;
import com.quatevex.master.ui.home.FeedBackActivity;
import com.quatevex.master.ui.home.ReleaseQuizActivity;
import com.quatevex.master.ui.home.ReportFeedbackActivity;
import com.quatevex.master.ui.login.LoginActivity;
import com.quatevex.master.ui.login.SmsCodeActivity;
import com.quatevex.master.ui.mine.LegalDocumentActivity;
import com.quatevex.master.ui.mine.MineActivity;
import com.quatevex.master.ui.mine.MyDataActivity;
import com.quatevex.master.ui.mine.MyQuizActivity;
import com.quatevex.master.ui.mine.MyQuizDescActivity;
import com.quatevex.master.ui.mine.NameEditActivity;
import com.quatevex.master.ui.mine.OpenVipActivity;
import com.quatevex.master.ui.mine.SetActivity;
import com.quatevex.master.ui.mine.VipActivity;
import com.quatevex.master.ui.mine.model.QuizInfo;

/**
 * 页面跳转
 */
public class Goto {

    /**
     * Every go method except goLaunch ends here. Android refuses to start an activity from a
     * non-Activity context, such as the Application, without the new-task flag. So the flag is
     * added only in that case, and screens opened from an Activity stay in its task.
     */
    private static void start(Context context, Intent intent) {
        // Starting from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * The author and time go under the keys "name" and "time", not under their parameter names.
     * Null values are put in as they are.
     */
    public static void goArticle(Context context, String id, String title, String authorName, String publishTime) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("name", authorName);
        intent.putExtra("time", publishTime);
        start(context, intent);
    }

    /**
     * title null: question mode with the classification picker
     */
    public static void goReleaseQuiz(Context context, String title, String classificationId, String classificationName) {
        // Shares articleIntent with goReportFeedback, so both screens receive the same three
        // extras; MainActivity calls this with all three null.
        start(context, articleIntent(context, ReleaseQuizActivity.class, title, classificationId, classificationName));
    }

    public static void goReportFeedback(Context context, String title, String classificationId, String classificationName) {
        start(context, articleIntent(context, ReportFeedbackActivity.class, title, classificationId, classificationName));
    }

    // the article title and classification that both question screens read
    private static Intent articleIntent(Context context, Class<?> cls, String title, String classificationId,
                                        String classificationName) {
        // putExtra returns the same Intent, so the calls chain. The keys are "title", "classifyId"
        // and "classifyName", shorter than the parameter names.
        return new Intent(context, cls).putExtra("title", title).putExtra("classifyId", classificationId)
                .putExtra("classifyName", classificationName);
    }

    /**
     * QuizInfo is put in as an extra, so it must be Serializable or Parcelable for this call to
     * compile.
     */
    public static void goMyQuizDesc(Context context, QuizInfo info) {
        Intent intent = new Intent(context, MyQuizDescActivity.class);
        intent.putExtra("info", info);
        start(context, intent);
    }

    public static void goCode(Context context, String phone) {
        Intent intent = new Intent(context, SmsCodeActivity.class);
        intent.putExtra("phone", phone);
        start(context, intent);
    }

    public static void goOpenVip(Context context) {
        start(context, OpenVipActivity.class);
    }

    public static void goVip(Context context) {
        start(context, VipActivity.class);
    }

    public static void goEdName(Context context) {
        start(context, NameEditActivity.class);
    }

    public static void goMyQuiz(Context context) {
        start(context, MyQuizActivity.class);
    }

    public static void goSet(Context context) {
        start(context, SetActivity.class);
    }

    public static void goLegalDocument(Context context) {
        start(context, LegalDocumentActivity.class);
    }

    public static void goLogin(Context context) {
        start(context, LoginActivity.class);
    }

    public static void goSearch(Context context) {
        start(context, SearchActivity.class);
    }

    public static void goCollect(Context context) {
        start(context, CollectActivity.class);
    }

    public static void goMine(Context context) {
        start(context, MineActivity.class);
    }

    public static void goFeedBack(Context context) {
        start(context, FeedBackActivity.class);
    }

    public static void goMyData(Context context) {
        start(context, MyDataActivity.class);
    }

    public static void goMain(Context context) {
        start(context, MainActivity.class);
    }

    /**
     * 重启: a new task so the theme / text size apply to every screen
     */
    public static void goLaunch(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        // Adding CLEAR_TASK to NEW_TASK finishes every activity in the task before LaunchActivity
        // opens, so all screens are created again with the new settings. NEW_TASK is set here for
        // any context because CLEAR_TASK requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
