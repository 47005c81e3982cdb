/*
 * Generic result container that the worker methods return.
 */
package com.dalneno.http.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a worker makes of a reply: the result code and message, the items, and paging state.
 */
public class ServerResult<T> {

    /**
     * Defaults to 0; Abstract91LauncherWorker sets -1 on its failure results.
     */
    private int resultCode;
    private String resultMsg;
    /**
     * Starts as an empty list, so callers can iterate it without a null check unless it is
     * reassigned.
     */
    public List<T> itemList = new ArrayList<T>();
    public boolean atLastPage;
    public int mTotalCount;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
