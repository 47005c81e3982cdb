/*
 * Pairs a country with a language; both are final, so a value never changes after construction.
 */
package com.dalneno.android.launcher.newsdk.model;

/**
 * The country and language a page of news was fetched for.
 */
public class NewsLocal {

    private final String country;
    private final String language;

    public NewsLocal(String country, String language) {
        this.country = country;
        this.language = language;
    }
}
