/*
 * Binds drawer category rows. The row whose position equals curPos gets theme-coloured text, a
 * light background and its selected icon, while other rows use the plain colours and icon.
 */
package com.quatevex.master.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.quatevex.master.R;
import com.quatevex.master.ui.home.model.ClassifyInfo;

public class DrawerAdapter extends CommonQuickAdapter<ClassifyInfo> {
    public DrawerAdapter() {
        super(R.layout.item_home_drawer);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyInfo item) {
        holder.setText(R.id.tv_title, item.name);
        holder.setTextColorRes(R.id.tv_title, holder.getAdapterPosition() == curPos ?R.color.theme:R.color.color_333333);
        // setBackgroundColor takes a colour value, not a resource id, so the resource is resolved
        // through getColor first.
        holder.setBackgroundColor(R.id.layout_coll, getContext().getResources().getColor(holder.getAdapterPosition() == curPos ?R.color.color_EBF2FE:R.color.color_FFFFFF));

        // Row 0 takes its icons from the local resource ids pic and selectPic. Every other row
        // loads them from URLs.
        if (holder.getAdapterPosition() == 0){
            holder.setImageResource(R.id.img_icon,holder.getAdapterPosition() == curPos
                    ?item.selectPic:item.pic);
        }else {
            ImageLoaderUtils.display(getContext(),holder.getView(R.id.img_icon),holder.getAdapterPosition() == curPos
                    ? item.selectPicUrl:item.picUrl);
        }
    }
}
