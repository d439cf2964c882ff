package com.renlebex.dlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the screen tests share: opening a screen as ListActivityy leaves it, timers, a dialog step. */
final class Steps {

    private Steps() {
    }

    /** Stores "item" as ListActivityy does (null leaves it unset) and opens the screen. */
    static <T extends Activity> T open(Class<T> screen, String item) {
        if (item != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferencesEditor", Context.MODE_PRIVATE)
                    .edit().putString("item", item).commit();
        }
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static long alertsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }

    /**
     * Presses a screen button whose step opens the dialog (at once, or after the ad step), then
     * runs the dialog as a person does and checks each stage.
     */
    static void runDialogStep(Activity screen, int buttonId, String ready, String busy, String completed) {
        Button button = screen.findViewById(buttonId);
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button dialogButton = dialog.findViewById(R.id.bbbbbbbbbbsfsf);
        assertEquals("Loading...", dialogButton.getText().toString());
        idle(1000);
        assertEquals(ready, dialogButton.getText().toString());
        long alertsBefore = alertsShown();

        dialogButton.performClick();
        assertEquals(busy, dialogButton.getText().toString());
        idle(1000);
        assertEquals(alertsBefore + 1, alertsShown());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(completed, shadowOf(alert).getMessage().toString());
        assertEquals(R.drawable.ic_baseline_playlist_add_check_24, shadowOf(alert).getIconId());
        assertTrue(dialog.isShowing());
        idle(200);
        assertFalse(dialog.isShowing());
        assertEquals(completed, button.getText().toString().replace("  ", " "));
    }

    static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
