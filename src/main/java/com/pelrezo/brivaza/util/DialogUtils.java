/*
 * Builds alert dialogs around a custom layout that holds an icon, a title and a message.
 * createDialog fills that layout and returns the builder so callers can add buttons. The yes/no
 * and ok/cancel helpers pass no title and no icon, then attach the standard Android button labels.
 */
package com.pelrezo.brivaza.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrezo.brivaza.R;

public class DialogUtils {

    public static AlertDialog.Builder createDialog(Activity activity, String title, String message, int iconRes) {

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the builder hosts the view; its background is cleared so
        // the dialog frame shows through.
        View base = inflater.inflate(R.layout.dialog_activity, null);
        base.setBackgroundColor(Color.TRANSPARENT);

        // Any iconRes of zero or below hides the icon view, which is how the helpers' -1 removes
        // it.
        if (iconRes > 0) {
            ImageView icon = (ImageView) base.findViewById(R.id.icon);
            icon.setImageResource(iconRes);
        } else {
            ((ImageView) base.findViewById(R.id.icon)).setVisibility(View.GONE);
        }

        // With a null title, the title view keeps whatever text the layout gives it.
        if (title != null) {
            ((TextView) base.findViewById(R.id.title)).setText(title);
        }
        ((TextView) base.findViewById(R.id.message)).setText(message);

        return new AlertDialog.Builder(activity).setView(base);
    }

    public static AlertDialog createYesNoDialog(Activity activity, String message, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        AlertDialog dialog = createDialog(activity, null, message, -1)
                .setPositiveButton(android.R.string.yes, yes)
                .setNegativeButton(android.R.string.no, no)
                .create();
        return dialog;
    }

    public static AlertDialog createOkCancelDialog(Activity activity, String message, DialogInterface.OnClickListener ok) {
        AlertDialog dialog = createDialog(activity, null, message, -1)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return dialog;
    }
}
