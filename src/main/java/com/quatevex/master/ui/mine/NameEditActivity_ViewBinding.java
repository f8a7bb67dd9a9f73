/*
 * Binds NameEditActivity's name field and length counter and sends clicks on the clear icon to
 * target.onClick. unbind nulls the fields, removes the listener and throws if called twice.
 */
package com.quatevex.master.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class NameEditActivity_ViewBinding implements Unbinder {
  private NameEditActivity target;

  /**
   * Kept only so unbind can remove the listener, as the activity has no field for the clear icon.
   */
  private View imgClearView;

  public NameEditActivity_ViewBinding(NameEditActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NameEditActivity_ViewBinding(final NameEditActivity target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_clear, "method 'onClick'");
    imgClearView = view;
    // Debounced, so a quick double tap on the clear icon runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NameEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.tvLength = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
