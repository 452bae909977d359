/*
 * Holds 35 named int constants, with values between 2130968576 and 2130968621 and no value used
 * twice. No other class here reuses any of these values, because each class keeps to its own
 * separate range, so a number alone tells which class it came from.
 */
package com.bramerel.gallery3d;

public final class LayoutRes
{
	/**
	 * The first 23 fields take the consecutive values 2130968576 to 2130968598 in the order they
	 * are declared.
	 */
	public static final int abs__action_bar_home=2130968576; 
	public static final int abs__action_bar_tab=2130968577; 
	public static final int abs__action_bar_tab_bar_view=2130968578; 
	public static final int abs__action_bar_title_item=2130968579; 
	public static final int abs__action_menu_item_layout=2130968580; 
	public static final int abs__action_menu_layout=2130968581; 
	public static final int abs__action_mode_bar=2130968582; 
	public static final int abs__action_mode_close_item=2130968583; 
	public static final int abs__activity_chooser_view=2130968584; 
	public static final int abs__activity_chooser_view_list_item=2130968585; 
	public static final int abs__dialog_title_holo=2130968586; 
	public static final int abs__list_menu_item_checkbox=2130968587; 
	public static final int abs__list_menu_item_icon=2130968588; 
	public static final int abs__list_menu_item_layout=2130968589; 
	public static final int abs__list_menu_item_radio=2130968590; 
	public static final int abs__popup_menu_item_layout=2130968591; 
	public static final int abs__screen_action_bar=2130968592; 
	public static final int abs__screen_action_bar_overlay=2130968593; 
	public static final int abs__screen_simple=2130968594; 
	public static final int abs__screen_simple_overlay_action_mode=2130968595; 
	public static final int abs__search_dropdown_item_icons_2line=2130968596; 
	public static final int abs__search_view=2130968597; 
	public static final int abs__simple_dropdown_hint=2130968598; 
	/**
	 * From here the order breaks: these two spinner fields are 2130968620 and 2130968621, the
	 * highest in the class, yet they come before manage_offline_bar at 2130968612.
	 */
	public static final int sherlock_spinner_dropdown_item=2130968620; 
	public static final int sherlock_spinner_item=2130968621; 
	public static final int manage_offline_bar=2130968612; 
	public static final int action_mode=2130968601; 
	public static final int cropimage=2130968603; 
	public static final int details=2130968604; 
	public static final int details_list=2130968605; 
	public static final int dialog_picker=2130968607; 
	public static final int action_bar_text=2130968599; 
	public static final int gl_root_group=2130968610; 
	public static final int photo_frame=2130968616; 
	/**
	 * main is 2130968611, one below manage_offline_bar, so values that are close together here
	 * need not sit on nearby lines.
	 */
	public static final int main=2130968611; 
}
