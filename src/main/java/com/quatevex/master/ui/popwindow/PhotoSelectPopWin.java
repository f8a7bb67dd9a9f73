/*
 * Shows a popup that offers a choice between taking a photo and picking one from the album, plus a
 * close button. onClick reports camera as true and album as false to the registered listener. Any
 * of the three taps dismisses the popup.
 */
package com.quatevex.master.ui.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.widget.popup.BasePopWindow;
import com.quatevex.master.R;

public class PhotoSelectPopWin extends BasePopWindow implements View.OnClickListener {

    @BindView(R.id.tv_close)
    TextView tvClose;
    /**
     * Must be set before a camera or album tap, because onClick calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(boolean isCamera);
    }

    public PhotoSelectPopWin(Activity context) {
        super(context, R.layout.popwindow_photoselect);
    }

    @Override
    protected void initView(View rootView) {

    }

    @OnClick({R.id.tv_close, R.id.layout_camera, R.id.layout_album})
    @Override
    public void onClick(View v) {
        // tv_close matches no case and only falls through to dismiss.
        switch (v.getId()) {
            case R.id.layout_camera:
                onItemClickListener.onItemClick(true);
                break;
            case R.id.layout_album:
                onItemClickListener.onItemClick(false);
                break;
        }
        // Runs after every branch, so the popup closes on each of the three taps.
        dismiss();
    }
}
