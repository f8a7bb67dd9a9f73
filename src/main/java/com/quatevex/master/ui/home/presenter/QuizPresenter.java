/*
 * Submits a new question to the server by POST and tells its view when the submission succeeds.
 */
package com.quatevex.master.ui.home.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.StringUtils;
import com.quatevex.master.common.BaseRequestInfo;

import java.util.List;

public class QuizPresenter extends BasePresenter {

    private IReleaseQuizView iReleaseQuizView;

    public QuizPresenter(Context c, IReleaseQuizView iReleaseQuizView){
        super(c);
        this.iReleaseQuizView = iReleaseQuizView;
    }

    /**
     * articleName 和 classifyId 为空时不提交
     */
    public void releaseQuiz(String articleName,
                           String classifyId,
                           String description,
                           List<String> picUrlList,
                           String adviceQuestionId){
        // Starts a fresh request, so nothing from an earlier call is carried over.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/article/question/add", true);
        // articleName and classifyId are added only when non-empty. The other three fields are
        // always added, even when they are null or empty.
        if (!StringUtils.isEmpty(articleName))requestInfo.put("articleName",articleName);
        if (!StringUtils.isEmpty(classifyId))requestInfo.put("classifyId",classifyId);
        requestInfo.put("description",description);
        requestInfo.put("picUrlList",picUrlList);
        requestInfo.put("adviceQuestionId",adviceQuestionId);
        // Shows the given text as a progress prompt. Only success is handled here, by calling
        // releaseSuccess.
        post("提交中...", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                iReleaseQuizView.releaseSuccess();
            }
        });
    }



    public interface IReleaseQuizView{

        void releaseSuccess();

    }



}
