/*
 * Decides whether a country code is in a fixed set of served countries.
 */
package com.dalneno.android.launcher.newsdk.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The countries the news SDK serves.
 */
public class NewsCountryCode {

    private static final Set<String> DR_COUNTRIES = new HashSet<String>(Arrays.asList(
            "US", "GB", "CA", "AU", "IN", "ID", "PH", "MY", "SG", "BR", "MX", "RU", "DE", "FR"));

    public static boolean isDrAllow(String countryCode) {
        // Null gives false; upper-casing with Locale.US makes "id" match "ID" even where the
        // default locale would upper-case "i" differently.
        return countryCode != null && DR_COUNTRIES.contains(countryCode.toUpperCase(Locale.US));
    }
}
