package com.quatevex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's HTTP backend (AppConfig.SERVICE_PATH): answers every path the presenters
 * call from the in-memory {@link Store}, serves /imgs/ (legal pages, placeholder pictures, uploads),
 * and prints SMS codes instead of sending them. Loopback only; port from -Dbackend.port (8086),
 * files from -Dbackend.dir (stubs/server).
 */
public class BackendServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final long DAY = 24L * 3600 * 1000;
    private static final int TOKEN_DAYS = 30;
    private static final long SMS_VALID = 5 * 60 * 1000;
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Map<String, String> TYPES = Map.of("html", "text/html; charset=utf-8",
            "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif", "mp4", "video/mp4");

    private final HttpServer http;
    private final Path dir;
    private final String base;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) {
        BackendServer server = start(Integer.getInteger("backend.port", 8086));
        System.out.println("Backend listening on " + server.base);
    }

    /** port 0 picks a free one */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("backend.dir", "stubs/server")).toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // 数据文件里的图片地址写作 {imgs}name.png
        String seed = new String(Files.readAllBytes(dir.resolve("data.json")), UTF_8);
        store = GSON.fromJson(seed.replace("{imgs}", base + "/imgs/"), Store.class);
        store.articles.sort(Comparator.comparing((Store.Article a) -> Long.parseLong(a.publishTime)).reversed());
        store.vipConfigs.sort(Comparator.comparingInt(v -> v.vipType));
        http.createContext("/", this);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** the last code issued for this phone, null if none */
    public synchronized String smsCode(String phone) {
        Store.Sms sms = store.sms.get(phone);
        return sms == null ? null : sms.code;
    }

    /** a membership as a paid order gives it: extends an effective one, else starts now */
    public synchronized void grantVip(String phone, int vipType, long days) {
        plan(vipType);
        Store.User u = store.users.computeIfAbsent(phone, this::newUser);
        long now = System.currentTimeMillis();
        boolean effective = u.vipEnd > now;
        u.vipType = effective ? Math.max(u.vipType, vipType) : vipType;
        u.vipEnd = (effective ? u.vipEnd : now) + days * DAY;
    }

    public Store state() {
        return store;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/imgs/")) {
                serveFile(ex, path.substring(6));
            } else {
                answer(ex, 200, "成功", route(ex, path));
            }
        } catch (Refusal r) {
            answer(ex, r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            answer(ex, 500, "服务器错误: " + e, null);
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex, String path) throws IOException {
        if (path.equals("/api/file/upload/file") || path.equals("/api/file/upload/files")) {
            user(ex);
            return upload(ex, path.endsWith("/files"));
        }
        Map<String, Object> p = params(ex);
        if (path.equals("/api/login/api/sendPhoneSms")) {
            return sendSms(str(p, "userMobile"));
        }
        if (path.equals("/login")) {
            return login(p);
        }
        Store.User u = user(ex);
        switch (path) {
            case "/api/user/userInfo":
                return profile(u);
            case "/api/user/editInfo":
                return editUser(u, str(p, "nickName"), str(p, "pic"));
            case "/policy/classify/list":
                return page(store.classifies, 1, Math.max(1, store.classifies.size()));
            case "/policy/article/page": {
                String c = str(p, "classificationId");
                return articles(u, p, store.articles, a -> c == null || c.isEmpty() || c.equals(a.classificationId));
            }
            case "/policy/article/pageInfo": {
                String t = Objects.toString(str(p, "title"), "").trim();
                return articles(u, p, store.articles, a -> a.title.contains(t));
            }
            case "/policy/article/pageCollect":
                List<Store.Article> list = u.collected.stream().map(this::article).collect(Collectors.toList());
                return articles(u, p, list, a -> true);
            case "/policy/article/getInfoById":
                return readArticle(u, article(str(p, "id")));
            case "/article/collect/collectArticle": {
                String id = article(str(p, "id")).id;
                if (!u.collected.contains(id)) {
                    u.collected.add(0, id);
                }
                return null;
            }
            case "/article/collect/unCollectArticle":
                u.collected.remove(article(str(p, "id")).id);
                return null;
            case "/article/collect/unCollectArticleBach": {
                List<String> ids = list(p, "articleIdList");
                if (ids.isEmpty()) {
                    throw new Refusal(400, "请选择要取消收藏的文章");
                }
                u.collected.removeAll(ids);
                return null;
            }
            case "/article/question/add":
                return addQuestion(u, p);
            case "/article/question/page": {
                boolean mine = !"false".equals(str(p, "myQuestion"));
                List<Store.Question> qs = store.questions.stream().filter(q -> !mine || q.userId.equals(u.userId))
                        .collect(Collectors.toList());
                return page(qs, num(p, "current", 1), num(p, "size", 10));
            }
            case "/article/advice/adviceQuestionList":
                return store.adviceQuestions;
            case "/vip/config/getVipConfig":
                return store.vipConfigs;
            case "/vip/config/getMyVip":
                return myVip(u);
            case "/policy/vip/order/purchaseVip":
                return "GET".equals(ex.getRequestMethod()) ? purchaseLine(u) : purchase(u, p);
            default:
                throw new Refusal(404, "没有这个接口: " + path);
        }
    }

    private Object sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号");
        }
        Store.Sms sms = new Store.Sms();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.sentAt = System.currentTimeMillis();
        store.sms.put(phone, sms);
        System.out.println("SMS code for " + phone + ": " + sms.code);
        return null;
    }

    private Object login(Map<String, Object> p) {
        if (!"app".equals(str(p, "grant_type"))) {
            throw new Refusal(400, "不支持的登录方式");
        }
        String[] principal = Objects.toString(str(p, "principal"), "").split("@");
        if (principal.length != 3 || !principal[0].equals("SMS")) {
            throw new Refusal(400, "登录参数错误");
        }
        String phone = principal[1];
        Store.Sms sms = store.sms.get(phone);
        if (sms == null || sms.used || !sms.code.equals(Objects.toString(str(p, "credentials"), "").trim())) {
            throw new Refusal(400, "验证码错误");
        }
        if (sms.sentAt + SMS_VALID < System.currentTimeMillis()) {
            throw new Refusal(400, "验证码已失效，请重新获取");
        }
        sms.used = true;
        Store.User u = store.users.computeIfAbsent(phone, this::newUser);
        Store.Token token = new Store.Token();
        token.phone = phone;
        token.expiresAt = System.currentTimeMillis() + TOKEN_DAYS * DAY;
        String accessToken = hex(16);
        store.tokens.put(accessToken, token);
        Map<String, Object> m = profile(u);
        m.put("access_token", accessToken);
        m.put("token_type", "bearer");
        m.put("refresh_token", hex(16));
        m.put("expires_in", String.valueOf(TOKEN_DAYS * DAY / 1000));
        return m;
    }

    private Store.User newUser(String phone) {
        Store.User u = new Store.User();
        u.userId = String.valueOf(10001 + store.users.size());
        u.phone = phone;
        u.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
        u.pic = base + "/imgs/pic/avatar.png";
        return u;
    }

    private Store.User user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Store.Token t = auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7)
                ? store.tokens.get(auth.substring(7).trim()) : null;
        if (t == null || t.expiresAt < System.currentTimeMillis()) {
            throw new Refusal(401, "请先登录");
        }
        return store.users.get(t.phone);
    }

    private Map<String, Object> profile(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("pic", u.pic);
        return m;
    }

    private Object editUser(Store.User u, String nickName, String pic) {
        if (nickName != null) {
            nickName = nickName.trim();
            if (nickName.isEmpty() || nickName.length() > 20) {
                throw new Refusal(400, "昵称需为1到20个字");
            }
        }
        if (pic != null && !pic.isEmpty() && !pic.startsWith("http")) {
            throw new Refusal(400, "头像地址无效");
        }
        if (nickName != null) {
            u.nickName = nickName;
        }
        if (pic != null && !pic.isEmpty()) {
            u.pic = pic;
        }
        return profile(u);
    }

    private Store.Article article(String id) {
        for (Store.Article a : store.articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Refusal(400, "文章不存在");
    }

    private String classifyName(String id) {
        for (Store.Classify c : store.classifies) {
            if (c.id.equals(id)) {
                return c.name;
            }
        }
        return null;
    }

    private JsonObject row(Store.User u, Store.Article a) {
        JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
        o.addProperty("classificationName", classifyName(a.classificationId));
        o.addProperty("isRead", u.read.contains(a.id) ? 1 : 0);
        o.addProperty("isCollect", u.collected.contains(a.id) ? 1 : 0);
        return o;
    }

    private Object articles(Store.User u, Map<String, Object> p, List<Store.Article> all, Predicate<Store.Article> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Article a : all) {
            if (keep.test(a)) {
                JsonObject o = row(u, a);
                o.remove("articleContent");
                rows.add(o);
            }
        }
        return page(rows, num(p, "current", 1), num(p, "size", 10));
    }

    private Object readArticle(Store.User u, Store.Article a) {
        boolean effective = u.vipEnd > System.currentTimeMillis();
        if (a.isVip == 0 && !effective) {
            throw new Refusal(403, "会员已过期或未开通，开通会员后可阅读全文");
        }
        if (a.isVip == 2 && !(effective && u.vipType == 1)) {
            throw new Refusal(403, "本文为专家会员专享，开通专家会员后可阅读");
        }
        u.read.add(a.id);
        JsonObject o = row(u, a);
        o.add("sysCommonConfig", store.sysCommonConfig);
        return o;
    }

    private Map<String, Object> page(List<?> all, int current, int size) {
        int from = (int) Math.min(all.size(), (long) (current - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", all.subList(from, (int) Math.min(all.size(), (long) from + size)));
        m.put("total", all.size());
        m.put("current", current);
        m.put("size", size);
        m.put("pages", (all.size() + size - 1) / size);
        m.put("searchCount", true);
        return m;
    }

    private Object addQuestion(Store.User u, Map<String, Object> p) {
        String description = Objects.toString(str(p, "description"), "").trim();
        if (description.isEmpty()) {
            throw new Refusal(400, "请填写问题描述");
        }
        Store.Question q = new Store.Question();
        q.classifyId = str(p, "classifyId");
        if (q.classifyId != null && !q.classifyId.isEmpty()) {
            q.classifyName = classifyName(q.classifyId);
            if (q.classifyName == null) {
                throw new Refusal(400, "分类不存在");
            }
        }
        q.adviceQuestionId = str(p, "adviceQuestionId");
        if (q.adviceQuestionId != null && !q.adviceQuestionId.isEmpty()) {
            q.adviceQuestionName = store.adviceQuestions.stream().filter(a -> a.id.equals(q.adviceQuestionId))
                    .map(a -> a.question).findFirst().orElseThrow(() -> new Refusal(400, "举报类型不存在"));
        }
        q.id = String.valueOf(store.questions.size() + 1);
        q.userId = u.userId;
        q.articleName = str(p, "articleName");
        q.description = description;
        q.picUrlLists = list(p, "picUrlList");
        q.createTime = String.valueOf(System.currentTimeMillis());
        store.questions.add(0, q);
        return q;
    }

    private Object upload(HttpExchange ex, boolean many) throws IOException {
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) {
            throw new Refusal(400, "请以 multipart/form-data 上传文件");
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps every byte as one char
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        List<String> names = new ArrayList<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            Matcher name = PART_NAME.matcher(part.substring(0, h));
            Matcher file = FILE_NAME.matcher(part.substring(0, h));
            String data = part.substring(h + 4, part.length() - 2);
            if (name.find() && name.group(1).equals(many ? "files" : "file") && file.find() && !data.isEmpty()) {
                String ext = ext(file.group(1));
                String stored = hex(8) + (ext.matches("[a-z0-9]{1,5}") ? "." + ext : "");
                store.uploads.put(stored, data.getBytes(ISO_8859_1));
                names.add("upload/" + stored);
            }
        }
        if (names.isEmpty()) {
            throw new Refusal(400, "没有收到文件");
        }
        return many ? names.stream().map(n -> base + "/imgs/" + n).collect(Collectors.toList()) : names.get(0);
    }

    private Store.Vip plan(int vipType) {
        return store.vipConfigs.stream().filter(v -> v.vipType == vipType).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no plan of vipType " + vipType));
    }

    private Object myVip(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isEffective", u.vipEnd > System.currentTimeMillis() ? 1 : 0);
        m.put("vipType", u.vipType);
        if (u.vipEnd > 0) {
            m.put("id", u.userId);
            m.put("vipName", plan(u.vipType).vipName);
            m.put("endTime", String.valueOf(u.vipEnd));
        }
        return m;
    }

    private Object purchaseLine(Store.User u) {
        if (u.vipEnd <= System.currentTimeMillis()) {
            return "开通会员，畅读全部会员文章";
        }
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipEnd));
        if (u.vipType == 1) {
            return "您的" + plan(1).vipName + "将于" + end + "到期";
        }
        return "您的" + plan(0).vipName + "将于" + end + "到期，升级" + plan(1).vipName + "可阅读专家文章";
    }

    private Object purchase(Store.User u, Map<String, Object> p) {
        String payType = str(p, "payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new Refusal(400, "请选择支付方式");
        }
        Store.Vip plan = store.vipConfigs.stream().filter(v -> v.id.equals(str(p, "vipConfigId"))).findFirst()
                .orElseThrow(() -> new Refusal(400, "会员套餐不存在"));
        if (plan.vipType == 0 && u.vipType == 1 && u.vipEnd > System.currentTimeMillis()) {
            throw new Refusal(400, "您已是" + plan(1).vipName + "，无需购买" + plan.vipName);
        }
        Store.Order o = new Store.Order();
        o.id = String.valueOf(store.orders.size() + 1);
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + o.id;
        o.userId = u.userId;
        o.payType = Integer.parseInt(payType);
        o.vipConfigId = plan.id;
        o.vipConfigName = plan.vipName;
        o.vipDay = plan.vipDay;
        o.payMoney = plan.vipMoney;
        o.createTime = String.valueOf(System.currentTimeMillis());
        store.orders.add(o);
        String seconds = String.valueOf(System.currentTimeMillis() / 1000);
        if (o.payType == 1) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.orderNo);
            biz.addProperty("total_amount", String.format("%.2f", o.payMoney));
            biz.addProperty("subject", o.vipConfigName);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // The order string has no sign_type or sign. Alipay's app payment takes only an order
            // string signed by the merchant's server, but payV2 in this build reads nothing from
            // it.
            return "app_id=" + enc(store.pay.get("alipayAppId")) + "&biz_content=" + enc(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + enc(seconds) + "&version=1.0";
        }
        Map<String, String> wx = new LinkedHashMap<>();
        wx.put("appid", store.pay.get("wxAppId"));
        wx.put("noncestr", hex(16));
        wx.put("package", "Sign=WXPay");
        wx.put("partnerid", store.pay.get("wxPartnerId"));
        // The prepay id is built here from the order number; in WeChat Pay it is issued by
        // WeChat's unified order call.
        wx.put("prepayid", "wx" + o.orderNo);
        wx.put("timestamp", seconds);
        String signed = wx.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        // MD5 over the fields in key order, without the "&key=" and merchant API key that a WeChat
        // Pay version 2 signature appends before hashing.
        wx.put("sign", md5(signed));
        wx.put("packagevalue", wx.remove("package"));
        JsonObject info = GSON.toJsonTree(o).getAsJsonObject();
        info.add("wxPayInfo", GSON.toJsonTree(wx));
        return info;
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] bytes = rel.startsWith("upload/") ? store.uploads.get(rel.substring(7)) : null;
        Path root = dir.resolve("imgs");
        Path f = root.resolve(rel).normalize();
        if (bytes == null && f.startsWith(root) && Files.isRegularFile(f)) {
            bytes = Files.readAllBytes(f);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext(rel), "application/octet-stream"));
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private void answer(HttpExchange ex, int code, String message, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        byte[] bytes = GSON.toJson(o).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** query parameters plus the members of a JSON body */
    private Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        if (!body.isEmpty()) {
            try {
                p.putAll(JsonParser.parseString(body).getAsJsonObject().asMap());
            } catch (JsonParseException | IllegalStateException e) {
                throw new Refusal(400, "请求体需为 JSON 对象");
            }
        }
        return p;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        if (v instanceof JsonElement) {
            JsonElement e = (JsonElement) v;
            return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return (String) v;
    }

    /** a JSON array, or a GET value joined by "," */
    private static List<String> list(Map<String, Object> p, String key) {
        List<String> out = new ArrayList<>();
        if (p.get(key) instanceof JsonArray) {
            ((JsonArray) p.get(key)).forEach(e -> out.add(e.getAsString()));
        } else if (str(p, key) != null && !str(p, key).isEmpty()) {
            out.addAll(Arrays.asList(str(p, key).split(",")));
        }
        return out;
    }

    private static int num(Map<String, Object> p, String key, int def) {
        String s = str(p, key);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            int n = Integer.parseInt(s.trim());
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal(400, key + " 需为正整数");
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, UTF_8);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** an answer with a code other than 200 */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
