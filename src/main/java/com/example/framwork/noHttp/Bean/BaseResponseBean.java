package com.example.framwork.noHttp.Bean;

/**
 * One answer of the backend: {"code":200,"message":"...","data":...}.
 * data is kept as text: a JSON string's value, or the JSON text of an object/array, null for null.
 */
public class BaseResponseBean {
    private int code;
    private String message;
    private String data;

    public BaseResponseBean(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
