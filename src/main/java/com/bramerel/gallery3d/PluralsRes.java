/*
 * Five named int constants with the consecutive values 2131689472 to 2131689476 in declaration
 * order, none of them used by another class here.
 */
package com.bramerel.gallery3d;

public final class PluralsRes
{
	public static final int delete_selection=2131689472; 
	public static final int number_of_items_selected=2131689473; 
	public static final int number_of_albums_selected=2131689474; 
	public static final int number_of_groups_selected=2131689475; 
	public static final int make_albums_available_offline=2131689476; 
}
