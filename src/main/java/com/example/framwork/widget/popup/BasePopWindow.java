/*
 * Shows an inflated layout as a full-width popup with a bottom dialog animation, dimming the host
 * activity while it is open. The constructor inflates and binds the layout, then passes the view
 * to the subclass's initView before setting size and touch behaviour. Both show paths go through
 * the overridden showAtLocation or showAsDropDown, which set the activity window alpha to 0.7, and
 * dismiss sets it back to 1. Owners call onDestroy to release the bindings.
 */
package com.example.framwork.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.framwork.R;

public abstract class BasePopWindow extends PopupWindow {
    public Activity mContext;
    public View view;
    private Unbinder mUnbinder;

    public BasePopWindow(Activity context, int layoutId) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(layoutId, null);
        mUnbinder = ButterKnife.bind(BasePopWindow.this, view);
        setContentView(view);
        // This runs inside the superclass constructor, so the subclass's own field initializers
        // have not run yet.
        initView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.Dialog_Bottom);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
        setFocusable(true);
        // Subclasses can override getOutsideTouchable, but it is called during construction.
        setOutsideTouchable(getOutsideTouchable());
        // fully transparent magenta (alpha 0)
        setBackgroundDrawable(new ColorDrawable(0x00FF00FF));
    }

    protected boolean getOutsideTouchable() {
        return true;
    }

    /**
     * 初始化view 监听事件等
     */
    protected abstract void initView(View view);

    @Override
    public void dismiss() {
        // Undoes the 0.7 dimming applied when the popup was shown.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 1f;
        mContext.getWindow().setAttributes(params);
        super.dismiss();
    }

    public void show() {
        // Anchors to the decor's root view at bottom gravity with no offset.
        showAtLocation(mContext.getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public void show2(View view, int gravity, int fillAxis) {
        // Only the anchor is used, and the override below applies the dimming.
        showAsDropDown(view);
    }

    @Override
    public void showAsDropDown(View anchor) {
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.7f;
        mContext.getWindow().setAttributes(params);
        super.showAsDropDown(anchor);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.7f;
        mContext.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
