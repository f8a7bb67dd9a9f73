/*
 * A category entry that can be listed in a picker, holding a name, a string id and image fields.
 */
package com.quatevex.master.ui.home.model;

import com.example.framwork.bean.PickerListBean;

public class ClassifyInfo extends PickerListBean {

    public String id;
    public String name;
    public String picUrl;
    public String selectPicUrl;

    public int pic;
    public int selectPic;
    public int select = 0;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getId() {
        // Always 0, so the category's real key is the string id from getSId.
        return 0;
    }

    @Override
    public String getSId() {
        return id;
    }

}
