/*
 * Binds `VipActivity` in Butter Knife style. It finds each view in a source view, defaulting to
 * the window's decor view, and assigns it to the matching activity field. The open/renew button is
 * both a field and a debounced click target forwarding to `onClick`. `unbind` nulls every field,
 * removes the listener and can run only once.
 */
package com.quatevex.master.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View openView;

  /**
   * The decor view is the search root, so the activity's layout must be inflated before this runs.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    View view;
    // The button is found once as a plain view and then cast, because it is both bound to `tvOpen`
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups run after the listener setup; each throws if its id is missing or the type
    // does not match.
    target.tvExclusive = Utils.findRequiredViewAsType(source, R.id.tv_exclusive, "field 'tvExclusive'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Guards against a second `unbind`, since `target` is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvHead = null;
    target.recy = null;
    target.tvData = null;
    target.tvOpen = null;
    target.tvExclusive = null;
    target.imgVip = null;

    // Detaching the listener releases the anonymous class that refers back to the activity.
    openView.setOnClickListener(null);
    openView = null;
  }
}
