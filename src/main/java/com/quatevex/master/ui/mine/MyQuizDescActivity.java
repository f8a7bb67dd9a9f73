/*
 * Shows one question passed in as the serializable extra named info: its description, its advised
 * question name and its pictures in a recycler list. Each text is set only when it is non-empty,
 * so otherwise the layout's own text stays.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.framwork.utils.StringUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.ui.mine.adapter.ImageAdapter;
import com.quatevex.master.ui.mine.model.QuizInfo;
import com.quatevex.master.util.ImageLoaders;

public class MyQuizDescActivity extends BaseTitleActivity {
    private QuizInfo info;
    private ImageAdapter mAdapter;
    @Override
    protected void getIntentData(Intent intent) {
        // Null when no extra named info was sent; initViewsAndEvents checks for that.
        info=(QuizInfo)intent.getSerializableExtra("info");
    }

    @Override
    protected String getActionBarTitle() {
        return "详情";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_myquiz_desc;
    }

    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.tv_adviceQuestion)
    TextView tvAdviceQuestion;
    @BindView(R.id.recy_image)
    RecyclerView recyImage;

    @Override
    protected void initViewsAndEvents() {
        // Registers the image loader with the zoom preview library before any image list is shown.
        ZoomMediaLoader.getInstance().init(new ImageLoaders());
        mAdapter=new ImageAdapter();
        // The adapter is attached before the null check, so the list exists even when no question
        // was passed.
        recyImage.setAdapter(mAdapter);
        if(info==null){
            return;
        }
        if(!StringUtils.isEmpty(info.description)){
            tvContext.setText(info.description);
        }
        if(!StringUtils.isEmpty(info.adviceQuestionName)){
            tvAdviceQuestion.setText(info.adviceQuestionName);
        }
        if(info.picUrlLists!=null){
            // Only a non-null picture list is added; without one the list stays empty.
            mAdapter.addNewData(info.picUrlLists );
        }
    }


}
