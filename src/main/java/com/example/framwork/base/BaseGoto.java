/*
 * Opens the in-app web page screen from any context, with the title, back icon and url extras that
 * WebViewActivity reads in getIntentData.
 */
package com.example.framwork.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BaseGoto {

    /**
     * Opens WebViewActivity with the title, back icon (R.drawable id) and page url.
     */
    public static void toWebView(Context context, String title, int backIconRes, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("backRes", backIconRes);
        intent.putExtra("url", url);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
