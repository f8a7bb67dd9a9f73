/*
 * Fills MyQuizDescActivity's three view fields from the layout and clears them on unbind; there
 * are no click bindings, so nothing else needs detaching.
 */
package com.quatevex.master.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatevex.master.R;

public class MyQuizDescActivity_ViewBinding implements Unbinder {
  private MyQuizDescActivity target;

  public MyQuizDescActivity_ViewBinding(MyQuizDescActivity target) {
    // Uses the decor view as lookup root; each id must exist or findRequiredViewAsType throws,
    // naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public MyQuizDescActivity_ViewBinding(MyQuizDescActivity target, View source) {
    this.target = target;

    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvAdviceQuestion = Utils.findRequiredViewAsType(source, R.id.tv_adviceQuestion, "field 'tvAdviceQuestion'", TextView.class);
    target.recyImage = Utils.findRequiredViewAsType(source, R.id.recy_image, "field 'recyImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyQuizDescActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContext = null;
    target.tvAdviceQuestion = null;
    target.recyImage = null;
  }
}
