/*
 * Stateless helpers: partial URL encoding, the Idf lookup key, and lenient number parsing used to
 * pull a business code off a URL path.
 */
package com.dalneno.http.util;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

/**
 * URL and number helpers of the HTTP SDK.
 */
public class Util {

    /**
     * Percent-encodes, as UTF-8, only what may not stand in a URL (spaces, controls, non-ASCII),
     * so a whole URL keeps its ':', '/', '?', '&' and '='.
     */
    public static String utf8URLencode(String text) {
        // Null gives an empty string, not an exception.
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Printable ASCII passes through, including '%', so text already percent-encoded is
            // not encoded twice; Pixel 7 becomes Pixel%207.
            if (c > ' ' && c < 0x7f) {
                sb.append(c);
                continue;
            }
            try {
                // Each UTF-8 byte becomes its own escape: é gives %C3%A9.
                for (byte b : String.valueOf(c).getBytes("UTF-8")) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            } catch (UnsupportedEncodingException e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The key an Idf is stored under: the URL and the body fields in name order. */
    public static String getActionKey(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        // TreeMap sorts by key, so {b=2, a=1} on url u gives u|a=1|b=2; params must be non-null.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            sb.append('|').append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** The number in the text, blanks around it ignored; -1 when it holds none. */
    public static int strToInt(String text) {
        try {
            // Null text also lands in the catch and returns -1, as does a number beyond int range.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** The number that ends the URL's path: the business code, 3003 for .../distributeaction/3003. */
    public static int getInNumberByUrl(String url) {
        if (url == null) {
            return -1;
        }
        // The query is dropped first, so .../3003?p=1 still yields 3003.
        int end = url.indexOf('?');
        String path = end < 0 ? url : url.substring(0, end);
        int start = path.length();
        // Walks back over the trailing digits; a path ending in a letter or a slash leaves start
        // at the end, and -1 is returned.
        while (start > 0 && Character.isDigit(path.charAt(start - 1))) {
            start--;
        }
        return start == path.length() ? -1 : strToInt(path.substring(start));
    }
}
