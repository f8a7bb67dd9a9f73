/*
 * Binds the views and clicks of `OpenVipActivity` in Butter Knife style. The constructor looks up
 * each view in a source view, defaulting to the window's decor view, and assigns it into the
 * activity's fields. It attaches debouncing listeners on the pay and agreement views that both
 * forward to `onClick`, which switches on the view id. `unbind` reverses all of this once, nulling
 * the fields and removing both listeners so the activity is no longer referenced.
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

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  private View payView;
  private View xiyeiiView;

  /**
   * Uses the decor view as the search root, so the content layout must already be set before
   * binding.
   */
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent from the layout or the view is not of
    // the given class; the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.imgVipBack = Utils.findRequiredViewAsType(source, R.id.img_vip_back, "field 'imgVipBack'", RecyclerView.class);
    target.tvRenewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.vipPurchase = Utils.findRequiredViewAsType(source, R.id.vip_purchase, "field 'vipPurchase'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    // Kept so `unbind` can remove the listener later.
    payView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched,
    // which stops a double tap from running `onClick` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiyeii, "method 'onClick'");
    xiyeiiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    // A second `unbind` fails here because `target` was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvHead = null;
    target.tvData = null;
    target.imgVip = null;
    target.imgVipBack = null;
    target.tvRenewal = null;
    target.vipPurchase = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    payView.setOnClickListener(null);
    payView = null;
    xiyeiiView.setOnClickListener(null);
    xiyeiiView = null;
  }
}
