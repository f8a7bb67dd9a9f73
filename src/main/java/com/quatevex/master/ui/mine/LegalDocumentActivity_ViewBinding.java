/*
 * Attaches debounced click listeners to the three document entries, and each one forwards to
 * onViewClicked. No fields of the activity are assigned. unbind detaches all three listeners and
 * can run only once.
 */
package com.quatevex.master.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class LegalDocumentActivity_ViewBinding implements Unbinder {
  private LegalDocumentActivity target;

  private View serviceAgreementView;

  private View privacyPolicyView;

  private View paymentAuthorizationView;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public LegalDocumentActivity_ViewBinding(LegalDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalDocumentActivity_ViewBinding(final LegalDocumentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so all three entries must be present.
    view = Utils.findRequiredView(source, R.id.service_agreement, "method 'onViewClicked'");
    // Stored only so that unbind can remove the listener.
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_authorization, "method 'onViewClicked'");
    paymentAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // There are no activity fields to clear, so the target is only checked and then dropped.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    paymentAuthorizationView.setOnClickListener(null);
    paymentAuthorizationView = null;
  }
}
