/*
 * Binds article rows in item_article: the title, formatted publish time, author label and name, an
 * optional tag, a circular picture, the collect label and icon, and a checkbox for edit mode.
 * Articles with isRead 1 show greyed text. The collect area is registered as a child click target,
 * so the owning screen handles collecting.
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

public class ArticleAdapter extends CommonQuickAdapter<ArticleInfo> {
    public ArticleAdapter() {
        super(R.layout.item_article);
        addChildClickViewIds(R.id.layout_coll);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleInfo item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_time, DataUtils.timestampToString(item.publishTime));
        holder.setText(R.id.tv_label, item.authorLabel);
        holder.setText(R.id.tv_name, item.authorName);

        // When the item has no tag, the tag view is hidden rather than blanked, so it takes no
        // space.
        holder.setText(R.id.tv_tage, StringUtils.isEmpty(item.tage) ? "" : item.tage);
        holder.getView(R.id.tv_tage).setVisibility(StringUtils.isEmpty(item.tage) ? View.GONE : View.VISIBLE);

        // An isRead value of 1 greys all three texts to 999999. Any other value keeps the normal
        // shades, with the label lighter than the title and name.
        holder.setTextColorRes(R.id.tv_title, item.isRead == 1 ? R.color.color_999999 : R.color.color_333333);
        holder.setTextColorRes(R.id.tv_name, item.isRead == 1 ? R.color.color_999999 : R.color.color_333333);
        holder.setTextColorRes(R.id.tv_label, item.isRead == 1 ? R.color.color_999999 : R.color.color_666666);

        ImageLoaderUtils.displayCircle(getContext(), holder.getView(R.id.img_url), item.articlePicUrl);
        holder.setText(R.id.tv_coll, item.isCollect == 1 ? "取消收藏" : "收藏");
        holder.setImageResource(R.id.img_coll, item.isCollect == 1 ? R.mipmap.icon_nocollection : R.mipmap.icon_no_collection);

        CheckBox check = holder.getView(R.id.check);
        check.setVisibility(item.isEdit ? View.VISIBLE : View.GONE);
        // The listener is replaced before setChecked, so a recycled checkbox writes only to the
        // item now bound and not to the one it showed before.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isSelect = isChecked ? 1 : 0;
            }
        });
        // Restores the selection from the item, since the view may still carry a checked state
        // from another row.
        check.setChecked(item.isSelect == 1);
    }
}
