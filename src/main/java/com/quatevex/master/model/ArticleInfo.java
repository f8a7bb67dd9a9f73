/*
 * Article record with display, author, read, collect, VIP and category fields. It extends
 * BasePageList parameterized with itself, so the same type also serves as a paged list of
 * articles.
 */
package com.quatevex.master.model;

import com.quatevex.master.common.BasePageList;

public class ArticleInfo extends BasePageList<ArticleInfo> {

    public String id;
    /**
     * 左侧图片链接
     */
    public String picUrlBef;
    /**
     * 标题
     */
    public String title;
    /**
     * 作者姓名
     */
    public String authorName;
    /**
     * 作者标签
     */
    public String authorLabel;
    /**
     *作者头像
     */
    public String authorPicUrl;
    /**
     * 文章图片
     */
    public String articlePicUrl;
    /**
     * 文章内容
     */
    public String articleContent;
    /**
     * 发布时间
     */
    public String publishTime;
    /**
     * 作者介绍
     */
    public String authorIntroduction;
    /**
     * 文章标签
     */
    public String tage;
    /**
     * 是否是vip文章
     */
    public int isVip;
    /**
     * Starts false for every new instance, unlike the fields above, which take Java defaults.
     */
    public boolean isEdit = false;
    /**
     * Selection state is kept as an int and starts at 0.
     */
    public int isSelect = 0;
    /**
     * 是否阅读
     * 0 否
     * 1 是
     */
    public int isRead;
    /**
     * 是否收藏
     */
    public int isCollect;
    /**
     * 文章类型id
     */
    public String classificationId;
    /**
     * 文章类型名字
     */
    public String classificationName;
    /**
     * 备注
     */
    public SysCommonConfig sysCommonConfig;


}
