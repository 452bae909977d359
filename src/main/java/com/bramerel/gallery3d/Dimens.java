/*
 * Holds int identifiers as public static final fields, one per name, for other classes to read.
 * Most are initialised with hex literals in their declarations, so they are compile-time constants
 * that Java copies into any class that uses them. The fields from album_slot_gap through
 * albumset_title_offset are instead assigned in the static block with decimal literals, so they
 * are read from this class at run time. The class has no methods.
 */
package com.bramerel.gallery3d;

/**
 * Wrapper class fo resource Dimension.
 * 
 */
public final class Dimens {
    /**
     * Fields are declared in alphabetical order by name, and the values do not follow that order:
     * for example subtitle_bottom_margin holds 0x7f0a0006 but is declared before
     * subtitle_text_size, which holds 0x7f0a0004.
     */
    public static final int abs__action_bar_default_height = 0x7f0a0001;
    public static final int abs__action_bar_icon_vertical_padding = 0x7f0a0002;
    public static final int abs__action_bar_subtitle_bottom_margin = 0x7f0a0006;
    public static final int abs__action_bar_subtitle_text_size = 0x7f0a0004;
    public static final int abs__action_bar_subtitle_top_margin = 0x7f0a0005;
    public static final int abs__action_bar_title_text_size = 0x7f0a0003;
    public static final int abs__action_button_min_width = 0x7f0a0007;
    public static final int abs__alert_dialog_title_height = 0x7f0a0008;
    public static final int abs__config_prefDialogWidth = 0x7f0a0000;
    public static final int abs__dialog_min_width_major = 0x7f0a0009;
    public static final int abs__dialog_min_width_minor = 0x7f0a000a;
    public static final int abs__dropdownitem_icon_width = 0x7f0a000d;
    public static final int abs__dropdownitem_text_padding_left = 0x7f0a000b;
    public static final int abs__dropdownitem_text_padding_right = 0x7f0a000c;
    public static final int abs__search_view_preferred_width = 0x7f0a000f;
    public static final int abs__search_view_text_min_width = 0x7f0a000e;
    public static final int action_bar_arrow_margin_left = 0x7f0a0034;
    public static final int action_bar_arrow_margin_right = 0x7f0a0035;
    public static final int action_bar_icon_padding_left = 0x7f0a0036;
    public static final int action_bar_icon_padding_right = 0x7f0a0037;
    public static final int action_bar_icon_padding_vertical = 0x7f0a0041;
    public static final int action_button_min_width = 0x7f0a0010;
    public static final int action_button_padding_horizontal = 0x7f0a0038;
    public static final int action_button_padding_vertical = 0x7f0a0042;
    /**
     * These nine fields are blank finals. Because they have no initialiser, they are not constant
     * expressions, so they cannot be used as switch case labels or in annotation values.
     */
    public static final int album_slot_gap;
    public static final int albumset_count_font_size;
    public static final int albumset_count_offset;
    public static final int albumset_icon_size;
    public static final int albumset_label_background_height;
    public static final int albumset_left_margin;
    public static final int albumset_slot_gap;
    public static final int albumset_title_font_size;
    public static final int albumset_title_offset;
    public static final int appwidget_height = 0x7f0a001f;
    public static final int appwidget_width = 0x7f0a001e;
    public static final int cache_pin_margin = 0x7f0a002c;
    public static final int cache_pin_size = 0x7f0a002b;
    public static final int crop_indicator_size = 0x7f0a0040;
    public static final int effect_icon_size = 0x7f0a0031;
    public static final int effect_label_margin_top = 0x7f0a0030;
    public static final int effect_label_text_size = 0x7f0a002e;
    public static final int effect_label_width = 0x7f0a002f;
    public static final int effect_padding_horizontal = 0x7f0a0032;
    public static final int effect_tool_panel_padding_bottom = 0x7f0a003b;
    public static final int effect_tool_panel_padding_top = 0x7f0a003a;
    public static final int effects_container_padding = 0x7f0a0033;
    public static final int effects_menu_container_width = 0x7f0a0039;
    public static final int manage_cache_bottom_height = 0x7f0a002d;
    public static final int seekbar_height = 0x7f0a003d;
    public static final int seekbar_padding_horizontal = 0x7f0a003e;
    public static final int seekbar_padding_vertical = 0x7f0a003f;
    public static final int seekbar_width = 0x7f0a003c;
    public static final int stack_photo_height = 0x7f0a0021;
    public static final int stack_photo_width = 0x7f0a0020;
    static {
        // Java requires each blank final above to be assigned exactly once here. Leaving one out,
        // or assigning one twice, is a compile error.
        album_slot_gap = 2131361834;
        albumset_count_font_size = 2131361831;
        albumset_count_offset = 2131361829;
        albumset_icon_size = 2131361833;
        albumset_label_background_height = 2131361827;
        albumset_left_margin = 2131361832;
        albumset_slot_gap = 2131361826;
        albumset_title_font_size = 2131361830;
        albumset_title_offset = 2131361828;
    }

}
