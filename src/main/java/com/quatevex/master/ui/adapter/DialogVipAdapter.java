/*
 * Fills each row of item_article_vip with the val text of one VipInfo.VipLegalInfoListBean entry.
 */
package com.quatevex.master.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.quatevex.master.R;
import com.quatevex.master.ui.mine.model.VipInfo;

public class DialogVipAdapter extends CommonQuickAdapter<VipInfo.VipLegalInfoListBean> {
    public DialogVipAdapter() {
        super(R.layout.item_article_vip);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfo.VipLegalInfoListBean item) {
        holder.setText(R.id.tv_desc, item.val);
    }
}
