package com.quatevex.master.common;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据: {records, total, current, size, pages}
 */
public class BasePageList<T> implements Serializable {
    public List<T> records;
    public int total;
    public int current;
    public int size;
    public int pages;
}
