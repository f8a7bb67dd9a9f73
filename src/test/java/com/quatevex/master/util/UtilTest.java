/*
 * Checks phone validation and space removal, the 3-4-4 grouping PhoneTextWatcher applies while
 * typing and on an insert, and DataUtils dates, including null and non-numeric input.
 */
package com.quatevex.master.util;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.quatevex.master.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest extends AppTestSupport {

    @Test
    public void checksFormatsPhonesAndDates() {
        assertTrue(InputCheckUtil.checkPhoneNum("139 0001 0103"));
        for (String bad : new String[]{null, "23900010103", "1390001010", "139000101031", "1390001010a"}) {
            assertFalse(bad, InputCheckUtil.checkPhoneNum(bad));
        }
        assertEquals("13900010103", InputCheckUtil.replacePhone("139 0001 0103"));

        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.addTextChangedListener(new PhoneTextWatcher(e));
        e.setText("1390001010");
        // Ten digits group as 3, 4 and 3.
        assertEquals("139 0001 010", e.getText().toString());
        e.setSelection(4);
        e.getText().insert(4, "5");
        assertEquals("139 5000 1010", e.getText().toString());
        // Inserting 5 at offset 4 shifts every digit right and regroups to 139 5000 1010, with the
        // cursor just after the 5, at 5.
        assertEquals(5, e.getSelectionEnd());

        // 1,700,049,600,000 ms is noon UTC on 2023-11-15, so this date holds in time zones from
        // UTC−12 to UTC+11.
        assertEquals("2023-11-15", DataUtils.timestampToString("1700049600000"));
        assertEquals("", DataUtils.timestampToString(null));
        assertEquals("", DataUtils.timestampToString("abc"));
    }
}
