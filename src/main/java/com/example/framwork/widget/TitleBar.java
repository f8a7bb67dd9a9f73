/*
 * Builds a title bar by inflating fw_base_title_bar into this RelativeLayout, with the background
 * colour taken from fw_base_title_bg. A tap on the left icon walks the context's wrapper chain to
 * the hosting Activity and finishes it. The setters for the right text and the right-most image
 * also make those views visible, and the getters expose the views so callers can attach listeners.
 */
package com.example.framwork.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.framwork.R;

/**
 * 默认标题栏: back icon on the left, centred title, right text and right-most image
 * (both hidden until set).
 */
public class TitleBar extends RelativeLayout {
    private ImageView imgLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView imgRightMost;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has applied the XML attributes, so it overrides any
        // android:background that the layout gives.
        setBackgroundColor(ContextCompat.getColor(context, R.color.fw_base_title_bg));
        LayoutInflater.from(context).inflate(R.layout.fw_base_title_bar, this, true);
        imgLeft = findViewById(R.id.fw_base_title_left);
        tvTitle = findViewById(R.id.fw_base_title_text);
        tvRight = findViewById(R.id.fw_base_title_right_text);
        imgRightMost = findViewById(R.id.fw_base_title_right_img);
        // A tap does nothing when no Activity is found, for example when the view was built with
        // an application context.
        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as a ContextThemeWrapper until an Activity turns up. The loop ends
        // with null at the first context that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 左侧返回图标，点击关闭页面
     */
    public void setLeftRes(int drawableRes) {
        // The icon is made visible even if the layout hid it. The tap keeps finishing the
        // activity.
        imgLeft.setImageResource(drawableRes);
        imgLeft.setVisibility(VISIBLE);
    }

    public void setRightMostRes(int drawableRes) {
        imgRightMost.setImageResource(drawableRes);
        imgRightMost.setVisibility(VISIBLE);
    }

    public ImageView getRightResMost() {
        // Exposes the right-most image so callers can attach their own click handling.
        return imgRightMost;
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public TextView getRightTxt() {
        // Exposes the right text view so callers can attach listeners or change its look.
        return tvRight;
    }

    /**
     * @param colorRes R.color id
     */
    public void setRightTextColor(int colorRes) {
        // colorRes is resolved through ContextCompat, so it must be a resource id. A raw colour
        // value will not resolve as a colour.
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 标题颜色 (R.color id)
     */
    public void setConterTextColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
