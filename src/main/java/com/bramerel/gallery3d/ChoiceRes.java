/*
 * Eight named int constants spanning 2131755008 to 2131755016, with 2131755011 held by none of
 * them, so photo, the sixth field, is album plus six and not plus five.
 */
package com.bramerel.gallery3d;

public final class ChoiceRes
{
	public static final int album=2131755008; 
	public static final int crop=2131755009; 
	public static final int filterby=2131755010; 
	public static final int groupby=2131755012; 
	public static final int operation=2131755013; 
	public static final int photo=2131755014; 
	public static final int pickmultiple=2131755015; 
	public static final int pickup=2131755016; 
}
