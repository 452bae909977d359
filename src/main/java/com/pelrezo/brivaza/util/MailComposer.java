/*
 * Holds recipients, subject, body and an attachment URI, and send launches an ACTION_SEND intent
 * with them. Subclasses fill the protected fields before calling send.
 */
package com.pelrezo.brivaza.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MailComposer {

    protected Context context;
    protected String[] recipients;
    protected String subject;
    protected String text;
    protected Uri stream;

    /**
     * Package-private constructor, so instances come from subclasses or from this package.
     */
    MailComposer(Context context) {
        this.context = context;
    }

    public void send() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // An extra is attached only for a non-null field, so unset values are absent from the
        // intent.
        if (recipients != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (stream != null) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
        }
        context.startActivity(intent);
    }

    public void setRecipients(String[] emailAddresses) {
        recipients = emailAddresses;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

}
