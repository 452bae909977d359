/*
 * Stand-in for the QuickAction library's action item: an id, a title and an icon.
 */
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {
    final int actionId;
    final String title;
    final Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
