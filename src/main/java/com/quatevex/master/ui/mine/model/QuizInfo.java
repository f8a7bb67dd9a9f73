/*
 * One submitted question with its classify, text, creation time and picture URLs. It extends
 * BasePageList of its own type and is Serializable. QuizAdapter shows only description and
 * createTime.
 */
package com.quatevex.master.ui.mine.model;

import com.quatevex.master.common.BasePageList;

import java.io.Serializable;
import java.util.List;

public class QuizInfo extends BasePageList<QuizInfo> implements Serializable {

    public String id;
    public String description;
    public String classifyId;
    public String adviceQuestionName;
    public String createTime;
    public String classifyName;
    public List<String> picUrlLists;

}
