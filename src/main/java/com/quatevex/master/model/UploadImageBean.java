/*
 * Serializable upload result holding an id, a thumbnail value and a URL.
 */
package com.quatevex.master.model;

import java.io.Serializable;

/**
 * ClassName: UploadImageBean
 * Description:上传图片或者文件
 */
public class UploadImageBean implements Serializable {
    public String id;
    public String thumb;
    public String url;
}
