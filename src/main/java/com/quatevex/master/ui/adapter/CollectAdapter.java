/*
 * Binds collected-article rows in item_article with the same fields as the article list but
 * without read-state colouring. The collect area is a child click target, so the host screen
 * handles removal. In edit mode the visible checkbox records its state in the item's isSelect as 1
 * or 0.
 */
package com.quatevex.master.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.quatevex.master.R;
import com.quatevex.master.model.ArticleInfo;
import com.quatevex.master.util.DataUtils;

public class CollectAdapter extends CommonQuickAdapter<ArticleInfo> {
    public CollectAdapter() {
        super(R.layout.item_article);
        addChildClickViewIds(R.id.layout_coll);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleInfo item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_time, DataUtils.timestampToString(item.publishTime));
        holder.setText(R.id.tv_label, item.authorLabel);
        holder.setText(R.id.tv_name, item.authorName);
        // When the item has no tag, the tag view is emptied and also hidden.
        holder.setText(R.id.tv_tage, StringUtils.isEmpty(item.tage) ? "" : item.tage);
        holder.getView(R.id.tv_tage).setVisibility(StringUtils.isEmpty(item.tage) ? View.GONE : View.VISIBLE);

        ImageLoaderUtils.displayCircle(getContext(), holder.getView(R.id.img_url), item.articlePicUrl);
        // An isCollect value of 1 shows the remove label and icon. Any other value shows the add
        // label and icon.
        holder.setText(R.id.tv_coll, item.isCollect == 1 ? "取消收藏" : "收藏");
        holder.setImageResource(R.id.img_coll,item.isCollect == 1 ? R.mipmap.icon_nocollection : R.mipmap.icon_no_collection);

        CheckBox check = holder.getView(R.id.check);
        check.setVisibility(item.isEdit ? View.VISIBLE : View.GONE);
        // Each bind installs a new listener that captures the item of that bind.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isSelect = isChecked?1:0;
            }
        });
        // Set after the listener is replaced, so it only writes this item's own selection back.
        check.setChecked(item.isSelect == 1);
    }
}
