/*
 * Fills each quiz row with the item's description and its createTime, turned into display text by
 * DataUtils.timestampToString.
 */
package com.quatevex.master.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.quatevex.master.R;
import com.quatevex.master.ui.mine.model.QuizInfo;
import com.quatevex.master.util.DataUtils;

public class QuizAdapter extends CommonQuickAdapter<QuizInfo> {
    public QuizAdapter() {
        super(R.layout.item_quiz);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuizInfo item) {
        holder.setText(R.id.tv_title, item.description);
        holder.setText(R.id.tv_time, DataUtils.timestampToString(item.createTime));
    }
}
