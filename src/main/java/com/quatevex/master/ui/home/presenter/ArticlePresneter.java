/*
 * Fetches one article by id and hands the result or the failure message to its view.
 */
package com.quatevex.master.ui.home.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.mvp.EntityType;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.model.ArticleInfo;

public class ArticlePresneter extends BasePresenter {

    private IArticleDescView iArticleDescView;

    public ArticlePresneter(Context c, IArticleDescView iArticleDescView) {
        // Tells the base presenter to parse responses as a single ArticleInfo object.
        super(c, ArticleInfo.class, EntityType.ENTITY);
        this.iArticleDescView = iArticleDescView;
    }

    public void getArticle(String id){
        // requestInfo is a shared field of the base presenter and is rebuilt here on each call, so
        // the id is added to a fresh request.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/policy/article/getInfoById", true);
        requestInfo.put("id", id);
        get("加载中...", new OnInterfaceRespListener<ArticleInfo>() {
            @Override
            public void requestSuccess(ArticleInfo bean) {
                iArticleDescView.articleDesc(bean);
            }

            @Override
            public void requestFailed(int httpResponseCode, BaseResponseBean baseResponseBean, Exception error, String msg) {
               iArticleDescView.articleError(msg);
            }
        });
    }

    public interface IArticleDescView {

        void articleDesc(ArticleInfo articleInfo);

        void articleError(String error);

    }


}
