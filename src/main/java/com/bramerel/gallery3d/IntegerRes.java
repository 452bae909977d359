/*
 * Five named int constants: the first is 2131427328, and the other four run without gap from
 * 2131427334 to 2131427337.
 */
package com.bramerel.gallery3d;

public final class IntegerRes
{
	public static final int abs__max_action_buttons=2131427328; 
	public static final int albumset_rows_land=2131427334; 
	public static final int albumset_rows_port=2131427335; 
	public static final int album_rows_land=2131427336; 
	public static final int album_rows_port=2131427337; 
}
