package com.dalneno.android.launcher91.commonlibrary;

/**
 * The common library's resources, as an Android library's R holds them: the app's own ids.
 */
public final class R {

    public static final class string {
        public static final int permission_power_widget_msg = com.apps.magiclauncher.R.string.permission_power_widget_msg;
        public static final int permission_system_switch_widget_msg = com.apps.magiclauncher.R.string.permission_system_switch_widget_msg;
        public static final int permission_writing_settings_msg = com.apps.magiclauncher.R.string.permission_writing_settings_msg;
    }

    /**
     * Integer IDs for animation resources, assigned by the Android resource build tools. Each field is
     * a compile-time constant, so callers inline its value. If an ID changes, the code using it must
     * be recompiled. Refer to these by name, never by literal number.
     */
    public static final class anim {
        /**
         * Each ID follows the 0xPPTTEEEE layout: 0x7f is the package, 0x04 is the anim type, and the
         * low 16 bits are the entry index. Here abc_fade_in is entry 0.
         */
        public static final int abc_fade_in = 0x7f040000;
        public static final int abc_fade_out = 0x7f040001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
        public static final int abc_popup_enter = 0x7f040003;
        public static final int abc_popup_exit = 0x7f040004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
        public static final int abc_slide_in_bottom = 0x7f040006;
        public static final int abc_slide_in_top = 0x7f040007;
        public static final int abc_slide_out_bottom = 0x7f040008;
        public static final int abc_slide_out_top = 0x7f040009;
        /**
         * Entry indexes need not be contiguous. cycle_7 is entry 0x1e (30), straight after entry 9,
         * but every value stays unique within the type.
         */
        public static final int cycle_7 = 0x7f04001e;
        public static final int design_bottom_sheet_slide_in = 0x7f04001f;
        public static final int design_bottom_sheet_slide_out = 0x7f040020;
        public static final int design_fab_in = 0x7f040021;
        public static final int design_fab_out = 0x7f040022;
        public static final int design_snackbar_in = 0x7f040023;
        public static final int design_snackbar_out = 0x7f040024;
        public static final int fade_in_slow = 0x7f040027;
        public static final int fade_out_fast = 0x7f040028;
        public static final int mobo_dialog_animation_in = 0x7f04002b;
        public static final int mobo_dialog_animation_out = 0x7f04002c;
        public static final int popshortcutmenu_grow_from_bottom = 0x7f04002d;
        public static final int popshortcutmenu_grow_from_bottomleft_to_topright = 0x7f04002e;
        public static final int popshortcutmenu_grow_from_bottomright_to_topleft = 0x7f04002f;
        public static final int popshortcutmenu_grow_from_top = 0x7f040030;
        public static final int popshortcutmenu_grow_from_topleft_to_bottomright = 0x7f040031;
        public static final int popshortcutmenu_grow_from_topright_to_bottomleft = 0x7f040032;
        public static final int popshortcutmenu_shrink_from_bottom = 0x7f040033;
        public static final int popshortcutmenu_shrink_from_bottomleft_to_topright = 0x7f040034;
        public static final int popshortcutmenu_shrink_from_bottomright_to_topleft = 0x7f040035;
        public static final int popshortcutmenu_shrink_from_top = 0x7f040036;
        public static final int popshortcutmenu_shrink_from_topleft_to_bottomright = 0x7f040037;
        public static final int popshortcutmenu_shrink_from_topright_to_bottomleft = 0x7f040038;
        public static final int popup_drawer_menu_enter = 0x7f040039;
        public static final int popup_drawer_menu_exit = 0x7f04003a;
        public static final int popup_enter_dropdown = 0x7f04003e;
        public static final int popup_exit_dropdown = 0x7f040040;
        public static final int popupmenu_in = 0x7f040043;
        public static final int popupmenu_out = 0x7f040044;
        public static final int push_bottom_in = 0x7f040045;
        public static final int push_bottom_out = 0x7f040046;
        public static final int push_top_in = 0x7f04004c;
        public static final int push_top_out = 0x7f04004d;
        public static final int shake = 0x7f04004f;
        public static final int tooltip_enter = 0x7f040055;
        public static final int tooltip_exit = 0x7f040056;
        public static final int workspace_app_enter = 0x7f04005b;
    }
}
