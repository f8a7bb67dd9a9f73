/*
 * Binds search result rows in item_article. The first occurrence of key in the title is coloured
 * color_E10602, and the picture is loaded from picUrlBef. Collect label and icon, the child click
 * on the collect area and the edit checkbox work as in the other article lists.
 */
package com.quatevex.master.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class SearchAdapter extends CommonQuickAdapter<ArticleInfo> {
    public SearchAdapter() {
        super(R.layout.item_article);
        addChildClickViewIds(R.id.layout_coll);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleInfo item) {
        String title = item.title;
        // With an empty key the title is shown plain.
        if (!StringUtils.isEmpty(key)) {
            try {
                SpannableStringBuilder style = new SpannableStringBuilder(title);

                // Example: title "tax policy" and key "policy" give indexOf 4, so the span covers
                // 4 to 10. Matching is case-sensitive. If the key is absent, indexOf returns -1,
                // setSpan throws, and the catch falls back to the plain title.
                style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_E10602)),
                        title.indexOf(key), title.indexOf(key) + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                holder.setText(R.id.tv_title, style);
            } catch (Exception e) {
                holder.setText(R.id.tv_title, title);
            }
        } else {
            holder.setText(R.id.tv_title, title);
        }

        holder.setText(R.id.tv_time, DataUtils.timestampToString(item.publishTime));
        holder.setText(R.id.tv_label, item.authorLabel);
        holder.setText(R.id.tv_name, item.authorName);

        ImageLoaderUtils.displayCircle(getContext(), holder.getView(R.id.img_url), item.picUrlBef);
        holder.setText(R.id.tv_coll, item.isCollect == 1 ? "取消收藏" : "收藏");
        holder.setImageResource(R.id.img_coll, item.isCollect == 1 ? R.mipmap.icon_nocollection : R.mipmap.icon_no_collection);

        CheckBox check = holder.getView(R.id.check);
        check.setVisibility(item.isEdit ? View.VISIBLE : View.GONE);
        // The listener is replaced before setChecked, so a recycled checkbox updates only the item
        // bound now.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isSelect = isChecked ? 1 : 0;
            }
        });
        check.setChecked(item.isSelect == 1);
    }
}
