/*
 * Holds int identifiers as public static final fields. Six are constants with hex literal
 * initialisers. The last two are blank finals set in the static block, so they are read at run
 * time and cannot be used as switch case labels.
 */
package com.bramerel.gallery3d;

/**
 * Wrapper class for boolean resources.
 */
public final class Ids {
    public static final int abs__action_bar_embed_tabs = 0x7f080000;
    public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f080002;
    public static final int abs__config_actionMenuItemAllCaps = 0x7f080004;
    public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f080005;
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f080003;
    public static final int abs__split_action_bar_is_narrow = 0x7f080001;
    public static final int picker_is_dialog;
    public static final int show_action_bar_title;
    static {
        // Each of the two blank finals must be assigned exactly once in this block, or the class
        // does not compile.
        picker_is_dialog = 2131230732;
        show_action_bar_title = 2131230731;
    }

}
