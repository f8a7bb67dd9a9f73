package com.quatevex.master.swipeback;

import android.app.Activity;
import android.os.Build;

/**
 * Window helpers for swipe back.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Makes the activity's window translucent so the activity beneath is drawn while this one
     * slides away. Below API 30 the transparent window background set by the helper is all there is.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
