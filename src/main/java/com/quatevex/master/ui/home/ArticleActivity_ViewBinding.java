/*
 * Connects ArticleActivity's view fields to views from its layout and disconnects them again. Each
 * field is looked up by id in a source view with Utils.findRequiredViewAsType, which fails when
 * the view is absent or of another type. The one-argument constructor uses the activity window's
 * decor view as that source. imgBack is not among these fields, since ArticleActivity sets it from
 * initDialog.
 */
package com.quatevex.master.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Needs the activity's content to be set already, since views are searched under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with the matching type, so removing or retyping one of
    // these views makes construction throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'imgAuthor'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvAuthorRole = Utils.findRequiredViewAsType(source, R.id.tv_author_role, "field 'tvAuthorRole'", TextView.class);
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tvSynopsis'", TextView.class);
    target.imgPlatform = Utils.findRequiredViewAsType(source, R.id.img_platform, "field 'imgPlatform'", ImageView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.layoutColl = Utils.findRequiredViewAsType(source, R.id.layout_coll, "field 'layoutColl'", LinearLayout.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    target.imgColl = Utils.findRequiredViewAsType(source, R.id.img_coll, "field 'imgColl'", ImageView.class);
    target.tvColl = Utils.findRequiredViewAsType(source, R.id.tv_coll, "field 'tvColl'", TextView.class);
    target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FrameLayout.class);
  }

  /**
   * Clears the target first and then every bound field, so the views can be released with the
   * activity. A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.webView = null;
    target.imgAuthor = null;
    target.tvAuthor = null;
    target.tvAuthorRole = null;
    target.tvSynopsis = null;
    target.imgPlatform = null;
    target.tvPlatform = null;
    target.layoutColl = null;
    target.layoutFeedback = null;
    target.imgColl = null;
    target.tvColl = null;
    target.layoutAbout = null;
    target.layoutBottom = null;
    target.tvAbout = null;
    target.tvRelease = null;
    target.videoView = null;
  }
}
