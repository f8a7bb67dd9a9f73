/*
 * Fetches the list of report types and turns the raw JSON reply into ReportTypeInfo objects for
 * the view. The base is set up with String.class, so requestSuccess receives the reply as text. It
 * is parsed here as a JSON array of objects, each with "id" and "question".
 */
package com.quatevex.master.ui.mine.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.mvp.EntityType;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.model.ReportTypeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportTypePresneter extends BasePresenter {

    private ReportTypeView reportTypeView;
    /**
     * Kept across calls: each reply refills it, and the same list instance is passed to the view.
     */
    private List<ReportTypeInfo> list = new ArrayList<>();

    public ReportTypePresneter(Context context, ReportTypeView reportTypeView) {
        super(context, String.class, EntityType.ENTITY);
        this.reportTypeView = reportTypeView;
    }


    public void getReportType() {

        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/article/advice/adviceQuestionList", true);
        get("加载中...", new OnInterfaceRespListener<String>() {
            @Override
            public void requestSuccess(String response) {
                try {
                    // Cleared before parsing, so a second fetch replaces the entries instead of
                    // appending. If parsing fails partway, the list keeps the entries read so far.
                    list.clear();
                    // A reply of [{"id":"1","question":"Spam"}] yields one ReportTypeInfo with id
                    // "1" and question "Spam"; an empty array gives the view an empty list.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws if a key is missing. The loop then stops and the view
                        // gets reportTypeError instead.
                        String id = jsonObject.getString("id");
                        String question = jsonObject.getString("question");
                        list.add(new ReportTypeInfo(id, question));
                    }
                    reportTypeView.reportTypeDesc(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    reportTypeView.reportTypeError(e.getMessage());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception, String errorMess) {
                // Network or server failures reach the view through the same reportTypeError
                // callback as parse errors.
                reportTypeView.reportTypeError(errorMess);
            }
        });
    }


    public interface ReportTypeView {
        void reportTypeDesc(List<ReportTypeInfo> list);

        void reportTypeError(String errorMess);
    }
}
