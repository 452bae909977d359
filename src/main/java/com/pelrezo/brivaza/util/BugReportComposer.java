/*
 * Extends the mail composer so that send tags the subject with the application name and appends
 * app, Android, device and kernel details to the body before the intent is sent.
 */
package com.pelrezo.brivaza.util;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class BugReportComposer extends MailComposer {

    private String extraInfo;

    public BugReportComposer(Context context) {
        super(context);
    }

    @Override
    public void send() {
        // A null subject becomes just the bracketed name, e.g. "[Name]"; otherwise the name is
        // prefixed, e.g. "[Name] Crash".
        if (subject == null) {
            subject = String.format("[%s]", AppInfo.getApplicationName(context));
        } else {
            subject = String.format("[%s] %s", AppInfo.getApplicationName(context), subject);
        }

        if (text == null) {
            // A null body starts empty so the appended details don't begin with "null".
            text = "";
        }

        // The separator keeps the generated details apart from any text the user wrote.
        text +="\n\n---\n";

        // App Info
        text +=String.format("Package : %s\n", context.getPackageName());
        text +=String.format("Version : %s\n", AppInfo.getVersionName(context));
        text +=String.format("Android : %s\n",  Build.VERSION.RELEASE);
        text +="\n";

        // Device Info
        text +=String.format("Model : %s (%s)\n", Build.MODEL, Build.MANUFACTURER);
        text +=String.format("Board : %s\n", Build.BOARD);
        text +=String.format("Device : %s\n", Build.DEVICE);
        text +=String.format("Product : %s\n", Build.PRODUCT);
        text +=String.format("Hardware : %s\n", Build.HARDWARE);

        // Kernel Version
        try {
            // Only the first line of /proc/version is appended; if the file can't be opened or
            // read, the kernel line is left out without error.
            final BufferedReader reader = new BufferedReader(new FileReader("/proc/version"));
            text +="\n" + reader.readLine() + "\n";
            reader.close();
        } catch (final FileNotFoundException e) {

        } catch (final IOException e) {

        }

        if (extraInfo != null) {
            text +=extraInfo;
        }
        // Because subject and text are rewritten in place, a second send on the same instance
        // prefixes and appends again.
        super.send();
    }



}
