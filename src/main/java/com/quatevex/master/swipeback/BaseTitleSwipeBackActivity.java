/*
 * Base activity that adds a default title bar and left-edge swipe-back. Subclasses supply the
 * title. setContentView applies it and creates the swipe helper, and onPostCreate completes the
 * helper's setup. The remaining swipe methods delegate to the helper's SwipeBackLayout, so they
 * must not run before a layout has been set.
 */
package com.quatevex.master.swipeback;

import android.os.Bundle;
import android.view.View;

import com.quatevex.master.R;
import com.quatevex.master.common.BaseActivity;

/**
 * 描述:   带滑动返回功能的activity
 */

public abstract class BaseTitleSwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

        private SwipeBackActivityHelper mHelper;
        private SwipeBackLayout mSwipeBackLayout;

  @Override
  protected int setActionBarBackground() {
      // Puts the back_black icon on the bar's left and uses the primary color as the bar
      // background.
      actionBar.setLeftRes( R.drawable.back_black);
    return  R.color.colorPrimary;
  }

  @Override
  protected boolean setStatusBarTrans() {
    return false;
  }

  protected abstract String getActionBarTitle();
@Override protected boolean isLoadDefaultTitleBar() {
  return true;
}
        @Override
        public void setContentView(int layoutResID) {
          super.setContentView(layoutResID);
          // The title is applied once the layout exists, and the helper is created here, so
          // mHelper stays null until setContentView runs.
          setActionBarTitle(getActionBarTitle());
          mHelper = new SwipeBackActivityHelper( this );
          mHelper.onActivityCreate();
          mSwipeBackLayout = getSwipeBackLayout();
          // Only a drag from the left edge starts the swipe gesture.
          mSwipeBackLayout.setEdgeTrackingEnabled( SwipeBackLayout.EDGE_LEFT );
        }

        @Override
        protected void onPostCreate( Bundle savedInstanceState ) {
            super.onPostCreate( savedInstanceState );
            mHelper.onPostCreate();
        }

        @Override
        public View findViewById( int id ) {
            View v = super.findViewById( id );
            // A view missing from the activity's own window is looked up through the helper. The
            // null check keeps lookups working before the helper exists.
            if ( v == null && mHelper != null )
                return mHelper.findViewById( id );
            return v;
        }

        @Override
        public SwipeBackLayout getSwipeBackLayout() {
            return mHelper.getSwipeBackLayout();
        }

        @Override
        public void setSwipeBackEnable( boolean enable ) {
            getSwipeBackLayout().setEnableGesture( enable );
        }

        @Override
        public void scrollToFinishActivity() {
            // The translucent conversion runs before the layout scrolls out to finish the
            // activity.
            Utils.convertActivityToTranslucent( this );
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }
