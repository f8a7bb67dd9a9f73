package com.example.framwork.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.example.framwork.bean.PickerListBean;

import java.util.List;

public class PickerUtil {

    /**
     * position: index of the chosen item; sId: its getSId(); optionsData: its getName().
     */
    public interface OnClickListener {
        void onClick(Integer position, String sId, String optionsData);
    }

    /**
     * Shows the names of items in a list dialog; a choice is passed to listener. Nothing shows for an empty list.
     */
    public static void showPicker(Context context, List<? extends PickerListBean> items, OnClickListener listener) {
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> {
                    PickerListBean item = items.get(which);
                    if (listener != null) {
                        listener.onClick(which, item.getSId(), item.getName());
                    }
                })
                .show();
    }
}
