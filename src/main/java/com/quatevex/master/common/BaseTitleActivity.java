package com.quatevex.master.common;

import com.quatevex.master.swipeback.BaseTitleSwipeBackActivity;

/**
 * 带标题栏和滑动返回的activity
 */
public abstract class BaseTitleActivity extends BaseTitleSwipeBackActivity {
}
