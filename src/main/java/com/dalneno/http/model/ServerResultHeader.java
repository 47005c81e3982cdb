/*
 * Mutable holder filled field by field from a reply; isRequestOK combines the network flag with
 * the result code.
 */
package com.dalneno.http.model;

/**
 * The reply of a launcher-protocol request: its result headers and decoded body.
 */
public class ServerResultHeader {

    /**
     * When set, the header counts as failed whatever the result code holds.
     */
    private boolean bNetworkProblem;
    private int bodyEncryptType;
    private int resultCode;
    private String resultMessage;
    private String idf;
    private String responseJson;

    /** True when the request reached the server and its result code says success. */
    public boolean isRequestOK() {
        // Both defaults are false and 0, so a header that nobody filled in still reports OK.
        return !bNetworkProblem && resultCode == 0;
    }

    public void setbNetworkProblem(boolean bNetworkProblem) {
        this.bNetworkProblem = bNetworkProblem;
    }

    public int getBodyEncryptType() {
        return bodyEncryptType;
    }

    public void setBodyEncryptType(int bodyEncryptType) {
        this.bodyEncryptType = bodyEncryptType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIdf() {
        return idf;
    }

    public void setIdf(String idf) {
        this.idf = idf;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }
}
