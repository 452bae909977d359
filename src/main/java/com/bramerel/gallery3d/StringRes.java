/*
 * Holds 190 named int constants whose values fill the range 2131492864 to 2131493053 with no gap,
 * each value used by exactly one field. As constant variables they are copied into callers at
 * compile time, so a renumbering needs every user to be rebuilt. Several names repeat names in
 * IdRes, ChoiceRes or LayoutRes with different values, so the class qualifier decides which number
 * is meant.
 */
package com.bramerel.gallery3d;

public final class StringRes
{
	/**
	 * These first fifteen abs__ fields take 2131492864 to 2131492878 in line order.
	 */
	public static final int abs__action_bar_home_description=2131492864; 
	public static final int abs__action_bar_up_description=2131492865; 
	public static final int abs__action_menu_overflow_description=2131492866; 
	public static final int abs__action_mode_done=2131492867; 
	public static final int abs__activity_chooser_view_see_all=2131492868; 
	public static final int abs__activity_chooser_view_dialog_title_default=2131492869; 
	public static final int abs__share_action_provider_share_with=2131492870; 
	public static final int abs__activitychooserview_choose_application=2131492871; 
	public static final int abs__shareactionprovider_share_with=2131492872; 
	public static final int abs__shareactionprovider_share_with_application=2131492873; 
	public static final int abs__searchview_description_search=2131492874; 
	public static final int abs__searchview_description_query=2131492875; 
	public static final int abs__searchview_description_clear=2131492876; 
	public static final int abs__searchview_description_submit=2131492877; 
	public static final int abs__searchview_description_voice=2131492878; 
	/**
	 * From photoeditor_name through vignette, the values run from 2131492879 to 2131492912, rising
	 * by one per line.
	 */
	public static final int photoeditor_name=2131492879; 
	public static final int loading_failure=2131492880; 
	public static final int saving_failure=2131492881; 
	public static final int photo_saved=2131492882; 
	public static final int discard_unsaved_photo=2131492883; 
	public static final int yes=2131492884; 
	/**
	 * save here is 2131492885, not IdRes.save's 2131165289; cancel, done and details split the
	 * same way, so changing the class prefix silently changes the value.
	 */
	public static final int save=2131492885; 
	public static final int autofix=2131492886; 
	/**
	 * ChoiceRes also has a crop field, whose value 2131755009 is unrelated to this one.
	 */
	public static final int crop=2131492887; 
	public static final int crossprocess=2131492888; 
	public static final int documentary=2131492889; 
	public static final int doodle=2131492890; 
	public static final int duotone=2131492891; 
	public static final int facelift=2131492892; 
	public static final int facetan=2131492893; 
	public static final int filllight=2131492894; 
	public static final int fisheye=2131492895; 
	public static final int flip=2131492896; 
	public static final int grain=2131492897; 
	public static final int grayscale=2131492898; 
	public static final int highlight=2131492899; 
	public static final int lomoish=2131492900; 
	public static final int negative=2131492901; 
	public static final int posterize=2131492902; 
	public static final int redeye=2131492903; 
	public static final int rotate=2131492904; 
	public static final int saturation=2131492905; 
	public static final int sepia=2131492906; 
	public static final int shadow=2131492907; 
	public static final int sharpen=2131492908; 
	public static final int straighten=2131492909; 
	public static final int temperature=2131492910; 
	public static final int tint=2131492911; 
	public static final int vignette=2131492912; 
	/**
	 * Each _tooltip field has its own value, with no fixed distance from its matching entry above:
	 * crop to crop_tooltip goes from 2131492887 to 2131492913, a gap of 26, while flip to
	 * flip_tooltip goes from 2131492896 to 2131492915, a gap of 19, so one cannot be computed from
	 * the other.
	 */
	public static final int crop_tooltip=2131492913; 
	public static final int doodle_tooltip=2131492914; 
	public static final int flip_tooltip=2131492915; 
	public static final int redeye_tooltip=2131492916; 
	public static final int rotate_tooltip=2131492917; 
	public static final int straighten_tooltip=2131492918; 
	/**
	 * From app_name to camera_setas_wallpaper, the values again rise by one per line, from
	 * 2131492919 to 2131492949.
	 */
	public static final int app_name=2131492919; 
	public static final int gadget_title=2131492920; 
	public static final int details_ms=2131492921; 
	public static final int details_hms=2131492922; 
	public static final int movie_view_label=2131492923; 
	public static final int loading_video=2131492924; 
	public static final int loading_image=2131492925; 
	public static final int loading_account=2131492926; 
	public static final int resume_playing_title=2131492927; 
	public static final int resume_playing_message=2131492928; 
	public static final int resume_playing_resume=2131492929; 
	public static final int loading=2131492930; 
	public static final int fail_to_load=2131492931; 
	public static final int fail_to_load_image=2131492932; 
	public static final int no_thumbnail=2131492933; 
	public static final int resume_playing_restart=2131492934; 
	public static final int crop_save_text=2131492935; 
	public static final int ok=2131492936; 
	public static final int multiface_crop_help=2131492937; 
	public static final int saving_image=2131492938; 
	public static final int save_error=2131492939; 
	public static final int crop_label=2131492940; 
	public static final int select_image=2131492941; 
	public static final int select_video=2131492942; 
	public static final int select_item=2131492943; 
	public static final int select_album=2131492944; 
	public static final int select_group=2131492945; 
	public static final int set_image=2131492946; 
	public static final int set_wallpaper=2131492947; 
	public static final int wallpaper=2131492948; 
	public static final int camera_setas_wallpaper=2131492949; 
	/**
	 * confirm and delete are declared in reverse numeric order: confirm is 2131492951 and delete
	 * is 2131492950.
	 */
	public static final int confirm=2131492951; 
	public static final int delete=2131492950; 
	/**
	 * From cancel, the values again rise by one per line, up to empty_album at 2131492990.
	 */
	public static final int cancel=2131492952; 
	public static final int share=2131492953; 
	public static final int deleted=2131492954; 
	public static final int undo=2131492955; 
	public static final int select_all=2131492956; 
	public static final int deselect_all=2131492957; 
	public static final int slideshow=2131492958; 
	/**
	 * details (2131492959) and details_title (2131492960) are separate adjacent values, and
	 * LayoutRes has its own details field, 2130968604, unrelated to both.
	 */
	public static final int details=2131492959; 
	public static final int details_title=2131492960; 
	public static final int close=2131492961; 
	public static final int switch_to_camera=2131492962; 
	public static final int show_on_map=2131492963; 
	public static final int rotate_left=2131492964; 
	public static final int rotate_right=2131492965; 
	public static final int no_such_item=2131492966; 
	public static final int edit=2131492967; 
	public static final int process_caching_requests=2131492968; 
	public static final int caching_label=2131492969; 
	public static final int crop_action=2131492970; 
	public static final int set_as=2131492971; 
	public static final int video_err=2131492972; 
	/**
	 * The six group_by_ fields here are consecutive (2131492973 to 2131492978), while the
	 * similarly named action_cluster_ fields in IdRes span 2131165297 to 2131165302 in another
	 * order, so neither set's order can be used to derive the other.
	 */
	public static final int group_by_location=2131492973; 
	public static final int group_by_time=2131492974; 
	public static final int group_by_tags=2131492975; 
	public static final int group_by_faces=2131492976; 
	public static final int group_by_album=2131492977; 
	public static final int group_by_size=2131492978; 
	public static final int untagged=2131492979; 
	public static final int no_location=2131492980; 
	public static final int no_connectivity=2131492981; 
	public static final int sync_album_error=2131492982; 
	public static final int show_images_only=2131492983; 
	public static final int show_videos_only=2131492984; 
	public static final int show_all=2131492985; 
	public static final int appwidget_title=2131492986; 
	public static final int appwidget_empty_text=2131492987; 
	public static final int crop_saved=2131492988; 
	public static final int no_albums_alert=2131492989; 
	public static final int empty_album=2131492990; 
	/**
	 * These three lines are out of numeric order: the first is 2131492993, and the two after it
	 * are 2131492991 and 2131492992.
	 */
	public static final int sync_picasa_albums=2131492993; 
	public static final int picasa_posts=2131492991; 
	public static final int make_available_offline=2131492992; 
	/**
	 * done resumes at 2131492994, and every field from here to the end rises by one per line.
	 */
	public static final int done=2131492994; 
	public static final int sequence_in_set=2131492995; 
	public static final int title=2131492996; 
	public static final int description=2131492997; 
	public static final int time=2131492998; 
	public static final int location=2131492999; 
	public static final int path=2131493000; 
	public static final int width=2131493001; 
	public static final int height=2131493002; 
	public static final int orientation=2131493003; 
	public static final int duration=2131493004; 
	public static final int mimetype=2131493005; 
	public static final int file_size=2131493006; 
	public static final int maker=2131493007; 
	public static final int model=2131493008; 
	/**
	 * flash, flash_on and flash_off are three distinct values, 2131493009, 2131493018 and
	 * 2131493019, not one value with variants.
	 */
	public static final int flash=2131493009; 
	public static final int aperture=2131493010; 
	public static final int focal_length=2131493011; 
	public static final int white_balance=2131493012; 
	public static final int exposure_time=2131493013; 
	public static final int iso=2131493014; 
	public static final int unit_mm=2131493015; 
	public static final int manual=2131493016; 
	public static final int auto=2131493017; 
	public static final int flash_on=2131493018; 
	public static final int flash_off=2131493019; 
	public static final int try_to_set_local_album_available_offline=2131493020; 
	public static final int set_label_all_albums=2131493021; 
	public static final int set_label_local_albums=2131493022; 
	public static final int set_label_mtp_devices=2131493023; 
	public static final int set_label_picasa_albums=2131493024; 
	public static final int free_space_format=2131493025; 
	public static final int size_below=2131493026; 
	public static final int size_above=2131493027; 
	public static final int size_between=2131493028; 
	/**
	 * Import is capitalised because import is a reserved word in Java and cannot name a field; its
	 * value is 2131493029.
	 */
	public static final int Import=2131493029; 
	public static final int import_complete=2131493030; 
	public static final int import_fail=2131493031; 
	public static final int camera_connected=2131493032; 
	public static final int camera_disconnected=2131493033; 
	public static final int click_import=2131493034; 
	public static final int widget_type_album=2131493035; 
	public static final int widget_type_shuffle=2131493036; 
	public static final int widget_type_photo=2131493037; 
	/**
	 * widget_type (2131493038) comes after the three widget_type_ entries rather than before them,
	 * so the shared prefix does not mark the start of a block.
	 */
	public static final int widget_type=2131493038; 
	public static final int slideshow_dream_name=2131493039; 
	public static final int albums=2131493040; 
	/**
	 * times is unrelated to group_by_time above: times is 2131493041 and group_by_time is
	 * 2131492974.
	 */
	public static final int times=2131493041; 
	public static final int locations=2131493042; 
	public static final int people=2131493043; 
	public static final int tags=2131493044; 
	public static final int group_by=2131493045; 
	public static final int settings=2131493046; 
	public static final int add_account=2131493047; 
	public static final int folder_camera=2131493048; 
	public static final int folder_download=2131493049; 
	public static final int folder_imported=2131493050; 
	public static final int folder_screenshot=2131493051; 
	public static final int help=2131493052; 
	/**
	 * This last field closes the range at 2131493053, the largest value in the class.
	 */
	public static final int help_url_gallery_main=2131493053; 
}
