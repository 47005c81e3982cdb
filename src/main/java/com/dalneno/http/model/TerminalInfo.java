/*
 * Plain record of one terminal id, together with the device and app values sent when it was
 * requested and stored alongside it.
 */
package com.dalneno.http.model;

/**
 * A terminal id and the device values it was issued for.
 */
public class TerminalInfo {
    public String modelName;
    public String romVersion;
    public String channel;
    public String versionName;
    public String cuid;
    public String countryCode;
    public String lang;
    public String id;
}
