/*
 * Shows the user's nickname and lets the user change the avatar or the name. Tapping the head row
 * shows a photo popup, and its choice launches the camera or the gallery with REQUESTCODE. The
 * result comes back in onActivityResult, the first picked image is uploaded through upPresenter,
 * and uploadSuccess passes the returned path, prefixed with AppConfig.SERVICE_IMAGE_PATH, to
 * presenter.editUser. The name row opens a separate edit screen instead. Each onResume reloads the
 * user, so changes show up when the user returns here.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.quatevex.master.R;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.common.Goto;
import com.quatevex.master.model.UserInfo;
import com.quatevex.master.ui.mine.presenter.MyUserPresenter;
import com.quatevex.master.ui.mine.presenter.UploadPresenter;
import com.quatevex.master.ui.popwindow.PhotoSelectPopWin;
import com.quatevex.master.util.ImageUtil;
import com.quatevex.master.util.TextUtil;
import com.quatevex.master.widget.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDataActivity extends BaseTitleActivity implements PhotoSelectPopWin.OnItemClickListener, UploadPresenter.IUploadFileView, MyUserPresenter.IGetUserView, MyUserPresenter.IEditUserView {
    private PhotoSelectPopWin photoPopWin;
    private UploadPresenter upPresenter;
    /**
     * Two instances of the same presenter class, each built with a different view interface:
     * getPresenter reports user loads and presenter reports edits.
     */
    private MyUserPresenter presenter,getPresenter;
    private List<LocalMedia> mSelectImg = new ArrayList<>();
    /**
     * Passed to both the camera and the gallery picker, so onActivityResult cannot tell which one
     * answered; both results take the same path.
     */
    public final static int REQUESTCODE = 101;

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected String getActionBarTitle() {
        return "个人资料";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mydata;
    }

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void initViewsAndEvents() {
        // The casts pick which constructor overload runs, because this class implements both view
        // interfaces.
        getPresenter=new MyUserPresenter(mActivity, (MyUserPresenter.IGetUserView) this);
        presenter=new MyUserPresenter(mActivity, (MyUserPresenter.IEditUserView) this);
        upPresenter = new UploadPresenter(mActivity, this);
        photoPopWin = new PhotoSelectPopWin(mActivity);
        photoPopWin.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the name editor closes, which
        // refreshes the displayed name.
        getPresenter.getUser();
    }

    @OnClick({R.id.layout_head, R.id.layout_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_head:
                photoPopWin.show();
                break;
            case R.id.layout_name:
                Goto.goEdName(mActivity);
                break;
        }
    }

    @Override
    public void onItemClick(boolean isCamera) {
        if (isCamera) {
            PhotoUtils.cameraPhoto(mActivity, REQUESTCODE);
        } else {
            PhotoUtils.selectSinglePhoto(mActivity, REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails this check, and nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE:
                    // Replaces the earlier list rather than adding to it; only the first entry is
                    // used, so a multi-image result still uploads a single image.
                    mSelectImg = PictureSelector.obtainMultipleResult(data);
                    if (mSelectImg.size() > 0) {
                        PhotoUtils.getPhotoUri(mActivity, mSelectImg);
                        String path = ImageUtil.selectPhotoShow(this, mSelectImg.get(0));
                        // The upload result arrives later in uploadSuccess or uploadFailed.
                        upPresenter.uploadFile(path);
                    }
                    break;
            }
        }
    }

    @Override
    public void uploadSuccess(String path) {
        // The image URL goes in the first argument and the name slot is null, the mirror of
        // NameEditActivity, which passes null for the image and the trimmed name second.
        presenter.editUser(AppConfig.SERVICE_IMAGE_PATH + path, null);
    }

    @Override
    public void uploadFailed() {
        toast("头像上传失败，请重试");
    }

    @Override
    public void editUserSuccess() {
        toast("修改成功");
    }

    @Override
    public void getUserSuccess(UserInfo info) {
        // tvHead shows text derived from the nickname by TextUtil.textName, while tvName shows the
        // nickname as is.
        tvHead.setText(TextUtil.textName(info.nickName));
        tvName.setText(info.nickName);
    }

    @Override
    public void getUserRequestFinish() {

    }
}
