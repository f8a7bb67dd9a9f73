/*
 * Covers three submission screens: the question form, the article report form and the feedback
 * form, checking what reaches the backend and the validation that stops a submission. Shared
 * helpers attach a picture through the picker result path, press the title-bar submit button, then
 * read the stored question and its upload back from server state. A submission passes only when
 * the activity finishes, the expected toast shows and the uploaded bytes match the picked file.
 */
package com.quatevex.master.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.quatevex.backend.Store;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizReportTest extends AppTestSupport {
    /**
     * Bytes written into each picked file and later compared with what the backend stored, proving
     * the upload carried the file's contents.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pick(Activity a) throws Exception {
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), PNG);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        Thread.sleep(801); // PictureSelector ignores an open within 800 ms of the last
        ((GridView) a.findViewById(R.id.iv_select)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The picture picker is expected to be started with request code 101, and the result is
        // returned under the same request.
        assertEquals(101, r.requestCode);
        // Feeds back a single picked file as if the user had chosen it, so the screen adds it to
        // its picture grid.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
    }

    private static Store.Question submit(Activity a, String uid, String thanks) {
        a.findViewById(R.id.fw_base_title_right_text).performClick();
        waitFor(a::isFinishing);
        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        // Takes index 0 of the stored questions as the one just submitted and checks it belongs to
        // this user.
        Store.Question q = server.state().questions.get(0);
        assertEquals(uid, q.userId);
        String url = q.picUrlLists.get(0);
        // Uploads are keyed by the last path segment of the returned URL, for example a URL ending
        // in /a1.png is looked up as a1.png.
        assertArrayEquals(PNG, server.state().uploads.get(url.substring(url.lastIndexOf('/') + 1)));
        return q;
    }

    private static Intent report(String title) {
        return new Intent().putExtra("title", title).putExtra("classifyId", "1").putExtra("classifyName", "税收政策");
    }

    private static RecyclerView types(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.type_recycler);
        // Rows are bound asynchronously, so this polls until one child exists per advice question
        // held by the backend.
        waitFor(() -> rv.getChildCount() == server.state().adviceQuestions.size());
        return rv;
    }

    @Test
    public void questionWithClassificationAndPicture() throws Exception {
        String uid = login("13900030011").userId;
        ReleaseQuizActivity a = open(ReleaseQuizActivity.class, new Intent());
        View type = a.findViewById(R.id.tv_type);
        // The category list is loaded from the backend, so the click is repeated until the dialog
        // it opens actually has a list.
        waitFor(() -> {
            type.performClick();
            return ShadowAlertDialog.getLatestAlertDialog().getListView() != null;
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(server.state().classifies.size(), d.getListView().getCount());
        assertEquals("社保医保", d.getListView().getItemAtPosition(1));
        // Item 1 is the second category; it is later stored with classifyId 2.
        shadowOf(d).clickOnItem(1);
        assertEquals("社保医保", text(type, R.id.fw_widget_left));
        ((EditText) a.findViewById(R.id.ed_desc)).setText("政策有误 ");
        // The counter counts the trailing space, so the five typed characters show 5/500, while
        // the stored description is trimmed.
        assertEquals("5/500", text(a.findViewById(android.R.id.content), R.id.tv_size));
        pick(a);
        Store.Question q = submit(a, uid, "提交成功！");
        assertEquals("2|社保医保|政策有误", q.classifyId + "|" + q.classifyName + "|" + q.description);
    }

    @Test
    public void reportWithTypeAndPicture() throws Exception {
        String uid = login("13900030012").userId;
        ReportFeedbackActivity a = open(ReportFeedbackActivity.class, report("标题A"));
        RecyclerView rv = types(a);
        assertEquals(server.state().adviceQuestions.get(1).question, text(rv.getChildAt(1), R.id.tv_title));
        rv.getChildAt(1).findViewById(R.id.linearlayout).performClick();
        // Selection is single-choice: checking row 1 leaves row 0 unchecked, and row 1 maps to
        // adviceQuestionId 2.
        waitFor(() -> ((CheckBox) rv.getChildAt(1).findViewById(R.id.check_min)).isChecked());
        assertFalse(((CheckBox) rv.getChildAt(0).findViewById(R.id.check_min)).isChecked());
        ((EditText) a.findViewById(R.id.ed_desc)).setText("过时了");
        pick(a);
        Store.Question q = submit(a, uid, "提交成功！");
        assertEquals("标题A|1|2|过时了", q.articleName + "|" + q.classifyId + "|" + q.adviceQuestionId + "|" + q.description);
    }

    @Test
    public void submitChecksStopBeforeStoring() {
        String uid = login("13900030013").userId;
        // The question form gets report extras here, but only its blank-description check is
        // exercised.
        ReleaseQuizActivity q = open(ReleaseQuizActivity.class, report("标题B"));
        ((EditText) q.findViewById(R.id.ed_desc)).setText("  ");
        q.findViewById(R.id.fw_base_title_right_text).performClick();
        assertEquals("请添加描述", ShadowToast.getTextOfLatestToast());
        ReportFeedbackActivity r = open(ReportFeedbackActivity.class, report("标题B"));
        types(r);
        ((EditText) r.findViewById(R.id.ed_desc)).setText("描述");
        r.findViewById(R.id.fw_base_title_right_text).performClick();
        assertEquals("请选择举报内容问题", ShadowToast.getTextOfLatestToast());
        // One extra pass of waitFor lets any queued work run before checking that neither screen
        // finished.
        waitFor(() -> true);
        assertFalse(q.isFinishing() || r.isFinishing());
        // Neither rejected submission may have stored anything for this user.
        assertTrue(server.state().questions.stream().noneMatch(x -> x.userId.equals(uid)));
    }

    @Test
    public void feedbackIsSentWithItsPicture() throws Exception {
        String uid = login("13900030014").userId;
        FeedBackActivity f = open(FeedBackActivity.class, new Intent());
        ((EditText) f.findViewById(R.id.ed_desc)).setText("希望增加按地区筛选政策的功能 ");
        pick(f);
        Store.Question q = submit(f, uid, "反馈成功");
        // Feedback carries no category, so classifyId is stored as null and the description is
        // trimmed.
        assertEquals("null|希望增加按地区筛选政策的功能", q.classifyId + "|" + q.description);
    }
}
