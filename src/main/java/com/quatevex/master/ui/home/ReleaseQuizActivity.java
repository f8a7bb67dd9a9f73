/*
 * Screen for submitting a text description together with a category and images. The action bar's
 * submit text checks the category and the description first. uploadImages then requires selected
 * images and uploads them. uploadSuccess turns the returned URLs into a releaseQuiz call, and
 * releaseSuccess closes this screen together with ArticleActivity. A non-empty title extra swaps
 * the category row for an editable title field. Category choices are loaded by TypePresenter, and
 * the picked id is kept in classifyId, which an intent extra may also preset.
 */
package com.quatevex.master.ui.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.framwork.baseapp.AppManager;
import com.example.framwork.utils.PickerUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CustomSelectTextView;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.home.model.ClassifyInfo;
import com.quatevex.master.ui.home.presenter.QuizPresenter;
import com.quatevex.master.ui.home.presenter.TypePresenter;
import com.quatevex.master.ui.mine.presenter.UploadPresenter;

import java.util.List;

public class ReleaseQuizActivity extends BaseTitleActivity implements UploadPresenter.IUploadImagesView, QuizPresenter.IReleaseQuizView, TypePresenter.IClassifyView {
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.tv_type)
    CustomSelectTextView tvType;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private UploadPresenter upPresenter;
    private QuizPresenter presenter;
    private TypePresenter typePresenter;
    private String classifyId;
    private String classifyName;
    private SwipeBackLayout mSwipeBackLayout;
    private String title;

    @Override
    protected String getActionBarTitle() {
        // The submit handler is attached here, so it exists as soon as the base class asks for the
        // title.
        actionBar.setRightText("提交");
        actionBar.setRightTextColor(R.color.c_333333);
        actionBar.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with a toast. The image
                // check follows inside uploadImages.
                if (StringUtils.isEmpty(classifyId)) {
                    toast("请选择分类");
                    return;
                }
                if (StringUtils.isEmpty(edDesc.getText().toString().trim())) {
                    toast("请添加描述");
                    return;
                }
                uploadImages();
            }
        });
        return "意见反馈";
    }

    @Override
    protected void getIntentData(Intent intent) {
        // A preset classifyId lets submission pass the category check without the picker ever
        // being used.
        classifyId = intent.getStringExtra("classifyId");
        classifyName = intent.getStringExtra("classifyName");
        title = intent.getStringExtra("title");

    }

    @Override
    protected void initViewsAndEvents() {
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        ivSelect.setCamera(false);
        // The same request code must come back through onActivityResult, which forwards every
        // result to ivSelect.
        ivSelect.setRequestCode(101);

        // With an empty or missing title, the category row is shown and the title field hidden.
        // Otherwise the title field is shown and prefilled.
        tvTitle.setText(StringUtils.isEmpty(title) ? "选择分类" : "文章标题");
        edTitle.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        layoutType.setVisibility(StringUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(title)) {
            edTitle.setText(title);
        }
        if (!StringUtils.isEmpty(classifyName)) {
            tvType.setLeftContent(classifyName);
            tvType.setLeftColor(getResources().getColor(R.color.color_333333));
        }

        upPresenter = new UploadPresenter(mActivity, this);
        presenter = new QuizPresenter(mActivity, this);
        typePresenter = new TypePresenter(mActivity, this);
        // The picker's list stays unset until classifys delivers the response.
        typePresenter.classifyList();
        tvType.setOnClickListener(new PickerUtil.OnClickListener() {
            @Override
            public void onClick(Integer position, String sId, String optionsData) {
                // Overwrites any id that came from the intent.
                classifyId = sId;
                tvType.setLeftContent(optionsData);
                tvType.setLeftColor(getResources().getColor(R.color.color_333333));
            }
        });

        edDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after typing 120 characters the counter reads "120/500". From 500 on,
                // every further change also shows a toast.
                tvSize.setText(String.valueOf(s.length()) + "/500");
                if (s.length() >= 500) {
                    toast("文字描述上限了，亲");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Forwarded after the base call, so the selector can collect the images returned for the
        // request code set earlier.
        ivSelect.onActivityResult(requestCode, resultCode, resultIntent);
    }

    private void uploadImages() {
        List<String> imgList = ivSelect.getSelectsImageList();
        if (imgList.isEmpty()) {
            toast("请上传图片");
            return;
        }
        // The upload is asynchronous, so the release call happens only in uploadSuccess.
        upPresenter.uploadFile(imgList);
    }

    /**
     * The title is sent untrimmed and the description trimmed. The last argument is empty, where
     * the report screen passes its chosen report type.
     */
    @Override
    public void uploadSuccess(List<String> urlList) {
        //上传成功，获取urlList就是一个文件对应的一个url地址（服务器地址），
        //获取了url地址后提交到接口
        presenter.releaseQuiz(edTitle.getText().toString(), classifyId, edDesc.getText().toString().trim(), urlList, "");
    }

    @Override
    public void releaseSuccess() {
        toast("提交成功！");
        // Closes ArticleActivity through the app-wide activity tracker before finishing this
        // screen.
        AppManager.getAppManager().finishActivity(ArticleActivity.class);
        finish();
    }

    @Override
    public void classifys(List<ClassifyInfo> list) {
        // Hands the loaded categories to the picker behind tvType.
        tvType.setList(list);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_quiz;
    }

}
