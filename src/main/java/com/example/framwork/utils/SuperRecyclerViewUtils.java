/*
 * Drives a paged list end to end. The constructor wires the adapter, the pull-to-refresh and
 * load-more listeners and the error view's reload tap, then starts page 1 right away. Each load
 * numbers itself in requestNo and sends the callback's map through a private BasePresenter
 * subclass. On success it parses the data text with Gson into rows and settles the refresh layout
 * before it hands the rows to CallBack.onFinish. The default onFinish reaches the adapter and the
 * LoadDataLayout through the back-reference that the constructor stores in the callback.
 */
package com.example.framwork.utils;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.widget.LoadDataLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list: GET callBack.initRequestInfo(page), rows from data.records (or data itself when not
 * paging) as callBack.onConvertClass(); page 1 on start, on pull-to-refresh and on refresh(), the
 * next page on load-more until a page is shorter than its "size".
 */
public class SuperRecyclerViewUtils {
    private static final Gson GSON = new Gson();

    private SmartRefreshLayout refreshLayout;
    private LoadDataLayout loadDataLayout;
    private BaseQuickAdapter adapter;
    private CallBack callBack;
    private ListPresenter presenter;
    /**
     * This is the last page that loaded successfully. Load-more asks for currentPage + 1, and the
     * value changes only on success, so a failed load-more asks for the same page again.
     */
    private int currentPage = 1;
    // number of the latest request; answers of older ones are dropped
    private int requestNo;

    public SuperRecyclerViewUtils(Activity activity, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
                                  LoadDataLayout loadDataLayout, BaseQuickAdapter adapter, CallBack callBack) {
        this.refreshLayout = refreshLayout;
        this.loadDataLayout = loadDataLayout;
        this.adapter = adapter;
        this.callBack = callBack;
        // The default onFinish needs this link to reach the adapter. If one CallBack is given to
        // two instances, it points at the later one.
        callBack.utils = this;
        presenter = new ListPresenter(activity);
        // A layout manager that was set beforehand, in XML or in code, is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            // Load-more is only offered when the callback pages. A non-paging list only refreshes.
            refreshLayout.setEnableLoadMore(callBack.isPaging());
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout layout) {
                    load(1);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout layout) {
                    load(currentPage + 1);
                }
            });
        }
        if (loadDataLayout != null) {
            loadDataLayout.setOnReloadListener(v -> refresh());
        }
        // This calls callBack.initRequestInfo(1) synchronously, so the callback must be ready to
        // build a request before the constructor returns.
        refresh();
    }

    /**
     * Reloads page 1.
     */
    public void refresh() {
        // The loading view is only shown over an empty list. A refresh of a list that already has
        // rows keeps those rows visible.
        if (loadDataLayout != null && adapter.getData().isEmpty()) {
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        }
        load(1);
    }

    private void load(final int page) {
        // For example, a pull refresh gets no 5 while load-more no 4 is still pending. The answer
        // to no 4 then fails the check below and is dropped.
        final int no = ++requestNo;
        // The map is kept so that its "size" can be read when the answer arrives.
        final HashMap info = callBack.initRequestInfo(page);
        presenter.load(info, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                if (no != requestNo) {
                    return;
                }
                List rows;
                int size;
                try {
                    // data is JSON text. Malformed text makes parseString throw a
                    // RuntimeException, which the catch below turns into a failure.
                    JsonElement data = bean.getData() == null ? null : JsonParser.parseString(bean.getData());
                    JsonElement records = data;
                    // The "size" that was asked for is the default. A primitive "size" in a paged
                    // answer overrides it.
                    size = sizeOf(info.get("size"));
                    if (callBack.isPaging() && data != null && data.isJsonObject()) {
                        JsonObject pageData = data.getAsJsonObject();
                        records = pageData.get("records");
                        if (pageData.has("size") && pageData.get("size").isJsonPrimitive()) {
                            size = pageData.get("size").getAsInt();
                        }
                    }
                    // The element type comes from TypeToken.getParameterized(List,
                    // onConvertClass()). Missing, null or non-array records give an empty list
                    // instead of an error.
                    rows = records == null || !records.isJsonArray() ? new ArrayList<>()
                            : GSON.fromJson(records, TypeToken.getParameterized(List.class, callBack.onConvertClass()).getType());
                } catch (RuntimeException e) {
                    // A parse error takes the failure path of this same request, which shows the
                    // toast, ends the refresh with failure and may show the error view.
                    requestFailed(bean.getCode(), bean, e, e.getMessage());
                    return;
                }
                // With size 10, a page of 10 rows leaves more to load and 7 rows means no more. A
                // full last page costs one extra load-more that returns 0 rows. A non-paging list
                // is always complete.
                boolean noMore = !callBack.isPaging() || rows.size() < size;
                currentPage = page;
                if (refreshLayout != null) {
                    if (page == 1) {
                        // while refreshing, setNoMoreData(true) also ends the refresh
                        refreshLayout.setNoMoreData(noMore);
                        if (!noMore) {
                            refreshLayout.finishRefresh();
                        }
                    } else if (noMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // This runs after the refresh layout has settled, so an override of onFinish sees
                // the header or footer already finished.
                callBack.onFinish(page, rows);
            }

            @Override
            public void requestFailed(int httpCode, BaseResponseBean bean, Exception e, String msg) {
                if (no != requestNo) {
                    // A stale load-more failure still closes the footer with failure. A stale
                    // page-1 failure changes nothing.
                    if (page > 1 && refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                    return;
                }
                // The default shows msg as a toast when a context was bound and msg is not empty.
                super.requestFailed(httpCode, bean, e, msg);
                if (refreshLayout != null) {
                    if (page == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
                // The error view only replaces an empty list. When rows are already shown, the
                // toast is the only sign of the failure.
                if (loadDataLayout != null && adapter.getData().isEmpty()) {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                }
            }
        });
    }

    // page size asked for; 10 when the request does not say
    private static int sizeOf(Object size) {
        try {
            // "20" or 20 gives 20. null gives 10, and so does text that is not a number, such as
            // "abc".
            return size == null ? 10 : Integer.parseInt(String.valueOf(size));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    // sends one list request (requestInfo is only reachable from a subclass)
    private static class ListPresenter extends BasePresenter {

        ListPresenter(Activity activity) {
            super(activity);
        }

        void load(HashMap info, OnInterfaceRespListener<BaseResponseBean> listener) {
            // requestInfo is the presenter's shared field. It is set just before each get, so
            // every request carries its own page's map.
            requestInfo = info;
            get(false, listener);
        }
    }

    public abstract static class CallBack {
        private SuperRecyclerViewUtils utils;

        /**
         * Returns the query of the given page. Its "size" entry, if any, is the page size that the
         * noMore test uses.
         */
        public abstract HashMap initRequestInfo(int page);

        /**
         * This is the class of one row, used as the element type when Gson parses the rows.
         */
        public abstract Class onConvertClass();

        /**
         * When this is false, the whole data array is one page, data.records and "size" are
         * ignored, and load-more stays off.
         */
        public boolean isPaging() {
            return false;
        }

        /**
         * response: the page's rows (a List of onConvertClass()). Page 1 replaces the adapter's
         * data, later pages append; no rows at all shows the empty state.
         */
        @SuppressWarnings("unchecked")
        public void onFinish(int page, Object response) {
            // utils stays null until this callback has been passed to a constructor. Before that,
            // rows are dropped.
            if (utils == null) {
                return;
            }
            // Anything that is not a List is treated as no rows, so page 1 clears the adapter.
            List rows = response instanceof List ? (List) response : new ArrayList();
            if (page == 1) {
                utils.adapter.setList(rows);
            } else {
                utils.adapter.addData(rows);
            }
            if (utils.loadDataLayout != null) {
                utils.loadDataLayout.setStatus(utils.adapter.getData().isEmpty()
                        ? LoadDataLayout.EMPTY : LoadDataLayout.SUCCESS);
            }
        }
    }
}
