/*
 * Report screen that sends a title, category, description, images and a chosen report type through
 * the same upload-then-release flow as the feedback form. Report types come from
 * ReportTypePresneter and are shown as a two-column grid. The grid's click callback stores the
 * picked id in idType. Submit checks the category, the description and the report type, and
 * uploadImages then requires images and uploads them. uploadSuccess passes the URLs plus idType to
 * releaseQuiz, and releaseSuccess finishes only this screen. The title field is always shown and
 * the category row always hidden, so classifyId comes from the intent extra or the picker.
 */
package com.quatevex.master.ui.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.framwork.utils.PickerUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CustomSelectTextView;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.model.ReportTypeInfo;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.home.model.ClassifyInfo;
import com.quatevex.master.ui.home.presenter.QuizPresenter;
import com.quatevex.master.ui.home.presenter.TypePresenter;
import com.quatevex.master.ui.mine.adapter.ReportTypeAdapter;
import com.quatevex.master.ui.mine.presenter.ReportTypePresneter;
import com.quatevex.master.ui.mine.presenter.UploadPresenter;

import java.util.List;

public class ReportFeedbackActivity extends BaseTitleActivity implements UploadPresenter.IUploadImagesView, QuizPresenter.IReleaseQuizView, TypePresenter.IClassifyView, ReportTypePresneter.ReportTypeView {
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
    @BindView(R.id.type_recycler)
    RecyclerView type_recycler;
    private UploadPresenter upPresenter;
    private QuizPresenter presenter;
    private TypePresenter typePresenter;
    private String classifyId;
    private String classifyName;
    private SwipeBackLayout mSwipeBackLayout;
    private String title;
    private ReportTypePresneter reportTypePresenter;
    /**
     * Starts as empty rather than null, so the submit check can call isEmpty. An empty value means
     * no report type has been picked yet.
     */
    private String idType = "";

    @Override
    protected String getActionBarTitle() {
        actionBar.setRightText("提交");
        actionBar.setRightTextColor(R.color.c_333333);
        actionBar.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure with a toast. The image check follows inside
                // uploadImages.
                if (StringUtils.isEmpty(classifyId)) {
                    toast("请选择分类");
                    return;
                }
                if (StringUtils.isEmpty(edDesc.getText().toString().trim())) {
                    toast("请添加描述");
                    return;
                }
                if (idType.isEmpty()) {
                    toast("请选择举报内容问题");
                    return;
                }
                uploadImages();

            }
        });
        return "举报";
    }

    @Override
    protected void getIntentData(Intent intent) {

        classifyId = intent.getStringExtra("classifyId");
        classifyName = intent.getStringExtra("classifyName");
        title = intent.getStringExtra("title");
        reportTypePresenter = new ReportTypePresneter(mActivity, this);
        // The types arrive asynchronously in reportTypeDesc, which builds the grid.
        reportTypePresenter.getReportType();
    }

    @Override
    protected void initViewsAndEvents() {
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        ivSelect.setCamera(false);
        ivSelect.setRequestCode(101);

        // Unlike the feedback form, this layout does not depend on the title extra.
        tvTitle.setText("文章标题");
        edTitle.setVisibility(View.VISIBLE);
        layoutType.setVisibility(View.GONE);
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
        typePresenter.classifyList();
        tvType.setOnClickListener(new PickerUtil.OnClickListener() {
            @Override
            public void onClick(Integer position, String sId, String optionsData) {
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
        // Forwards results so the selector can collect the images returned for request code 101.
        ivSelect.onActivityResult(requestCode, resultCode, resultIntent);
    }

    private void uploadImages() {
        List<String> imgList = ivSelect.getSelectsImageList();
        if (imgList.isEmpty()) {
            toast("请上传图片");
            return;
        }
        // The upload is asynchronous, so releaseQuiz runs only from uploadSuccess.
        upPresenter.uploadFile(imgList);
    }

    /**
     * Unlike the feedback form, the chosen report type id goes as the last argument. The title is
     * sent untrimmed and the description trimmed.
     */
    @Override
    public void uploadSuccess(List<String> urlList) {
        //上传成功，获取urlList就是一个文件对应的一个url地址（服务器地址），
        //获取了url地址后提交到接口
        presenter.releaseQuiz(edTitle.getText().toString(), classifyId, edDesc.getText().toString().trim(), urlList, idType);
    }

    @Override
    public void releaseSuccess() {
        toast("提交成功！");
        // Only this screen closes.
        finish();
    }

    @Override
    public void classifys(List<ClassifyInfo> list) {
        tvType.setList(list);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report_feedback;
    }

    @Override
    public void reportTypeDesc(List<ReportTypeInfo> typelist) {
        // 将表格布局设置到RecyclerView中
        //网格布局管理器，第一个参数当前的应用的上下文，第二个是每排展示的格子数量，第三个为设置布局的方向，第四个为多个布局是否需要反转，
        //竖直中的反转是自下而上，水平中的反转是从右到左
        GridLayoutManager mgr = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        // Two columns, vertical, not reversed. For example, five types fill three rows, with one
        // cell in the last row.
        type_recycler.setLayoutManager(mgr);

        // A new adapter replaces any earlier one each time the types arrive.
        ReportTypeAdapter reportTypeAdapter = new ReportTypeAdapter(mActivity, typelist);
        type_recycler.setAdapter(reportTypeAdapter);
        //设置点击事件 借口回调
        reportTypeAdapter.setReportTypeonClick(new ReportTypeAdapter.ReportTypeonClick() {
            @Override
            public void getTypeData(String typeId) {
                // Each tap overwrites the previous choice, so only the last picked id is
                // submitted.
                idType = typeId;
            }
        });
    }

    @Override
    public void reportTypeError(String msg) {

    }
}
