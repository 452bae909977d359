/*
 * Holds one Intent aimed at DialogActivity_. It is created once from the given context, and
 * getIntent returns that same instance each time.
 */
package com.pelrezo.brivaza.ui;

import android.content.Context;
import android.content.Intent;

public class DialogIntentBuilder
{
    private final Intent intent;
    private Context context;

    public DialogIntentBuilder(Context context)
    {
        this.context = context;
        intent = new Intent(context, DialogActivity_.class);
    }

    public Intent getIntent() {
        return intent;
    }
}
