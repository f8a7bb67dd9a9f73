/*
 * Sends user feedback with optional pictures. Pictures are picked in a CustomSelectImageView
 * without a camera option. Tapping 提交 sends the trimmed description and picture URLs through
 * QuizPresenter.releaseQuiz with every other field empty. The screen closes once the server
 * accepts it.
 */
package com.quatevex.master.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.ui.home.presenter.QuizPresenter;
import com.quatevex.master.ui.mine.presenter.UploadPresenter;

import java.util.List;

public class FeedBackActivity extends BaseTitleActivity implements UploadPresenter.IUploadImagesView, QuizPresenter.IReleaseQuizView {

    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    private UploadPresenter upPresenter;
    private QuizPresenter presenter;


    @Override
    protected void initViewsAndEvents() {

        ivSelect.setCamera(false);
        // Request code under which the picker's result returns; onActivityResult forwards every
        // result so the view can match it.
        ivSelect.setRequestCode(101);
        upPresenter = new UploadPresenter(mActivity, this);
        presenter = new QuizPresenter(mActivity, this);

        actionBar.setRightText("提交");
        actionBar.setRightTextColor(R.color.c_333333);
        actionBar.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pictures go up first when there are any; the feedback is sent from uploadSuccess.
                List<String> imgList = ivSelect.getSelectsImageList();
                if (imgList.isEmpty()) {
                    // Calls the upload callback directly with the empty list, skipping the upload
                    // request.
                    uploadSuccess(imgList);
                } else {
                    upPresenter.uploadFile(imgList);
                }
            }
        });

    }

    @Override
    public void uploadSuccess(List<String> urlList) {
        // Also reached after a real upload with the returned URLs. An empty description is still
        // sent; nothing here checks for it.
        presenter.releaseQuiz("", "", edDesc.getText().toString().trim(), urlList, "");
    }

    @Override
    public void releaseSuccess() {
        // Finishes the activity before the toast is shown; both run in this callback.
        finish();
        toast("反馈成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker view needs every activity result to pick up images chosen under request code
        // 101.
        ivSelect.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getActionBarTitle() {
        return "意见反馈";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
