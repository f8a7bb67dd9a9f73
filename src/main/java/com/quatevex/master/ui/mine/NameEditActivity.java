/*
 * Lets the user edit their nickname. The field starts with the current userInfo.nickName, and a
 * counter beside it shows the trimmed length out of 24. The title bar's right-hand text submits
 * the trimmed name through MyUserPresenter, and the screen closes once the edit succeeds.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.utils.StringUtils;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.mine.presenter.MyUserPresenter;

public class NameEditActivity extends BaseTitleActivity implements MyUserPresenter.IEditUserView {
    private MyUserPresenter presenter;
    private SwipeBackLayout mSwipeBackLayout;
    @BindView(R.id.edit_name)
    EditText editName;
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        // The submit action is set up while the title is built. It reads presenter, which is
        // created in initViewsAndEvents, so a tap only works after that has run.
        actionBar.setRightText("完成");
        actionBar.setRightTextColor(R.color.c_333333);
        actionBar.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty and is rejected with a toast, with
                // no request sent.
                if(StringUtils.isEmpty(editName.getText().toString().trim())){
                    toast("请输入用户名");
                    return;
                }
                // null goes in the image slot and the trimmed name second; for input "  Ann " the
                // request carries "Ann".
                presenter.editUser(null,editName.getText().toString().trim());
            }
        });
        return "修改用户名";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nameedit;
    }
    @BindView(R.id.tv_length)
    TextView tvLength;
    @Override
    protected void initViewsAndEvents() {
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        presenter=new MyUserPresenter(mActivity,this);
        editName.setText(userInfo.nickName);
        // The counter shows the trimmed length, so a nickname of " Ann " reads 3/24.
        tvLength.setText(userInfo.nickName.trim().length()+"/24");
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Recomputed after each edit, including the clear handled in onClick.
               tvLength.setText(s.toString().trim().length()+"/24");
            }
        });

    }

    @OnClick({R.id.img_clear})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_clear:
                editName.setText("");
                break;
        }
    }

    @Override
    public void editUserSuccess() {
        toast("修改成功");
        // finish returns to the screen that opened this one, such as MyDataActivity, which reloads
        // the user in onResume.
        finish();
    }
}
