/*
 * Uploads files to the server and reports the result back to a view through one of three callback
 * interfaces. Each constructor attaches a single view, and the images constructor also sets the
 * base presenter to parse a list of String. Every uploadFile overload first replaces the inherited
 * requestInfo with the single- or multi-file endpoint, then calls postImage with a listener that
 * forwards the outcome to that view.
 */
package com.quatevex.master.ui.mine.presenter;

import android.app.Activity;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.mvp.EntityType;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.quatevex.master.common.BaseRequestInfo;

import java.util.HashMap;
import java.util.List;

public class UploadPresenter extends BasePresenter {

    /**
     * Only one of these three fields is set, by whichever constructor ran, and each uploadFile
     * overload calls exactly one of them. The overload used must therefore match the constructor,
     * or its callback field stays null.
     */
    private IUploadFileView iUploadFileView;
    private IUploadImageView iUploadImageView;
    private IUploadImagesView iUploadImagesView;

    public UploadPresenter(Activity activity, IUploadFileView iUploadFileView) {
        super(activity);
        this.iUploadFileView = iUploadFileView;
    }

    public UploadPresenter(Activity activity, IUploadImageView iUploadImageView) {
        super(activity);
        this.iUploadImageView = iUploadImageView;
    }

    /**
     * Tells the base presenter to parse the response as a list of String, which the List<String>
     * listener of the multi-file overload relies on.
     */
    public UploadPresenter(Activity activity, IUploadImagesView iUploadImagesView) {
        super(activity, String.class, EntityType.LIST);
        this.iUploadImagesView = iUploadImagesView;
    }

    /**
     * Attaches no view.
     */
    public UploadPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Uploads a single file and shows a loading indicator only when showLoading is true. The path
     * goes under the form key "file", and on success the view gets response.getData() as the URL.
     */
    public void uploadFile(String filePath, boolean showLoading) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/api/file/upload/file", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", filePath);
        postImage(showLoading, map, new OnInterfaceRespListener<BaseResponseBean>() {

            @Override
            public void requestSuccess(BaseResponseBean response) {
                iUploadFileView.uploadSuccess(response.getData());
            }

            @Override
            public void requestFailed(int responseCode, BaseResponseBean baseRespBean, Exception exception, String result) {
                iUploadFileView.uploadFailed();
            }
        });
    }

    public void uploadFile(String filePath) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/api/file/upload/file", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", filePath);
        // Unlike the boolean overload, this one always shows a loading indicator with a fixed
        // message.
        postImage("上传中...", map, new OnInterfaceRespListener<BaseResponseBean>() {

            @Override
            public void requestSuccess(BaseResponseBean response) {
                iUploadFileView.uploadSuccess(response.getData());
            }

            @Override
            public void requestFailed(int responseCode, BaseResponseBean baseRespBean, Exception exception, String result) {
                iUploadFileView.uploadFailed();
            }
        });
    }

    /**
     * Sends all paths to the multi-file endpoint in one post. This listener has no requestFailed
     * override, so IUploadImagesView never hears of a failure.
     */
    public void uploadFile(List<String> filePaths) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/api/file/upload/files", true);
        postImage("上传中...", filePaths, new OnInterfaceRespListener<List<String>>() {
            @Override
            public void requestSuccess(List<String> strings) {
                iUploadImagesView.uploadSuccess(strings);
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFile(String filePath, final Integer requestCode) {
        // Uploads without a loading indicator and hands requestCode back unchanged, so a screen
        // with several image slots can tell which slot the URL belongs to. A null requestCode
        // comes back as null.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/api/file/upload/file", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", filePath);
        postImage(false, map, new OnInterfaceRespListener<String>() {
            @Override
            public void requestSuccess(String url) {
                iUploadImageView.uploadSuccess(url, requestCode);
            }

            @Override
            public void requestFailed(int responseCode, BaseResponseBean baseRespBean, Exception exception, String result) {
                iUploadImageView.uploadFailed();
            }
        });
    }

    public interface IUploadFileView {
        void uploadSuccess(String url);

        void uploadFailed();
    }

    /**
     * Has only a success method, which matches the list overload that reports no failures.
     */
    public interface IUploadImagesView {
        void uploadSuccess(List<String> url);
    }

    public interface IUploadImageView {
        void uploadSuccess(String url, Integer requestCode);

        void uploadFailed();
    }
}
