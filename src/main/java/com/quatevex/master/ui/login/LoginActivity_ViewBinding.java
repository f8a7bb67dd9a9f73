/*
 * Butter Knife binder for LoginActivity. It looks up each annotated view under the given root,
 * writes it into the activity's fields, and routes taps on the login button to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.quatevex.master.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // Kept so that unbind can detach the click listener later.
    tvLoginView = view;
    // The debouncing listener drops a tap that arrives right after another, which limits repeated
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.edtPhone = null;
    target.check = null;
    target.viewLine = null;
    target.tvAgreement = null;
    target.tvLogin = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
