/*
 * Holds one named int constant per id, which other code reads through static references; every
 * value lies between 2131165184 and 2131165310, and no two fields share one. Each field is a
 * static final int set to a literal, so javac copies its value into every class that reads it, and
 * a changed number only reaches those callers once they are recompiled too.
 */
package com.bramerel.gallery3d;

public final class IdRes
{
	/**
	 * The first sixteen fields, through abs__progress_horizontal, take the consecutive values
	 * 2131165184 to 2131165199 in declaration order.
	 */
	public static final int wrap_content=2131165184; 
	public static final int normal=2131165185; 
	public static final int listMode=2131165186; 
	public static final int tabMode=2131165187; 
	public static final int useLogo=2131165188; 
	public static final int showHome=2131165189; 
	public static final int homeAsUp=2131165190; 
	public static final int showTitle=2131165191; 
	public static final int showCustom=2131165192; 
	public static final int disableHome=2131165193; 
	public static final int abs__home=2131165194; 
	public static final int abs__up=2131165195; 
	public static final int abs__action_menu_divider=2131165196; 
	public static final int abs__action_menu_presenter=2131165197; 
	public static final int abs__progress_circular=2131165198; 
	public static final int abs__progress_horizontal=2131165199; 
	/**
	 * From here, declaration order and numeric order differ: action_cancel is 2131165310 but the
	 * next line, action_crop, is 2131165306, so a value cannot be derived from its neighbour's by
	 * adding one.
	 */
	public static final int action_cancel=2131165310; 
	public static final int action_crop=2131165306; 
	public static final int action_delete=2131165303; 
	public static final int action_details=2131165307; 
	public static final int action_done=2131165309; 
	public static final int action_rotate_ccw=2131165304; 
	public static final int action_rotate_cw=2131165305; 
	/**
	 * cancel, done and save also exist in StringRes with other values (cancel there is
	 * 2131492952), so after static on-demand imports of both classes an unqualified use of these
	 * names would not compile as ambiguous.
	 */
	public static final int cancel=2131165254; 
	public static final int done=2131165263; 
	public static final int save=2131165289; 
	public static final int gl_root_cover=2131165259; 
	public static final int gl_root_view=2131165258; 
	public static final int abs__action_mode_close_button=2131165210; 
	public static final int abs__activity_chooser_view_content=2131165211; 
	public static final int abs__default_activity_button=2131165214; 
	public static final int abs__expand_activities_button=2131165212; 
	public static final int abs__image=2131165213; 
	public static final int abs__action_bar=2131165224; 
	public static final int navigation_bar=2131165243; 
	public static final int abs__action_bar_title=2131165206; 
	public static final int abs__action_bar_subtitle=2131165207; 
	public static final int abs__title=2131165217; 
	public static final int abs__action_bar_container=2131165223; 
	public static final int abs__imageButton=2131165208; 
	public static final int edit_query=2131165229; 
	public static final int selection_menu=2131165244; 
	public static final int status=2131165262; 
	public static final int footer=2131165261; 
	public static final int gallery_root=2131165260; 
	public static final int progress=2131165257; 
	/**
	 * ChoiceRes also has a photo field, valued 2131755014, which is unrelated to this one, so the
	 * class qualifier decides which number is meant.
	 */
	public static final int photo=2131165269; 
	public static final int abs__action_context_bar=2131165225; 
	public static final int abs__action_mode_bar=2131165228; 
	public static final int abs__action_mode_bar_stub=2131165227; 
	public static final int abs__checkbox=2131165220; 
	public static final int abs__content=2131165219; 
	public static final int abs__icon=2131165216; 
	public static final int abs__list_item=2131165215; 
	public static final int abs__radio=2131165222; 
	public static final int abs__search_badge=2131165231; 
	public static final int abs__search_bar=2131165230; 
	public static final int abs__search_button=2131165232; 
	public static final int abs__search_close_btn=2131165237; 
	public static final int abs__search_edit_frame=2131165233; 
	public static final int abs__search_go_btn=2131165239; 
	public static final int abs__search_mag_icon=2131165234; 
	public static final int abs__search_plate=2131165235; 
	public static final int abs__search_src_text=2131165236; 
	public static final int abs__search_voice_btn=2131165240; 
	public static final int abs__shortcut=2131165221; 
	public static final int abs__split_action_bar=2131165226; 
	public static final int abs__submit_area=2131165238; 
	public static final int abs__textButton=2131165209; 
	public static final int abs__titleDivider=2131165218; 
	/**
	 * The six action_cluster_ fields fill 2131165297 to 2131165302 but are not declared in value
	 * order: time is 2131165298 and faces is 2131165302.
	 */
	public static final int action_cluster_album=2131165297; 
	public static final int action_cluster_faces=2131165302; 
	public static final int action_cluster_location=2131165299; 
	public static final int action_cluster_size=2131165301; 
	public static final int action_cluster_tags=2131165300; 
	public static final int action_cluster_time=2131165298; 
	public static final int action_filter_all=2131165290; 
	public static final int action_filter_image=2131165291; 
	public static final int action_filter_video=2131165292; 
	public static final int action_group_by=2131165288; 
	public static final int action_show_on_map=2131165308; 
	/**
	 * Though declared last, this field has 2131165205, just after the first block; the values
	 * 2131165200 to 2131165204 belong to no field here.
	 */
	public static final int action_toggle_full_caching=2131165205; 
}
