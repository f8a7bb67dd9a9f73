package com.quatevex.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's database: in-memory state, seeded by Gson from stubs/server/data.json
 * (classifications, articles, plans, report questions); users, codes, tokens, questions, orders and
 * uploads are added while the server runs.
 */
public class Store {
    public List<Classify> classifies = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    /** 会员套餐, sorted by vipType: elite (0) first, expert (1) second */
    public List<Vip> vipConfigs = new ArrayList<>();
    public List<Advice> adviceQuestions = new ArrayList<>();
    public JsonObject sysCommonConfig;
    /** wxAppId, wxPartnerId, alipayAppId put into the order data */
    public Map<String, String> pay = new HashMap<>();

    /** users by phone number */
    public Map<String, User> users = new LinkedHashMap<>();
    public Map<String, Sms> sms = new HashMap<>();
    /** access_token -> session */
    public Map<String, Token> tokens = new HashMap<>();
    /** newest first */
    public List<Question> questions = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** stored name -> bytes, served as /imgs/upload/<name> */
    public Map<String, byte[]> uploads = new HashMap<>();

    public static class Classify {
        public String id;
        public String name;
        public String picUrl;
        public String selectPicUrl;
    }

    public static class Article {
        public String id;
        public String classificationId;
        public String title;
        public String tage;
        /** 0 会员, 1 免费, 2 专家会员 */
        public int isVip;
        public String authorName;
        public String authorLabel;
        public String authorPicUrl;
        public String authorIntroduction;
        public String articlePicUrl;
        public String picUrlBef;
        public String publishTime;
        public String articleContent;
    }

    public static class Vip {
        public String id;
        public int vipType;
        public String vipName;
        public int vipDay;
        public double vipMoney;
        public String vipPicUrl;
        public String picUrlBef;
        public String vipInfoPicUrl;
        public String vipPagePicUrl;
        public String vipPagePicUrlAsh;
        public String vipPagePicUrlSelect;
        public List<Map<String, String>> vipLegalInfoList = new ArrayList<>();
    }

    public static class Advice {
        public String id;
        public String question;
    }

    public static class User {
        public String userId;
        public String phone;
        public String nickName;
        public String pic;
        public int vipType;
        /** epoch ms the membership ends; 0 = never had one */
        public long vipEnd;
        /** collected article ids, newest first */
        public List<String> collected = new ArrayList<>();
        public Set<String> read = new LinkedHashSet<>();
    }

    public static class Question {
        public String id;
        public String userId;
        public String articleName;
        public String classifyId;
        public String classifyName;
        public String description;
        public List<String> picUrlLists;
        public String adviceQuestionId;
        public String adviceQuestionName;
        public String createTime;
    }

    public static class Order {
        public String id;
        public String orderNo;
        public String userId;
        public int payType;
        public String vipConfigId;
        public String vipConfigName;
        public int vipDay;
        public double payMoney;
        /** 0 未支付, 1 已支付 */
        public int orderStatus;
        public String createTime;
    }

    public static class Sms {
        public String code;
        public long sentAt;
        public boolean used;
    }

    public static class Token {
        public String phone;
        public long expiresAt;
    }
}
