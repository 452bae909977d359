/*
 * Builds, at construction, an explicit Intent aimed at MainActivity_ from the given Context, and
 * getIntent hands back that same Intent object each time.
 */
package com.pelrezo.brivaza.ui;

import android.content.Context;
import android.content.Intent;

public class MainActivityLauncher {
    private Context context;
    private final Intent intent;

    public MainActivityLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, MainActivity_.class);
    }


    public Intent getIntent(){
        return intent ;
    }
}
