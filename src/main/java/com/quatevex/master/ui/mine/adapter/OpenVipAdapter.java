/*
 * Shows one picture per VIP plan. It picks the plan's normal, selected or greyed image URL from
 * the row position, the inherited curPos and an isVip flag set from outside.
 */
package com.quatevex.master.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.quatevex.master.R;
import com.quatevex.master.ui.mine.model.VipInfo;

public class OpenVipAdapter extends CommonQuickAdapter<VipInfo> {
    /**
     * Set through setVip and only read for the first row, so the list must be redrawn after a
     * change for that row to update.
     */
    private boolean isVip = false;

    public OpenVipAdapter() {
        super(R.layout.item_open_vip);
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfo item) {
        // Row 0 shows vipPagePicUrlAsh whenever isVip is true, whatever is selected. Otherwise it
        // behaves like every other row: vipPagePicUrlSelect when its position equals curPos, else
        // vipPagePicUrl. For example, with isVip false and curPos 0, row 0 gets the selected image
        // and row 1 the normal one.
        if (holder.getAdapterPosition() == 0) {
            ImageLoaderUtils.displayss(getContext()
                    , holder.getView(R.id.img)
                    , isVip ? item.vipPagePicUrlAsh
                    : holder.getAdapterPosition() == curPos ? item.vipPagePicUrlSelect : item.vipPagePicUrl);
        } else {
            ImageLoaderUtils.displayss(getContext()
                    , holder.getView(R.id.img)
                    , holder.getAdapterPosition() == curPos ? item.vipPagePicUrlSelect : item.vipPagePicUrl);
        }
    }
}
