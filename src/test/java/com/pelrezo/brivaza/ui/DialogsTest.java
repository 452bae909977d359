/*
 * Covers the two dialog-style activities. RateMeDialog_ is opened by a count of main-screen
 * finishes that is kept under "next" in the "RateMeDialog" shared preferences. Its buttons move
 * that count or set it so the prompt stops appearing. DialogActivity_ builds its title, message,
 * icon and buttons from launch extras, and each button starts its intent, if it has one, then
 * closes. finishMainScreen() and next() let the rating test count finishes and read the stored
 * threshold.
 */
package com.pelrezo.brivaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrezo.brivaza.Harness;
import com.pelrezo.brivaza.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    /** Finishes the main screen once; returns the rating prompt if that finish opened it. */
    private Intent finishMainScreen() {
        Harness.bindableService();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.finish();
        // Null means that finish started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private static RateMeDialog_ show(Intent prompt) {
        return Robolectric.buildActivity(RateMeDialog_.class, prompt).setup().get();
    }

    private int next() {
        // With nothing stored, the threshold defaults to 10, which matches the prompt first
        // opening on the tenth finish.
        return app.getSharedPreferences("RateMeDialog", Context.MODE_PRIVATE).getInt("next", 10);
    }

    @Test
    public void tenthFinishOpensTheRatingPromptWhoseButtonsActAsTheCodeSays() {
        // Finishes one through nine open nothing; the tenth returns the prompt intent.
        for (int i = 1; i < 10; i++) {
            assertEquals(null, finishMainScreen());
        }
        Intent prompt = finishMainScreen();
        assertEquals(RateMeDialog_.class.getName(), prompt.getComponent().getClassName());

        RateMeDialog_ first = show(prompt);
        // On the first showing the negative button is hidden. The neutral button moves the
        // threshold from 10 to 20 and closes the dialog.
        assertEquals(View.GONE, first.findViewById(R.id.btnNegative).getVisibility());
        first.findViewById(R.id.btnNeutral).performClick();
        assertEquals(20, next());
        assertTrue(first.isFinishing());

        // Showing the same prompt two more times: by the third showing the negative button is
        // visible.
        show(prompt);
        RateMeDialog_ third = show(prompt);
        assertEquals(View.VISIBLE, third.findViewById(R.id.btnNegative).getVisibility());
        third.findViewById(R.id.btnPositive).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(third).getNextStartedActivity().getAction());
        // After the positive button starts a view intent the threshold is -1, and twenty more
        // finishes open nothing.
        assertEquals(-1, next());
        for (int i = 0; i < 20; i++) {
            assertEquals(null, finishMainScreen());
        }
    }

    @Test
    public void dialogActivityShowsItsExtrasAndEachButtonStartsItsIntentAndCloses() {
        // Only a positive intent is supplied; the negative button gets text but no intent, and no
        // neutral extra is given.
        Intent positive = new Intent(Intent.ACTION_VIEW);
        Intent launch = DialogActivity_.builder(app).getIntent()
                .putExtra(Intent.EXTRA_TITLE, "Title").putExtra(Intent.EXTRA_TEXT, "Message")
                .putExtra("extra_icon", R.drawable.lock).putExtra("extra_positive_text", "Go")
                .putExtra("extra_negative_text", "Stop").putExtra("extra_positive_intent", positive);
        DialogActivity_ dialog = Robolectric.buildActivity(DialogActivity_.class, launch).setup().get();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.icon).getVisibility());
        assertEquals("Stop", ((TextView) dialog.findViewById(R.id.btnNegative)).getText().toString());
        // With no neutral text extra, the neutral button stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNeutral).getVisibility());

        dialog.findViewById(R.id.btnPositive).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(dialog).getNextStartedActivity().getAction());
        assertTrue(dialog.isFinishing());

        // A fresh instance from the same launch intent: the negative button has no intent to
        // start, so it only closes.
        DialogActivity_ other = Robolectric.buildActivity(DialogActivity_.class, launch).setup().get();
        other.findViewById(R.id.btnNegative).performClick();
        assertEquals(null, shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
