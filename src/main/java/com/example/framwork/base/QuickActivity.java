/*
 * Base screen that runs the same setup for every subclass. attachBaseContext scales fonts from the
 * saved text size. onCreate then registers the screen with AppManager, sets the layout (placed
 * under a TitleBar when isLoadDefaultTitleBar is true), binds ButterKnife, colours the status bar
 * and registers with EventBus, and only then calls getIntentData and initViewsAndEvents, in that
 * order. Subclasses steer this through the overridable hooks. onDestroy undoes the registrations
 * and dismisses the two dialogs the screen may own: a two-button confirm dialog and a member
 * dialog whose picture view is handed back to the caller.
 */
package com.example.framwork.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.framwork.R;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.TitleBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基础页面: optional title bar, ButterKnife, EventBus, status bar, dialogs and the saved text size.
 */
public abstract class QuickActivity extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    /** 默认标题栏, null when isLoadDefaultTitleBar() is false */
    protected TitleBar actionBar;
    /**
     * Built by initDialog and shown by showDialogVip; it stays null until initDialog runs.
     */
    public Dialog vipDialog;
    private ImageView vipImage;
    /**
     * Read at click time, so initDialog(true, …) can swap the listener of a dialog that is already
     * built.
     */
    private IVipDialogListener vipListener;
    /**
     * Only one two-button dialog exists at a time: showTwoBtnDialog dismisses the previous one
     * before replacing it.
     */
    private Dialog quickDialog;
    private Unbinder unbinder;
    /**
     * Set by setContentView from setActionBarBackground, and read afterwards by onCreate to colour
     * the status bar; it stays 0 when there is no default title bar.
     */
    private int actionBarColorRes;

    public interface IDialogListener {
        void rightClick();

        void leftClick();
    }

    public interface IVipDialogListener {
        void openVipClick();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void getIntentData(Intent intent);

    protected abstract void initViewsAndEvents();

    @Override
    protected void attachBaseContext(Context newBase) {
        // SP "text_size": "1" small, "2" large, anything else normal.
        String size = SPUtils.getInstance().readObject(newBase, "text_size");
        Configuration config = new Configuration();
        // Example: a saved "2" gives fontScale 1.15, so 16sp text draws at about 18.4sp; "1" gives
        // 0.85; null or "0" gives 1.0. It is applied here because the configuration must be in
        // place before any view inflates.
        config.fontScale = "1".equals(size) ? 0.85f : "2".equals(size) ? 1.15f : 1.0f;
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Registered first so AppManager's finish helpers can reach this screen; onDestroy removes
        // it again.
        AppManager.getAppManager().addActivity(this);
        initPUserInfo();
        // A layout id of 0 skips setContentView and ButterKnife, which leaves unbinder null for
        // onDestroy to skip.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
            unbinder = ButterKnife.bind(this);
        }
        // Runs after setContentView, so actionBarColorRes already holds the title bar colour. A
        // transparent bar takes precedence over the colour, and with no colour the status bar is
        // left as it is.
        if (setStatusBarTrans()) {
            StatusBarUtil.setColor(this, Color.TRANSPARENT, 0);
        } else if (setStatusBarColor() && actionBarColorRes != 0) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, actionBarColorRes), 255);
        }
        EventBus.getDefault().register(this);
        // getIntentData runs before initViewsAndEvents, so subclasses can use the extras while
        // building their views.
        getIntentData(getIntent());
        initViewsAndEvents();
    }

    /**
     * With the default title bar the layout goes below it in a vertical LinearLayout; actionBar
     * exists and has its background when this returns.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (!isLoadDefaultTitleBar()) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new TitleBar(this);
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated with root as the parent but not attached, so the layout's own params are read.
        // The view then gets height 0 with weight 1 to fill the space below the title bar.
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        actionBarColorRes = setActionBarBackground();
        if (actionBarColorRes != 0) {
            actionBar.setBackgroundColor(ContextCompat.getColor(this, actionBarColorRes));
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so that no dialog window outlives the
        // activity.
        dismissQuickDialog();
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    /**
     * @return title bar colour (R.color id), 0 leaves it
     */
    protected int setActionBarBackground() {
        return 0;
    }

    /**
     * true: transparent status bar showing the page behind it
     */
    protected boolean setStatusBarTrans() {
        return true;
    }

    /**
     * true: status bar takes the title bar colour (when setStatusBarTrans() is false)
     */
    protected boolean setStatusBarColor() {
        return true;
    }

    protected void initPUserInfo() {
    }

    public View getActionBars() {
        return actionBar;
    }

    protected void setActionBarTitle(String title) {
        // Does nothing for screens without the default title bar, or when the title is null.
        if (actionBar != null && title != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Base subscriber so EventBus accepts every screen; subclasses handle their events.
     */
    @Subscribe
    public void onEventMainThread(String event) {
    }

    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showSoftInputFromWindow(EditText editText) {
        // Focus must be allowed in touch mode before requestFocus can succeed, and the keyboard
        // opens only for a focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 保存字号 "0" normal, "1" small, "2" large; screens opened afterwards use it.
     */
    public void setTextSize(String code) {
        // The current screen keeps its font scale until it is recreated, because attachBaseContext
        // reads the value only then.
        SPUtils.getInstance().saveObject(this, "text_size", code);
    }

    /**
     * The buttons only call the listener and never close the dialog themselves, so the listener
     * should call dismissQuickDialog. The listener must not be null, because the clicks call it
     * directly.
     */
    public void showTwoBtnDialog(String msg, String leftTxt, String rightTxt, final IDialogListener listener) {
        dismissQuickDialog();
        quickDialog = new Dialog(this, R.style.fw_base_dialog);
        quickDialog.setContentView(R.layout.fw_base_dialog_two_btn);
        ((TextView) quickDialog.findViewById(R.id.fw_base_dialog_msg)).setText(msg);
        TextView tvLeft = quickDialog.findViewById(R.id.fw_base_dialog_left);
        TextView tvRight = quickDialog.findViewById(R.id.fw_base_dialog_right);
        tvLeft.setText(leftTxt);
        tvRight.setText(rightTxt);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftClick();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClick();
            }
        });
        quickDialog.show();
    }

    public void dismissQuickDialog() {
        if (quickDialog != null && quickDialog.isShowing()) {
            quickDialog.dismiss();
        }
    }

    /**
     * 会员弹窗: builds vipDialog (picture + "开通会员" + close) and returns its picture view.
     *
     * @param reuse true keeps an existing dialog (and its picture view) and only updates the
     *              listener, so a caller can dismiss the one already showing
     */
    public ImageView initDialog(boolean reuse, IVipDialogListener listener) {
        vipListener = listener;
        if (reuse && vipDialog != null) {
            return vipImage;
        }
        // With reuse false, any showing dialog is dismissed and a fresh one is built, so anything
        // set on the old picture view is lost.
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        final Dialog dialog = new Dialog(this, R.style.fw_base_dialog);
        dialog.setContentView(R.layout.fw_base_dialog_vip);
        vipDialog = dialog;
        vipImage = dialog.findViewById(R.id.fw_base_vip_img);
        // The open button leaves the dialog showing. The close button dismisses the dialog
        // captured here, not whatever vipDialog points to later.
        dialog.findViewById(R.id.fw_base_vip_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipListener != null) {
                    vipListener.openVipClick();
                }
            }
        });
        dialog.findViewById(R.id.fw_base_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return vipImage;
    }

    public void showDialogVip() {
        // isFinishing stops a window from being shown for an activity that is going away; a dialog
        // that is already showing is not shown again.
        if (vipDialog != null && !isFinishing() && !vipDialog.isShowing()) {
            vipDialog.show();
        }
    }
}
