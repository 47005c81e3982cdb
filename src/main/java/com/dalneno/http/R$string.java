package com.dalneno.http;

public final class R$string {
    public static final int app_name = 2131297920;
}
