// Stand-in for the preview library (ZoomPreviewPicture) screen com.previewlibrary.GPreviewActivity:
// shows one picture at a time through the registered ZoomMediaLoader with an indicator; a tap on the
// left/right half or a sideways swipe pages, a tap outside the picture (singleFling) or a vertical drag
// (drag) closes it.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public class GPreviewActivity extends Activity {
    private List<IThumbViewInfo> infos;
    private int index;
    private boolean singleFling;
    private boolean drag;
    private GPreviewBuilder.IndicatorType type;
    private ImageView imageView;
    private TextView indicator;
    private float downX;
    private float downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        infos = intent.getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        if (infos == null || infos.isEmpty()) {
            finish();
            return;
        }
        singleFling = intent.getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        drag = intent.getBooleanExtra(GPreviewBuilder.KEY_DRAG, false);
        type = (GPreviewBuilder.IndicatorType) intent.getSerializableExtra(GPreviewBuilder.KEY_TYPE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        root.setOnTouchListener(this::onTouch);
        setContentView(root);
        show(Math.max(0, Math.min(intent.getIntExtra(GPreviewBuilder.KEY_INDEX, 0), infos.size() - 1)));
    }

    private void show(int position) {
        index = position;
        // Only getUrl is read here, and getBounds is never used. So the picture shows at once,
        // without the library's zoom out of the thumbnail's position.
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, infos.get(position).getUrl(), imageView);
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < infos.size(); i++) {
                dots.append(i == position ? '●' : '○');
            }
            indicator.setText(dots);
        } else {
            indicator.setText((position + 1) + "/" + infos.size());
        }
    }

    private void page(int step) {
        int position = index + step;
        if (position >= 0 && position < infos.size()) {
            show(position);
        }
    }

    private boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            int slop = ViewConfiguration.get(this).getScaledTouchSlop();
            if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                Drawable d = imageView.getDrawable();
                RectF shown = d == null ? null : new RectF(d.getBounds());
                if (shown != null) {
                    imageView.getImageMatrix().mapRect(shown);
                }
                if (singleFling && shown != null && !shown.contains(e.getX(), e.getY())) {
                    finish();
                } else {
                    page(e.getX() < v.getWidth() / 2f ? -1 : 1);
                }
            } else if (drag && Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > v.getHeight() / 5f) {
                finish();
            } else if (Math.abs(dx) > Math.abs(dy)) {
                page(dx < 0 ? 1 : -1);
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (infos != null && !infos.isEmpty()) {
            ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        }
        super.onDestroy();
    }
}
