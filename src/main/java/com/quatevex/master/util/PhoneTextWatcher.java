/*
 * Rewrites an EditText's content after each edit into groups of 3, 4 and 4. It drops spaces and
 * keeps at most eleven of the remaining characters, whether or not they are digits.
 * afterTextChanged builds the grouped string and finds the cursor again by counting non-space
 * characters before it. It then replaces the whole text and sets the cursor. The replace calls
 * afterTextChanged again, and that nested call stops at the equality check.
 */
package com.quatevex.master.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a phone number as "138 1234 5678" while typing, keeping the cursor after the same digit.
 */
public class PhoneTextWatcher implements TextWatcher {
    private static final int MAX_DIGITS = 11;
    private EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
        // 11 digits plus two spaces
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            if (text.charAt(i) != ' ') {
                digits.append(text.charAt(i));
            }
        }
        StringBuilder formatted = new StringBuilder(digits);
        // The space at 7 is inserted first so the later insert at 3 does not shift its position:
        // "13812345678" becomes "1381234 5678" and then "138 1234 5678".
        if (formatted.length() > 7) {
            formatted.insert(7, ' ');
        }
        if (formatted.length() > 3) {
            formatted.insert(3, ' ');
        }
        // Already formatted: also ends the nested call caused by the replace below
        if (formatted.toString().equals(text)) {
            return;
        }
        int cursor = Math.max(0, Math.min(editText.getSelectionEnd(), text.length()));
        int digitsBefore = 0;
        for (int i = 0; i < cursor; i++) {
            if (text.charAt(i) != ' ') {
                digitsBefore++;
            }
        }
        digitsBefore = Math.min(digitsBefore, digits.length());
        // Each group boundary passed adds one space. With 8 characters before the cursor the new
        // cursor is 8+1+1 = 10, just after the eighth digit in "138 1234 5678".
        int newCursor = digitsBefore + (digitsBefore > 3 ? 1 : 0) + (digitsBefore > 7 ? 1 : 0);
        s.replace(0, s.length(), formatted);
        Selection.setSelection(s, Math.min(newCursor, s.length()));
    }
}
