package com.dalneno.http.core;

/**
 * Implementations turn a fetched response into data for the given idf, lid and tid.
 */
public interface IDataConverter {

    /**
     *
     * @param response          请求到的回包对象
     * @param idf               对应的idf
     * @param lid               对应的lid,大数据接口用的
     * @param requestTid        此次请求用的tid
     */
    public boolean convert(BaseResponse response,String idf,int lid,String requestTid);
}
