/*
 * Shows each legal-info entry of a VIP plan as one row whose text is the entry's val string.
 */
package com.quatevex.master.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.quatevex.master.R;
import com.quatevex.master.ui.mine.model.VipInfo;

public class VipAdapter extends CommonQuickAdapter<VipInfo.VipLegalInfoListBean> {
    public VipAdapter() {
        super(R.layout.item_vip);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfo.VipLegalInfoListBean item) {
        holder.setText(R.id.tv_content, item.val);
    }
}
