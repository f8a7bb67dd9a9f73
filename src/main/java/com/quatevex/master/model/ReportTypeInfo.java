/*
 * Plain holder pairing a report type's id with the question text shown for it.
 */
package com.quatevex.master.model;

/**
 * 举报类型
 */
public class ReportTypeInfo {
    public String id;
    public String question;

    public ReportTypeInfo(String id, String question) {
        this.id = id;
        this.question = question;
    }
}
