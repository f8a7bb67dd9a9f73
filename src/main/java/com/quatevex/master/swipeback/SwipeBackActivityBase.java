package com.quatevex.master.swipeback;

/**
 * @类说明：带滑动返回功能的activity interface
 */
    public interface SwipeBackActivityBase {
        /**
         * @return the SwipeBackLayout associated with this activity.
         */
         SwipeBackLayout getSwipeBackLayout();

         void setSwipeBackEnable( boolean enable );

         /**
          * Slides the page out and finishes the activity.
          */
         void scrollToFinishActivity();

    }
