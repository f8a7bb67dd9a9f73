/*
 * An activity subclass whose base hooks are all overridden with empty bodies.
 */
package com.quatevex.master.ui.home;

import android.content.Intent;

import com.quatevex.master.common.BaseActivity;

public class WebViewVideoPlay extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 as the content layout id.
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void getIntentData(Intent data) {

    }


}
