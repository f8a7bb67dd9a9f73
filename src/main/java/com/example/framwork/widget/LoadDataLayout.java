package com.example.framwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.framwork.R;

/**
 * State layer of a list: loading / empty (image + text) / error, drawn over the layout's own
 * children (the content), which stay in place; SUCCESS hides the state layer. Touches on the
 * loading and empty views reach the content below (so pulling to refresh still works); the error
 * view takes taps for the reload listener.
 */
public class LoadDataLayout extends FrameLayout {
    public static final int SUCCESS = 0;
    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    public static final int ERROR = 3;

    private View stateView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ImageView emptyImage;
    private TextView emptyText;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateView = LayoutInflater.from(context).inflate(R.layout.fw_widget_load_data, this, false);
        addView(stateView);
        loadingView = stateView.findViewById(R.id.fw_widget_loading);
        emptyView = stateView.findViewById(R.id.fw_widget_empty);
        errorView = stateView.findViewById(R.id.fw_widget_error);
        emptyImage = stateView.findViewById(R.id.fw_widget_empty_image);
        emptyText = stateView.findViewById(R.id.fw_widget_empty_text);
        setStatus(SUCCESS);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // children from XML were added after the state layer
        stateView.bringToFront();
    }

    public void setStatus(int status) {
        loadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(status == EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(status == ERROR ? VISIBLE : GONE);
        stateView.setVisibility(status == SUCCESS ? GONE : VISIBLE);
        if (status != SUCCESS) {
            stateView.bringToFront();
        }
    }

    /**
     * resId 0 keeps the current image.
     */
    public void setEmptyImage(int resId) {
        if (resId != 0) {
            emptyImage.setImageResource(resId);
        }
    }

    /**
     * null keeps the current text.
     */
    public void setEmptyText(String text) {
        if (text != null) {
            emptyText.setText(text);
        }
    }

    public void setEmptyImageVisible(boolean visible) {
        emptyImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Called on a tap on the error view.
     */
    public void setOnReloadListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
