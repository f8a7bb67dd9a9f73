/*
 * Shows a popup that lets the user pick one of two payment methods and confirm with a pay button.
 * Two checkbox listeners keep the choices mutually exclusive, and taps on either row check that
 * method directly. On pay, onClick reports the selection to the registered listener as a boolean,
 * or shows a toast when nothing is selected.
 */
package com.quatevex.master.ui.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.popup.BasePopWindow;
import com.quatevex.master.R;

public class PaySelectPopWin extends BasePopWindow implements View.OnClickListener {

    @BindView(R.id.check_wx)
    CheckBox checkWx;
    @BindView(R.id.check_zfb)
    CheckBox checkZfb;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    /**
     * Must be set before the pay button is tapped with a method selected, because onClick calls it
     * without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PaySelectPopWin(Activity context) {
        super(context, R.layout.popwindow_payselect);
    }

    public interface OnItemClickListener {
        void onItemClick(boolean isWx);
    }

    @Override
    protected void initView(View rootView) {
        // Checking one box unchecks the other, so at most one method is ever selected. Unchecking
        // does nothing, so both boxes can end up clear.
        checkWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkZfb.setChecked(false);
            }
        });
        checkZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkWx.setChecked(false);
            }
        });
    }

    @OnClick({R.id.btn_pay, R.id.view_zfb, R.id.view_wx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A row tap sets both boxes explicitly, so it gives the same result whatever the
            // previous state was.
            case R.id.view_wx:
                checkWx.setChecked(true);
                checkZfb.setChecked(false);
                break;
            case R.id.view_zfb:
                checkWx.setChecked(false);
                checkZfb.setChecked(true);
                break;
            case R.id.btn_pay:
                // With neither box checked, the user gets a toast and nothing is reported.
                // Otherwise isWx is true only when check_wx is checked. The popup is not dismissed
                // in either case.
                if (checkWx.isChecked() || checkZfb.isChecked()) {
                    onItemClickListener.onItemClick(checkWx.isChecked() ? true : false);
                } else {
                    ToastUtil.show(mContext, "请选择支付方式");
                    return;
                }
                break;
        }
    }
}
