package com.dalneno.http;

public final class R$layout {
    public static final int activity_main = 2130903072;
}
