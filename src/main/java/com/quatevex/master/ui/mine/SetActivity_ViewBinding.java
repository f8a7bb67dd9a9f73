/*
 * Binds `SetActivity` in Butter Knife style. It stores the cache row in `tvClear` and routes
 * clicks on it and on the legal-document row to `onViewClicked`, using debouncing listeners.
 * `unbind` nulls the field, detaches both listeners and throws if called twice.
 */
package com.quatevex.master.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.framwork.widget.CustomSelectTextView;
import com.quatevex.master.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View clearView;
  private View legalDocumentView;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The cache row is both a field and a click target, so it is found once as a plain view and
    // then cast, which fails if it is not a `CustomSelectTextView`.
    view = Utils.findRequiredView(source, R.id.my_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.my_clear, "field 'tvClear'", CustomSelectTextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The legal-document row has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.set_legal_document, "method 'onViewClicked'");
    legalDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;

    // Both views are kept in fields so their listeners can be removed here.
    clearView.setOnClickListener(null);
    clearView = null;
    legalDocumentView.setOnClickListener(null);
    legalDocumentView = null;
  }
}
