/*
 * Runs the settings screen. It shows the current cache size, clears the internal cache after a
 * two-button confirmation and opens the legal documents page. The cache size text is recomputed on
 * start and again after a successful clear.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.widget.CustomSelectTextView;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.common.Goto;
import com.quatevex.master.util.DataClearManager;

public class SetActivity extends BaseTitleActivity {

    @BindView(R.id.my_clear)
    CustomSelectTextView tvClear;

    @Override
    protected void initViewsAndEvents() {
        getCache();
    }

    /**
     * Any exception while measuring the cache is caught and replaced by a fixed placeholder text,
     * so a failed size lookup never breaks the screen.
     */
    private void getCache() {
        try {
            tvClear.setRightContent(DataClearManager.getTotalCacheSize(this));

        } catch (Exception e) {
            tvClear.setRightContent("暂无缓存");

        }
    }

    @Override
    protected String getActionBarTitle() {
        return "设置";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @OnClick({R.id.my_clear, R.id.set_legal_document})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_clear:
                // The left button only closes the dialog; the right button closes it and then
                // clears the cache.
                showTwoBtnDialog("确定要清除本地缓存？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        dismissQuickDialog();
                        // The success toast and size refresh happen only when clearing reports
                        // true; on false the dialog just closes with no message.
                        if(DataClearManager.cleanInternalCache(mActivity)){
                            toast("清除成功");
                            getCache();
                        }
                    }

                    @Override
                    public void leftClick() {
                        dismissQuickDialog();
                    }
                });
                break;
            case R.id.set_legal_document:
                Goto.goLegalDocument(mActivity);
                break;
        }
    }
}
