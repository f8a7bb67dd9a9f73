/*
 * Binds PhotoSelectPopWin's close label and its two option rows to the popup, in the ButterKnife
 * binding style. The constructor finds each required view, assigns tvClose, and sends all three
 * clicks to the popup's onClick through debouncing listeners. unbind may run only once; it clears
 * the field and detaches and forgets each stored view.
 */
package com.quatevex.master.ui.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class PhotoSelectPopWin_ViewBinding implements Unbinder {
  private PhotoSelectPopWin target;

  /**
   * Each of these three fields keeps one click target so that unbind can clear its listener.
   */
  private View view2131296975;

  private View view2131296650;

  private View view2131296647;

  public PhotoSelectPopWin_ViewBinding(PhotoSelectPopWin target, View source) {
    this.target = target;

    View view;
    // tv_close is both a field and a click target. The view is found once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The camera and album rows are click targets only, so no popup field refers to them.
    view = Utils.findRequiredView(source, R.id.layout_camera, "method 'onClick'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_album, "method 'onClick'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoSelectPopWin target = this.target;
    // Throws if bindings were already cleared, which makes a repeated unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;

    // Removing each listener drops its reference back to the popup.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
