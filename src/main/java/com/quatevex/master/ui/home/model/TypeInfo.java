/*
 * The paged result of a category list request: the records plus paging counters.
 */
package com.quatevex.master.ui.home.model;

import java.util.List;

public class TypeInfo {

    public List<ClassifyInfo> records;
    public Integer total;
    public Boolean searchCount;
    public Integer pages;
    public Integer current;
    public Integer size;


}
