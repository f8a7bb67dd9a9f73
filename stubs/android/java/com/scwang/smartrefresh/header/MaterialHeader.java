// Stand-in for SmartRefreshHeader 1.x com.scwang.smartrefresh.header.MaterialHeader: a thin subclass
// of the served 2.x header (io.github.scwang90:refresh-header-material 2.0.5, which has setColorSchemeResources).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
