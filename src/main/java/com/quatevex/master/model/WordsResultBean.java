/*
 * Serializable holder for one string of words, the element type of TakeInfo's result list.
 */
package com.quatevex.master.model;

import android.os.Parcel;

import java.io.Serializable;

public class WordsResultBean implements Serializable {
    public String words;

    public WordsResultBean() {
    }

    protected WordsResultBean(Parcel in) {
        words = in.readString();
    }

}
