/*
 * Sends collect and uncollect requests for articles and confirms each success with a toast.
 * collect and uncollect each send one id by GET, while unCollects sends a list of ids by POST.
 * Only the batch call reports back to a view, through IUnCollectsView.
 */
package com.quatevex.master.ui.home.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.ToastUtil;
import com.quatevex.master.common.BaseRequestInfo;

import java.util.List;

public class CollectPresneter extends BasePresenter {

    private IUnCollectsView iUnCollectsView;

    /**
     * Leaves the view null, so an instance made this way suits collect and uncollect but not
     * unCollects.
     */
    public CollectPresneter(Context c){
        super(c);
    }


    public CollectPresneter(Context c, IUnCollectsView iUnCollectsView) {
        super(c);
        this.iUnCollectsView = iUnCollectsView;
    }

    public void collect(String id){
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/article/collect/collectArticle", true);
        requestInfo.put("id", id);
        get(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                ToastUtil.show(context,"已收藏");
            }
        });
    }

    public void uncollect(String id){
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/article/collect/unCollectArticle", true);
        requestInfo.put("id", id);
        get(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                ToastUtil.show(context,"已取消");
            }
        });
    }

    public void unCollects(List<String> list){
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/article/collect/unCollectArticleBach", true);
        // The whole id list goes in as one parameter, and the request is sent by POST, unlike the
        // single-article calls.
        requestInfo.put("articleIdList", list);
        post(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                ToastUtil.show(context,"已批量取消");
                // Runs after the toast and needs the two-argument constructor, since the view is
                // otherwise null.
                iUnCollectsView.unCollectsSuccess();
            }
        });
    }

    public interface IUnCollectsView{
        void unCollectsSuccess();
    }

}
