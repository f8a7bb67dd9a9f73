/*
 * Binds SmsCodeActivity's views from a root view and sends taps on the resend and login views to
 * onViewClicked. unbind clears the fields and both listeners, and throws if it is called a second
 * time.
 */
package com.quatevex.master.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;
import com.quatevex.master.widget.MobileVerifyView;

public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  private View sendCodeView;

  private View tvLoginView;

  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsCodeActivity_ViewBinding(final SmsCodeActivity target, View source) {
    this.target = target;

    View view;
    // The send_code view serves as both the tvTime field and a click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.send_code, "field 'tvTime'", TextView.class);
    // These references are held so that unbind can remove the listeners.
    sendCodeView = view;
    // The listener is debounced, so a quick double tap does not send two resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moblieView = Utils.findRequiredViewAsType(source, R.id.moblie_view, "field 'moblieView'", MobileVerifyView.class);
  }

  @Override
  public void unbind() {
    SmsCodeActivity target = this.target;
    // A second unbind finds target null and throws here instead of failing later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPhone = null;
    target.tvLogin = null;
    target.moblieView = null;

    // The listeners are removed so the views no longer hold the cleared activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
