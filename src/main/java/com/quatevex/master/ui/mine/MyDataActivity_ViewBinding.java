/*
 * Binds MyDataActivity's two text fields from its layout and routes clicks on the head and name
 * rows to target.onClick, which switches on the view id. unbind clears the fields, detaches both
 * listeners and refuses a second call.
 */
package com.quatevex.master.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  /**
   * Held only so unbind can detach the listeners, since the activity keeps no field for either
   * row.
   */
  private View layoutHeadView;
  private View layoutNameView;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // Looks up ids under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick'");
    layoutHeadView = view;
    // Debounced, so a quick double tap on a row reaches onClick once instead of opening the popup
    // or editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    // A second unbind throws here rather than dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvHead = null;

    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
  }
}
