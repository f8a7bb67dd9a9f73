/*
 * Links ReportFeedbackActivity's annotated view fields, including the report-type grid, to the
 * views of its layout, and clears them on unbind. Each field is found by id in a root view. The
 * lookup fails when the view is missing or has another type.
 */
package com.quatevex.master.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.framwork.widget.CustomSelectTextView;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.quatevex.master.R;

public class ReportFeedbackActivity_ViewBinding implements Unbinder {
    private ReportFeedbackActivity target;

    public ReportFeedbackActivity_ViewBinding(ReportFeedbackActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ReportFeedbackActivity_ViewBinding(ReportFeedbackActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", CustomSelectTextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
        target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        // The grid gets its layout manager and adapter later, in reportTypeDesc.
        target.type_recycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'type_recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportFeedbackActivity target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.tvTitle = null;
        target.edTitle = null;
        target.layoutType = null;
        target.tvType = null;
        target.ivSelect = null;
        target.edDesc = null;
        target.tvSize = null;
        target.type_recycler = null;
    }
}
