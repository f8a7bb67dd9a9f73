/*
 * Connects MineActivity to its layout. The constructor looks up each required view by id under the
 * source view, stores typed references in the activity's fields and attaches debounced click
 * listeners, and unbind reverses all of it. All eight clickable views forward to the single
 * target.onViewClicked, so that method must tell them apart by view id. The private View fields
 * are used only in the constructor and in unbind, so that unbind can detach the listeners; the
 * activity keeps no reference to the four views bound for clicks alone.
 */
package com.quatevex.master.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.framwork.widget.CustomSelectTextView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatevex.master.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private MineActivity target;

  /**
   * Click-bearing views are kept here so unbind can remove their listeners, even for views the
   * activity has no field for, such as my_vip or tv_logout.
   */
  private View myTextsizeView;
  private View imgVipView;
  private View layoutVipView;
  private View mySetView;
  private View myVipView;
  private View layoutMyView;
  private View myQuizView;
  private View tvLogoutView;

  public MineActivity_ViewBinding(MineActivity target) {
    // The window's decor view is the lookup root, so every id must be somewhere in the activity's
    // current content, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description names the field in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh'", SmartRefreshLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", MaterialHeader.class);
    View view;
    // Lookup and cast are split so the same View object can both fill the activity's field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.my_textsize, "field 'myTextsize' and method 'onViewClicked'");
    target.myTextsize = Utils.castView(view, R.id.my_textsize, "field 'myTextsize'", CustomSelectTextView.class);
    myTextsizeView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_vip, "field 'imgVip' and method 'onViewClicked'");
    target.imgVip = Utils.castView(view, R.id.img_vip, "field 'imgVip'", ImageView.class);
    imgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.blackSwitch = Utils.findRequiredViewAsType(source, R.id.black_switch, "field 'blackSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.layout_vip, "field 'layoutVip' and method 'onViewClicked'");
    target.layoutVip = Utils.castView(view, R.id.layout_vip, "field 'layoutVip'", ImageView.class);
    layoutVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set, "field 'my_set' and method 'onViewClicked'");
    target.my_set = Utils.castView(view, R.id.my_set, "field 'my_set'", CustomSelectTextView.class);
    mySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound for clicks only, so the description mentions just the
    // method and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.my_vip, "method 'onViewClicked'");
    myVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my, "method 'onViewClicked'");
    layoutMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_quiz, "method 'onViewClicked'");
    myQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the binding cannot be reused even if a later step throws.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.refresh = null;
    target.head = null;
    target.myTextsize = null;
    target.tvHead = null;
    target.tvName = null;
    target.imgVip = null;
    target.blackSwitch = null;
    target.layoutVip = null;
    target.my_set = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable from the view.
    myTextsizeView.setOnClickListener(null);
    myTextsizeView = null;
    imgVipView.setOnClickListener(null);
    imgVipView = null;
    layoutVipView.setOnClickListener(null);
    layoutVipView = null;
    mySetView.setOnClickListener(null);
    mySetView = null;
    myVipView.setOnClickListener(null);
    myVipView = null;
    layoutMyView.setOnClickListener(null);
    layoutMyView = null;
    myQuizView.setOnClickListener(null);
    myQuizView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
