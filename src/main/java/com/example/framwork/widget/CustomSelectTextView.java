/*
 * Builds a setting-style row by inflating fw_widget_select_text straight into this horizontal
 * LinearLayout. It fills in a minimum height and side padding when the XML gives none, and applies
 * the styled attributes once. The picker overload of setOnClickListener reads the list when the
 * row is tapped, not when the listener is set, so setList can come before or after it.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.framwork.R;
import com.example.framwork.bean.PickerListBean;
import com.example.framwork.utils.PickerUtil;

import java.util.List;

/**
 * A row: left text, right text, arrow. XML attributes: fw_widget_left_text, fw_widget_left_color,
 * fw_widget_right_text, fw_widget_show_arrow. setOnClickListener(PickerUtil.OnClickListener) makes a
 * tap open a picker over setList's items; a plain View.OnClickListener works as usual.
 */
public class CustomSelectTextView extends LinearLayout {
    private TextView tvLeft;
    private TextView tvRight;
    private List<? extends PickerListBean> list;

    public CustomSelectTextView(Context context) {
        this(context, null);
    }

    public CustomSelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // defaults when the XML gives none
        if (getMinimumHeight() == 0) {
            setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.fw_widget_row_height));
        }
        // The default padding is only used when both sides are zero. A row that sets just one side
        // keeps its own padding, and top and bottom padding are always kept.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = getResources().getDimensionPixelSize(R.dimen.fw_widget_row_padding);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        // With this view as root, the layout's children are attached to the row itself.
        inflate(context, R.layout.fw_widget_select_text, this);
        tvLeft = findViewById(R.id.fw_widget_left);
        tvRight = findViewById(R.id.fw_widget_right);
        View arrow = findViewById(R.id.fw_widget_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fw_widget_CustomSelectTextView);
        tvLeft.setText(a.getString(R.styleable.fw_widget_CustomSelectTextView_fw_widget_left_text));
        // The colour is only set when the attribute is present. Otherwise the colour from the
        // inflated layout stays.
        if (a.hasValue(R.styleable.fw_widget_CustomSelectTextView_fw_widget_left_color)) {
            tvLeft.setTextColor(a.getColor(R.styleable.fw_widget_CustomSelectTextView_fw_widget_left_color, 0));
        }
        tvRight.setText(a.getString(R.styleable.fw_widget_CustomSelectTextView_fw_widget_right_text));
        // The arrow is shown unless the XML sets fw_widget_show_arrow to false.
        arrow.setVisibility(a.getBoolean(R.styleable.fw_widget_CustomSelectTextView_fw_widget_show_arrow, true)
                ? VISIBLE : GONE);
        a.recycle();
    }

    public void setLeftContent(String text) {
        tvLeft.setText(text);
    }

    public void setLeftColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setRightContent(String text) {
        tvRight.setText(text);
    }

    /**
     * A null or empty list makes a tap show nothing, because showPicker returns early.
     */
    public void setList(List<? extends PickerListBean> list) {
        this.list = list;
    }

    public void setOnClickListener(PickerUtil.OnClickListener listener) {
        // This overloads View's method rather than overriding it, and it replaces any earlier
        // click listener. The list is looked up on each tap.
        super.setOnClickListener(v -> PickerUtil.showPicker(getContext(), list, listener));
    }
}
