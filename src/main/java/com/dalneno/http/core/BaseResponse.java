/*
 * Result holder filled from one reply; isSuccess compares the reply's code against SUCCESS.
 */
package com.dalneno.http.core;

/**
 * One decoded reply: the reply headers' result code, message and Idf, the body text, and the
 * data a converter or Gson made of it.
 */
public class BaseResponse<T> {

    /** The result code that means success. */
    public static final int SUCCESS = 0;

    public String originJson;
    /**
     * Defaults to 0, which equals SUCCESS, so a response whose code was never set reports success.
     */
    public int statusCode;
    public String resultMsg;
    public String idf;
    private T data;

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
