/*
 * Provides an entry view for a six-character numeric code. A row of six equal-width boxes sits
 * under a borderless EditText in the same FrameLayout. Input goes to the EditText, which accepts
 * numbers only and at most six characters; its text and cursor are hidden. After each change,
 * afterTextChanged copies the characters into the boxes through showText and then passes the whole
 * string to the optional MobileTextWatcher. getEdittext gives callers the underlying EditText.
 */
package com.quatevex.master.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框: six boxes showing the digits of one hidden EditText lying over them.
 */
public class MobileVerifyView extends FrameLayout {
    private static final int COUNT = 6;
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");
    private static final int COLOR_ACTIVE = Color.parseColor("#333333");

    private final TextView[] boxes = new TextView[COUNT];
    private EditText editText;
    private MobileTextWatcher textWatcher;

    public interface MobileTextWatcher {
        void onTextChanged(String text);
    }

    public MobileVerifyView(Context context) {
        this(context, null);
    }

    public MobileVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Example: at a density of 2.0, dp(5) is 10 px and dp(48) is 96 px.
        int margin = dp(5);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(COLOR_ACTIVE);
            box.setTypeface(Typeface.DEFAULT_BOLD);
            // A width of 0 with weight 1 splits the row evenly among the six boxes, with 5dp of
            // margin on each side of every box.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(48), 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The EditText takes the input; its own text and cursor stay invisible
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        // The EditText is added after the row, so the FrameLayout draws it on top and it gets
        // touches first. Its 48dp height matches the boxes, so it covers the whole row.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes are updated before the callback, so a listener that reads the view
                // sees them matching the text.
                showText(s.toString());
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s.toString());
                }
            }
        });
        // Drawing the empty state here outlines the first box as active before any input.
        showText("");
    }

    private void showText(String text) {
        for (int i = 0; i < COUNT; i++) {
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
            // The next box to fill is outlined darker
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            // The active index is capped at COUNT-1. With 3 characters, box 3 (the fourth box) is
            // highlighted; with all 6 filled, the last box stays highlighted so one box is always
            // outlined.
            bg.setStroke(dp(1), i == Math.min(text.length(), COUNT - 1) ? COLOR_ACTIVE : COLOR_LINE);
            boxes[i].setBackground(bg);
        }
    }

    private int dp(int value) {
        // Adding 0.5f rounds to the nearest pixel before the int cast cuts off the fraction.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTextWatcher(MobileTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public EditText getEdittext() {
        return editText;
    }
}
