package com.example.framwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    // selected row, -1 = none
    public int curPos = -1;
    // search key (highlighting)
    public String key;

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Replaces the whole data with list (null clears it).
     */
    public void addNewData(List<T> list) {
        setList(list);
    }
}
