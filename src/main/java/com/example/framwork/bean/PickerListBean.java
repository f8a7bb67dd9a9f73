package com.example.framwork.bean;

/**
 * An item of a picker list (PickerUtil, CustomSelectTextView).
 */
public abstract class PickerListBean {

    public abstract String getName();

    public abstract Integer getId();

    public abstract String getSId();
}
