package com.dalneno.http;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131427429;
    public static final int activity_vertical_margin = 2131427493;
}
