/*
 * Binds PaySelectPopWin's fields and click handlers to views in its inflated layout, in the
 * ButterKnife binding style. The constructor looks up each required view, assigns the three widget
 * fields, and routes taps on the two rows and the pay button to the popup's onClick. unbind
 * reverses this once: it clears the fields, removes the listeners and drops the stored views.
 */
package com.quatevex.master.ui.popwindow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class PaySelectPopWin_ViewBinding implements Unbinder {
  private PaySelectPopWin target;

  /**
   * Holds the view_wx row so that unbind can remove its click listener. The next two fields do the
   * same for view_zfb and btn_pay.
   */
  private View view2131297074;

  private View view2131297075;

  private View view2131296407;

  public PaySelectPopWin_ViewBinding(PaySelectPopWin target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout or has a different type. The quoted text names
    // the field in that error.
    target.checkWx = Utils.findRequiredViewAsType(source, R.id.check_wx, "field 'checkWx'", CheckBox.class);
    target.checkZfb = Utils.findRequiredViewAsType(source, R.id.check_zfb, "field 'checkZfb'", CheckBox.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_wx, "method 'onClick'");
    view2131297074 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, then
    // forwards the click to the popup's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_zfb, "method 'onClick'");
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySelectPopWin target = this.target;
    // A second unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkWx = null;
    target.checkZfb = null;
    target.tvPayType = null;

    // Removing the listeners drops the references they hold to the popup.
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
