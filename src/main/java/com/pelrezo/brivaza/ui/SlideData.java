/*
 * A plain holder for one slide: a drawable resource id, a title and a subtitle.
 */
package com.pelrezo.brivaza.ui;

class SlideData {
	int imageRes;
	String title;
	String subtitle;
}
