/*
 * Runs one HTTP call per get, post, put or postImage. The caller's thread snapshots requestInfo
 * and the entity settings and may show a loading dialog. A shared daemon thread pool then builds
 * the request, reads the reply and parses it, and a main-thread handler passes the outcome to
 * deliver. deliver dismisses the dialog, lets the static filter set by init consume the answer,
 * and then calls requestSuccess or requestFailed, followed by requestFinish. init should run
 * before any request; otherwise baseUrl is empty and the url is the bare path. Replies are JSON
 * objects with code, message and data, and only code 200 counts as success.
 */
package com.example.framwork.mvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.framwork.R;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.FilterExecuteLinstener;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP requests of the presenters. The request map (requestInfo) holds "url" (path after the base
 * url), optionally "Authorization", and the parameters. Requests run on a background thread, the
 * listener is called on the main thread.
 */
public class BasePresenter {
    private static final String KEY_URL = "url";
    private static final String KEY_AUTH = "Authorization";
    private static final String DEFAULT_LOADING = "加载中...";
    private static final Gson GSON = new Gson();
    /**
     * Cached pool: idle threads are reused, a new thread is created when all are busy, and daemon
     * threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "fw-http");
        t.setDaemon(true);
        return t;
    });
    private static String baseUrl = "";
    private static FilterExecuteLinstener filter;

    protected Context context;
    /**
     * Raw map filled by subclasses before each call. request copies it, so changing it afterwards
     * does not affect a call already started.
     */
    protected HashMap requestInfo;
    /**
     * When entityClass is null, the success result is the BaseResponseBean itself (see parseData).
     */
    private Class<?> entityClass;
    private EntityType entityType;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public BasePresenter(Context context, Class<?> entityClass, EntityType entityType) {
        this.context = context;
        this.entityClass = entityClass;
        this.entityType = entityType;
    }

    public static void init(String url, FilterExecuteLinstener filterListener) {
        baseUrl = url == null ? "" : url;
        filter = filterListener;
    }

    public <T> void get(String loadingMsg, OnInterfaceRespListener<T> l) {
        request("GET", loadingMsg, null, l);
    }

    public <T> void get(boolean showLoading, OnInterfaceRespListener<T> l) {
        request("GET", showLoading ? DEFAULT_LOADING : null, null, l);
    }

    public <T> void post(String loadingMsg, OnInterfaceRespListener<T> l) {
        request("POST", loadingMsg, null, l);
    }

    public <T> void post(boolean showLoading, OnInterfaceRespListener<T> l) {
        request("POST", showLoading ? DEFAULT_LOADING : null, null, l);
    }

    public <T> void put(boolean showLoading, String loadingMsg, OnInterfaceRespListener<T> l) {
        // Example: put(true, null, l) shows "加载中...", put(true, "Saving", l) shows "Saving", and
        // put(false, anything, l) shows no dialog.
        request("PUT", showLoading ? (loadingMsg == null ? DEFAULT_LOADING : loadingMsg) : null, null, l);
    }

    /**
     * Multipart upload: each map entry is a file part named by its key (value: a path or a list of paths).
     */
    public <T> void postImage(boolean showLoading, HashMap<String, Object> files, OnInterfaceRespListener<T> l) {
        request("UPLOAD", showLoading ? DEFAULT_LOADING : null, files, l);
    }

    public <T> void postImage(String loadingMsg, HashMap<String, Object> files, OnInterfaceRespListener<T> l) {
        request("UPLOAD", loadingMsg, files, l);
    }

    /**
     * Multipart upload of several files, every part named "files".
     */
    public <T> void postImage(String loadingMsg, List<String> filePaths, OnInterfaceRespListener<T> l) {
        HashMap<String, Object> files = new HashMap<>();
        // A null list still sends a valid multipart body, just with no file parts.
        files.put("files", filePaths == null ? new ArrayList<String>() : filePaths);
        request("UPLOAD", loadingMsg, files, l);
    }

    private <T> void request(String method, String loadingMsg, HashMap<String, Object> files,
                             OnInterfaceRespListener<T> l) {
        // The copy matters because execute removes the url and Authorization keys from it.
        final HashMap<String, Object> info = requestInfo == null ? new HashMap<>() : new HashMap<String, Object>(requestInfo);
        final Class<?> cls = entityClass;
        final EntityType type = entityType;
        final Context ctx = context;
        l.bindContext(ctx);
        // The dialog is shown on the calling thread, so the request methods must be called from
        // the main thread.
        final AlertDialog dialog = showLoading(ctx, loadingMsg);
        EXECUTOR.execute(() -> {
            int httpCode = -1;
            BaseResponseBean bean = null;
            Object result = null;
            Exception error = null;
            String msg = null;
            try {
                HttpURLConnection conn = execute(ctx, method, info, files);
                httpCode = conn.getResponseCode();
                String body = readBody(conn);
                conn.disconnect();
                // A body that is not a JSON object with an int code, such as an empty error body
                // or an HTML page, throws here. bean then stays null and the failure message
                // carries the HTTP status, e.g. 502 gives 请求失败(502).
                try {
                    bean = parseBean(body);
                } catch (RuntimeException e) {
                    error = e;
                    msg = "请求失败(" + httpCode + ")";
                }
                // Data is parsed only for code 200; any other code is delivered as a failure with
                // the backend's message.
                if (bean != null && bean.getCode() == 200) {
                    try {
                        result = parseData(bean, cls, type);
                    } catch (RuntimeException e) {
                        error = e;
                        msg = e.getMessage();
                    }
                }
            } catch (IOException e) {
                error = e;
                msg = e.getMessage();
                httpCode = -1;
            }
            // The backend's code takes precedence over the HTTP status: HTTP 200 with
            // {"code":401,...} is reported as 401, and -1 marks a network or I/O failure.
            final int code = bean != null ? bean.getCode() : httpCode;
            final BaseResponseBean fBean = bean;
            final Object fResult = result;
            final Exception fError = error;
            // When parsing failed, the local message is used; otherwise the backend's message is
            // used, even on success.
            final String fMsg = bean != null && error == null ? bean.getMessage() : msg;
            // The handler moves delivery to the main thread, so listeners may touch views.
            new Handler(Looper.getMainLooper()).post(() -> deliver(ctx, dialog, code, fBean, fResult, fError, fMsg, l));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Context ctx, AlertDialog dialog, int code, BaseResponseBean bean, Object result,
                                    Exception error, String msg, OnInterfaceRespListener<T> l) {
        // Dismissed first, even when the screen is finishing and gets no answer.
        dismissLoading(ctx, dialog);
        // a screen that is closing or gone gets no answer: its views may be unbound already
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
            // This return happens outside the try, so such a screen also gets no requestFinish.
            return;
        }
        try {
            // If either filter check returns true, the filter consumes the answer and the listener
            // gets only requestFinish. The filter is skipped when no bean was parsed.
            if (bean != null && filter != null
                    && (filter.filterOperation(ctx, bean, false, code) || filter.logoutOfDate(bean, code))) {
                return;
            }
            if (bean != null && code == 200 && error == null) {
                // The unchecked cast relies on T matching what parseData built from entityClass
                // and entityType.
                l.requestSuccess((T) result);
            } else {
                l.requestFailed(code, bean, error, msg);
            }
        } finally {
            // requestFinish always follows success, failure or a filtered answer, even when a
            // listener call throws.
            l.requestFinish();
        }
    }

    private static HttpURLConnection execute(Context ctx, String method, HashMap<String, Object> info,
                                             HashMap<String, Object> files) throws IOException {
        // Both keys are removed from the copy, so they are sent as the path and a header rather
        // than as parameters.
        String path = String.valueOf(info.remove(KEY_URL));
        Object auth = info.remove(KEY_AUTH);
        String url = baseUrl + path;
        if ("GET".equals(method)) {
            String query = queryString(info);
            if (query.length() > 0) {
                // Example: baseUrl "…/api/", path "list?type=1" and params {page=2} give
                // "…/api/list?type=1&page=2"; queryString leaves out params with null values.
                url += (url.contains("?") ? "&" : "?") + query;
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds: 15 s to connect and 30 s to read.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setUseCaches(false);
        conn.setRequestProperty("Accept", "application/json");
        if (auth != null) {
            conn.setRequestProperty(KEY_AUTH, String.valueOf(auth));
        }
        if ("GET".equals(method)) {
            conn.setRequestMethod("GET");
        } else if ("UPLOAD".equals(method)) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A random boundary keeps the separator from appearing in the file bytes by chance.
            String boundary = "----fw" + UUID.randomUUID().toString().replace("-", "");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                writeMultipart(ctx, out, boundary, info, files);
            }
        } else {
            // PUT and plain POST send the remaining map as a UTF-8 JSON object.
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(GSON.toJson(info).getBytes(StandardCharsets.UTF_8));
            }
        }
        return conn;
    }

    private static String queryString(Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(valueText(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    // a list is sent as "a,b,c"
    private static String valueText(Object value) {
        // Each element goes through String.valueOf, so a list of 1, 2 and 3 becomes "1,2,3"; any
        // other value is converted directly.
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object o : (List<?>) value) {
                items.add(String.valueOf(o));
            }
            return TextUtils.join(",", items);
        }
        return String.valueOf(value);
    }

    private static void writeMultipart(Context ctx, OutputStream out, String boundary, Map<String, Object> params,
                                       Map<String, Object> files) throws IOException {
        // Text parts come first, each as a plain UTF-8 field; null values are skipped, as in the
        // query string.
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n"
                    + "Content-Type: text/plain; charset=utf-8\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(valueText(e.getValue()).getBytes(StandardCharsets.UTF_8));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        if (files != null) {
            for (Map.Entry<String, Object> e : files.entrySet()) {
                // A single path, a File, or a list of either is accepted; each element becomes its
                // own part under the same field name.
                List<?> paths = e.getValue() instanceof List ? (List<?>) e.getValue()
                        : Collections.singletonList(e.getValue());
                for (Object p : paths) {
                    if (p == null) {
                        continue;
                    }
                    String path = p instanceof File ? ((File) p).getAbsolutePath() : String.valueOf(p);
                    // The last path segment becomes the file name, e.g. "/sdcard/a/b.jpg" gives
                    // "b.jpg" with a guessed type of image/jpeg; unknown extensions fall back to
                    // application/octet-stream.
                    String name = Uri.parse(path).getLastPathSegment();
                    if (name == null) {
                        name = "file";
                    }
                    String mime = URLConnection.guessContentTypeFromName(name);
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + name + "\"\r\nContent-Type: "
                            + (mime == null ? "application/octet-stream" : mime) + "\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    try (InputStream in = openFile(ctx, path)) {
                        copy(in, out);
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        // The closing delimiter ends with "--", which marks the end of the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    // a plain path, or a content:// uri (what the picture picker gives on newer systems)
    private static InputStream openFile(Context ctx, String path) throws IOException {
        if (path.startsWith("content://") && ctx != null) {
            InputStream in = ctx.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("cannot open " + path);
            }
            return in;
        }
        return new FileInputStream(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        // Statuses of 400 and above are read from the error stream, so the backend's JSON reply is
        // still parsed.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            // An empty body then fails in parseBean and becomes a failure that carries the HTTP
            // status.
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream is = in) {
            copy(is, bytes);
        }
        return bytes.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    private static BaseResponseBean parseBean(String body) {
        JsonObject obj = JsonParser.parseString(body).getAsJsonObject();
        JsonElement data = obj.get("data");
        String dataText = null;
        if (data != null && !data.isJsonNull()) {
            // A string keeps its plain value, so "data":"abc" gives abc, while an object or array
            // keeps its JSON text, e.g. {"id":1}.
            dataText = data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        JsonElement message = obj.get("message");
        // A missing code throws, which request reports as a failed parse.
        return new BaseResponseBean(obj.get("code").getAsInt(),
                message == null || message.isJsonNull() ? null : message.getAsString(), dataText);
    }

    private static Object parseData(BaseResponseBean bean, Class<?> cls, EntityType type) {
        if (cls == null) {
            return bean;
        }
        if (type == EntityType.LIST) {
            // Null data on a LIST call gives an empty list rather than null.
            return bean.getData() == null ? new ArrayList<>()
                    : GSON.fromJson(bean.getData(), TypeToken.getParameterized(List.class, cls).getType());
        }
        // String entities get the raw text, so a JSON string is not parsed a second time.
        if (cls == String.class) {
            return bean.getData();
        }
        // Example: data {"id":1} with an entity class that has an id field yields that object with
        // id 1; null data gives null.
        return GSON.fromJson(bean.getData(), cls);
    }

    private static AlertDialog showLoading(Context ctx, String msg) {
        // No dialog is shown without a message, for a non-activity context, or for a finishing
        // screen; the null result then passes through to dismissLoading.
        if (msg == null || !(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(ctx).inflate(R.layout.fw_widget_loading_dialog, null);
        ((TextView) view.findViewById(R.id.fw_widget_loading_text)).setText(msg);
        AlertDialog dialog = new AlertDialog.Builder(ctx).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static void dismissLoading(Context ctx, AlertDialog dialog) {
        // The Activity cast is reached only for a non-null dialog, and showLoading creates a
        // dialog only for an Activity context.
        if (dialog != null && dialog.isShowing() && !((Activity) ctx).isDestroyed()) {
            dialog.dismiss();
        }
    }
}
