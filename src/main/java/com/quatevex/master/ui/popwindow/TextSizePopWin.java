/*
 * Shows a popup for choosing one of three text sizes. The size is shown on three checkboxes, each
 * paired with a tappable row. onClick turns a tap on a box or its row into a string code for the
 * listener and dismisses the popup. showSize checks the box for the current code before showing
 * it.
 */
package com.quatevex.master.ui.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.widget.popup.BasePopWindow;
import com.quatevex.master.R;

public class TextSizePopWin extends BasePopWindow implements View.OnClickListener {
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.check_min)
    CheckBox btnMin;
    @BindView(R.id.check_max)
    CheckBox btnMax;
    @BindView(R.id.check_middle)
    CheckBox btnMiddle;
    /**
     * Must be set before a size is tapped, because onClick calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String size);
    }

    public TextSizePopWin(Activity context) {
        super(context, R.layout.popwindow_textsize);
    }

    @Override
    protected void initView(View rootView) {

    }

    @OnClick({R.id.tv_close, R.id.check_max, R.id.check_min, R.id.check_middle, R.id.view_max, R.id.view_min, R.id.view_middle})
    @Override
    public void onClick(View v) {
        // A checkbox and its row map to the same code: max sends "2", min sends "1" and middle
        // sends "0". For example, tapping view_min sends "1" and closes the popup. tv_close
        // reaches default and only dismisses.
        switch (v.getId()) {
            case R.id.check_max:
            case R.id.view_max:
                onItemClickListener.onItemClick("2");
                dismiss();
                break;
            case R.id.check_min:
            case R.id.view_min:
                onItemClickListener.onItemClick("1");
                dismiss();
                break;
            case R.id.check_middle:
            case R.id.view_middle:
                onItemClickListener.onItemClick("0");
                dismiss();
                break;
            default:
                dismiss();
        }
    }

    /**
     * Takes the same codes that onClick sends, but as an int. 0 checks middle, 1 checks min and 2
     * checks max, each leaving exactly one box checked. Any other value leaves the checks as they
     * were, and the popup is still shown.
     */
    public void showSize(int size) {
        switch (size) {
            case 0:
                btnMin.setChecked(false);
                btnMiddle.setChecked(true);
                btnMax.setChecked(false);
                break;
            case 1:
                btnMin.setChecked(true);
                btnMiddle.setChecked(false);
                btnMax.setChecked(false);
                break;
            case 2:
                btnMin.setChecked(false);
                btnMiddle.setChecked(false);
                btnMax.setChecked(true);
                break;
        }
        super.show();
    }
}
