/*
 * Binds SearchActivity's views. It looks up the search box and the close, clear and cancel views
 * in the given root view, and sends each click through a debouncing listener to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind reverses all of this
 * by dropping listeners and references, and calling it a second time throws.
 */
package com.quatevex.master.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;
import com.quatevex.master.common.BaseRecyclerViewActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private SearchActivity target;

  private View imgCloseView;

  private View imgClearView;

  private View tvCancelView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the layout lacks the view, the lookup fails with an exception naming the field, so the
    // problem surfaces at bind time.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "method 'onViewClicked'");
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the "still bound" flag, and nulling it first makes any repeat unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // This class clears its own bindings before the base class clears the ones it made.
    super.unbind();
  }
}
