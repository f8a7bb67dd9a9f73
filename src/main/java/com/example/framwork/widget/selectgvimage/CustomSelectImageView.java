/*
 * Lets a form collect up to nine pictures in a grid. The adapter shows one cell per picked
 * picture, each with a delete mark, followed by an add cell while there is room. A tap on the add
 * cell opens PictureSelector with the current picks. The host then passes its onActivityResult
 * here, and the returned list replaces the selection. getSelectsImageList turns the picks into
 * local paths, preferring the real path.
 */
package com.example.framwork.widget.selectgvimage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.framwork.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (each with a delete mark) and an add cell that opens PictureSelector.
 * The host activity forwards onActivityResult here.
 */
public class CustomSelectImageView extends GridView {
    /**
     * This limit caps the picker's choice and also trims the results that come back.
     */
    private static final int MAX = 9;

    /**
     * The selection changes only through onActivityResult and the delete marks.
     */
    private final List<LocalMedia> selects = new ArrayList<>();
    private boolean camera = true;
    /**
     * This must match the code that the host forwards to onActivityResult. Give each grid its own
     * code when one screen holds several.
     */
    private int requestCode = PictureConfig.CHOOSE_REQUEST;
    private final ImageAdapter adapter = new ImageAdapter();

    public CustomSelectImageView(Context context) {
        this(context, null);
    }

    public CustomSelectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the grid reports one column or fewer at construction, it uses four columns.
        if (getNumColumns() <= 1) {
            setNumColumns(4);
        }
        int spacing = getResources().getDimensionPixelSize(R.dimen.fw_widget_grid_spacing);
        // A spacing of zero takes the dimension resource. A non-zero spacing from XML is kept.
        if (getHorizontalSpacing() == 0) {
            setHorizontalSpacing(spacing);
        }
        if (getVerticalSpacing() == 0) {
            setVerticalSpacing(spacing);
        }
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // Only the add cell reacts to taps. Picture cells respond only through their delete
            // marks.
            if (position == selects.size()) {
                openPicker();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // all rows at full height (the grid usually sits in a scrolling form)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The picker's answer replaces the selection (the picker starts from the current one).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, a cancelled picker and a missing intent all leave the selection
        // unchanged.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The selection is cleared before it is refilled, so the result replaces it. Items beyond
        // MAX are dropped.
        selects.clear();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            if (selects.size() < MAX) {
                selects.add(media);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Local paths of the picked pictures.
     */
    public List<String> getSelectsImageList() {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : selects) {
            paths.add(pathOf(media));
        }
        return paths;
    }

    private static String pathOf(LocalMedia media) {
        // The real path is used when it is non-empty. Otherwise getPath is used.
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    private void openPicker() {
        // PictureSelector needs an Activity. Without one, a tap on the add cell does nothing.
        Activity activity = activityOf(getContext());
        if (activity == null) {
            return;
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .maxSelectNum(MAX)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(camera)
                .selectionData(new ArrayList<>(selects))
                .forResult(requestCode);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Three picks give four cells, with the add cell last. Nine picks give nine cells and
            // no add cell.
            return selects.size() < MAX ? selects.size() + 1 : selects.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so it returns null.
            return position < selects.size() ? selects.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell may have been the add cell or a picture cell. For that reason, every
            // visibility is set again on each call.
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_widget_select_image_item, parent, false);
            ImageView image = cell.findViewById(R.id.fw_widget_image);
            View add = cell.findViewById(R.id.fw_widget_add);
            View delete = cell.findViewById(R.id.fw_widget_delete);
            boolean isAdd = position == selects.size();
            add.setVisibility(isAdd ? VISIBLE : GONE);
            image.setVisibility(isAdd ? GONE : VISIBLE);
            delete.setVisibility(isAdd ? GONE : VISIBLE);
            if (!isAdd) {
                Activity activity = activityOf(getContext());
                // Glide rejects a destroyed Activity, so the image load is skipped then. The cell
                // still gets its delete mark.
                if (activity == null || !activity.isDestroyed()) {
                    Glide.with(image).load(pathOf(selects.get(position))).centerCrop().into(image);
                }
                delete.setOnClickListener(v -> {
                    // The position is fixed when the view is bound. notifyDataSetChanged rebinds
                    // every cell, so after index 1 of 3 is removed, the old index 2 gets a
                    // listener for 1.
                    selects.remove(position);
                    notifyDataSetChanged();
                });
            }
            return cell;
        }
    }
}
