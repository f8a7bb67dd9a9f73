package com.example.framwork.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * @param color colour int (its own alpha is ignored)
     * @param alpha opacity of the status bar colour, 0 (transparent) .. 255 (opaque)
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor((alpha << 24) | (color & 0x00FFFFFF));
        // Dark icons on a light bar; a mostly transparent bar shows the page (dark in night mode).
        boolean light;
        if (alpha < 128) {
            light = (activity.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
        } else {
            light = ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(light);
        }
    }
}
