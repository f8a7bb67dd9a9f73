/*
 * Loads the category list and passes its records to the view.
 */
package com.quatevex.master.ui.home.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.mvp.EntityType;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.ui.home.model.ClassifyInfo;
import com.quatevex.master.ui.home.model.TypeInfo;

import java.util.List;

public class TypePresenter extends BasePresenter {

    private IClassifyView iClassifyView;

    public TypePresenter(Context c, IClassifyView iClassifyView) {
        // Responses are parsed as one TypeInfo, the paged wrapper.
        super(c, TypeInfo.class, EntityType.ENTITY);
        this.iClassifyView = iClassifyView;
    }

    public void classifyList(){
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/policy/classify/list", true);
        get(false, new OnInterfaceRespListener<TypeInfo>() {
            @Override
            public void requestSuccess(TypeInfo info) {
                iClassifyView.classifys(info.records);
            }
        });
    }

    public interface IClassifyView{
        void classifys(List<ClassifyInfo> classifys);
    }


}
