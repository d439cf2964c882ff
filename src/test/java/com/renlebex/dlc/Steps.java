package com.renlebex.dlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the tests and AppStart share: starting the app or a screen, timers, a dialog step, links. */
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

    private static long alertsShown() {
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

    /** A step still running when the screen is recreated (say, on rotation) shows no alert later. */
    static void assertRecreatedScreenShowsNoAlert(Class<? extends Activity> screen, int buttonId) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        controller.get().findViewById(buttonId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bbbbbbbbbbsfsf).performClick();
        controller.recreate();
        idle(1200);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Presses each button in turn: each only toasts its text, and nothing opens. */
    static void assertOnlyToast(Activity screen, int[] buttons, String... toasts) {
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            idle(0);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(nextStarted(screen));
    }

    /** Launches the app as a phone's launcher does: the manifest's launcher activity. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Both the back icon QUEW and the back key open the target screen and close this one. */
    static void assertBackOpens(Class<? extends Activity> screen, Class<? extends Activity> target) {
        Activity icon = open(screen, "1");
        icon.findViewById(R.id.QUEW).performClick();
        assertEquals(target.getName(), nextStarted(icon).getComponent().getClassName());
        assertTrue(icon.isFinishing());

        Activity key = open(screen, "1");
        key.onBackPressed();
        assertEquals(target.getName(), nextStarted(key).getComponent().getClassName());
        assertTrue(key.isFinishing());
    }

    /** Presses the share icon ERIU and checks the chooser it starts. */
    static void assertSharesStoreLink(Activity screen) {
        screen.findViewById(R.id.ERIU).performClick();
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Minecraft", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.renlebex.dlc",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Presses the developer link DSFISD and checks the store page it opens. */
    static void assertOpensDeveloperPage(Activity screen) {
        screen.findViewById(R.id.DSFISD).performClick();
        Intent page = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    /** From now on an activity must resolve to start, and one other app handles this filter. */
    static ComponentName onlyTheseHandle(IntentFilter filter) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
        return handler;
    }

    static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
