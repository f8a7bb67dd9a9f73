/*
 * Lists report types as rows with a title and a check box, and keeps at most one row checked. A
 * row click stores its position in positionIndex, redraws every row so only that position is
 * checked, and passes the row's id to the optional ReportTypeonClick callback.
 */
package com.quatevex.master.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevex.master.R;
import com.quatevex.master.model.ReportTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ViewHolder> {
    private Context context;
    private List<ReportTypeInfo> list = new ArrayList<>();
    /**
     * Position of the checked row. The start value -1 matches no position, so no row is checked
     * before the first click.
     */
    private int positionIndex = -1;
    ReportTypeonClick reportTypeonClick;

    public ReportTypeAdapter(AppCompatActivity context, List<ReportTypeInfo> lists) {
        this.context = context;
        // Keeps the caller's list reference instead of the empty default, so later changes to that
        // list appear after a notify call.
        this.list = lists;

    }

    @NonNull
    @Override
    public ReportTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_report_type_item, parent, false);
        return new ReportTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportTypeAdapter.ViewHolder holder, int position) {
        final ReportTypeInfo info = list.get(position);
        holder.tv_title.setText(info.question);

        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the stored index matches the row's current position even
                // if items moved after binding.
                positionIndex = holder.getAdapterPosition();
                holder.check_min.setChecked(false);
                // Rebinds all rows. The clicked row is checked again in onBindViewHolder because
                // its position now equals positionIndex, and the row that was checked before is
                // cleared.
                notifyDataSetChanged();
                if (reportTypeonClick != null) {
                    reportTypeonClick.getTypeData(info.id);
                }
            }
        });

        // Both branches are needed because ViewHolders are recycled. Without the else, a reused
        // view could keep a check mark from another position.
        if (position == positionIndex) {
            holder.check_min.setChecked(true);
        } else {
            holder.check_min.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox check_min;
        TextView tv_title;
        LinearLayout linearlayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            check_min = view.findViewById(R.id.check_min);
            tv_title = view.findViewById(R.id.tv_title);
            linearlayout = view.findViewById(R.id.linearlayout);
        }
    }

    /**
     * Receives the id of the clicked report type. The adapter calls it only after one has been set
     * through setReportTypeonClick.
     */
    public interface ReportTypeonClick {
        void getTypeData(String typeId);
    }

    public void setReportTypeonClick(ReportTypeonClick reportTypeonClick) {
        this.reportTypeonClick = reportTypeonClick;
    }
}
