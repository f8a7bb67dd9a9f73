/*
 * Binds TextSizePopWin's close label, three size checkboxes and three size rows, in the
 * ButterKnife binding style. The constructor finds each required view, assigns the four widget
 * fields, and routes all seven clicks to the popup's onClick through debouncing listeners. unbind
 * may run only once; it clears the fields and detaches and drops every stored view.
 */
package com.quatevex.master.ui.popwindow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class TextSizePopWin_ViewBinding implements Unbinder {
  private TextSizePopWin target;

  /**
   * Each of the seven view fields below holds one click target so that unbind can clear its
   * listener. Three of them are the same objects as the popup's checkbox fields.
   */
  private View view2131296975;

  private View view2131296429;

  private View view2131296427;

  private View view2131296428;

  private View view2131297069;

  private View view2131297067;

  private View view2131297068;

  public TextSizePopWin_ViewBinding(TextSizePopWin target, View source) {
    this.target = target;

    View view;
    // Each view that is both a field and a click target is looked up once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A checkbox is cast to CheckBox here, and the cast fails if the layout gives this id a
    // different widget type.
    view = Utils.findRequiredView(source, R.id.check_min, "field 'btnMin' and method 'onClick'");
    target.btnMin = Utils.castView(view, R.id.check_min, "field 'btnMin'", CheckBox.class);
    view2131296429 = view;
    // The checkbox tap goes to onClick, which sends this box's size code and dismisses the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_max, "field 'btnMax' and method 'onClick'");
    target.btnMax = Utils.castView(view, R.id.check_max, "field 'btnMax'", CheckBox.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_middle, "field 'btnMiddle' and method 'onClick'");
    target.btnMiddle = Utils.castView(view, R.id.check_middle, "field 'btnMiddle'", CheckBox.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three rows have no field. They are kept only as click targets that share codes with
    // their checkboxes in onClick.
    view = Utils.findRequiredView(source, R.id.view_min, "method 'onClick'");
    view2131297069 = view;
    // This debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // a row sends a single size code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_max, "method 'onClick'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_middle, "method 'onClick'");
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TextSizePopWin target = this.target;
    // A repeated unbind throws instead of passing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four widget fields, so the popup must not touch them after unbinding.
    target.tvClose = null;
    target.btnMin = null;
    target.btnMax = null;
    target.btnMiddle = null;

    // Detaches all seven listeners in the same order they were bound, so none keeps a reference to
    // the popup.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
  }
}
