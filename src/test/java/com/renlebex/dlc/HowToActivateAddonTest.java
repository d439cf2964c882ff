/*
 * Checks the activation screen HowToActivateAddon under Robolectric. Its title and picture follow
 * the stored "item", and its four install buttons go through the shared dialog step in order. Its
 * activate button UIO then copies the bundled dlc.mcaddon asset and opens it in the game through a
 * content URI. The remaining tests cover the next, back, share and developer links, mostly through
 * Steps helpers.
 */
package com.renlebex.dlc;

import static com.renlebex.dlc.Steps.idle;
import static com.renlebex.dlc.Steps.nextStarted;
import static com.renlebex.dlc.Steps.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HowToActivateAddonTest {

    /**
     * Runs one install through Steps.runDialogStep with this screen's texts: "Activate Mod" once
     * loaded, "Installing..." when pressed, then an "Install completed!" alert.
     */
    private static void install(HowToActivateAddon screen, int buttonId) {
        Steps.runDialogStep(screen, buttonId, "Activate Mod", "Installing...", "Install completed!");
    }

    /**
     * Closes the stream it is given, so both the asset read and the content URI read release their
     * handles.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void titleAndPictureFollowTheChosenAddon() {
        // The unset case must be opened first, since a stored "2" would stay for a later open with
        // null.
        HowToActivateAddon unset = open(HowToActivateAddon.class, null);
        assertEquals(unset.getString(R.string.title_mod_1), ((TextView) unset.findViewById(R.id.FSEBF)).getText().toString());
        ImageView first = unset.findViewById(R.id.TTQET);
        assertEquals(R.drawable.informativec, shadowOf(first.getDrawable()).getCreatedFromResId());

        HowToActivateAddon second = open(HowToActivateAddon.class, "2");
        assertEquals(second.getString(R.string.title_mod_2), ((TextView) second.findViewById(R.id.FSEBF)).getText().toString());
        ImageView picture = second.findViewById(R.id.TTQET);
        assertEquals(R.drawable.informativea, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /**
     * One test for every activation: FileProvider keeps the roots it read in a static cache, while
     * Robolectric gives each test a new data folder, so only one test a run can share a file.
     */
    @Test
    public void installsInOrderThenActivateOpensTheBundledAddonEachTime() throws Exception {
        // The game is one app that views application/mcaddon; onlyTheseHandle also makes starts
        // resolve, so removing that app later makes the start fail.
        IntentFilter mcaddon = new IntentFilter(Intent.ACTION_VIEW);
        mcaddon.addDataType("application/mcaddon");
        ComponentName game = Steps.onlyTheseHandle(mcaddon);
        HowToActivateAddon screen = open(HowToActivateAddon.class, "1");
        install(screen, R.id.QQQ);
        install(screen, R.id.WWW);
        install(screen, R.id.OYO);
        install(screen, R.id.TRTER);
        byte[] asset = read(screen.getAssets().open("dlc.mcaddon"));

        // Three presses: the first makes both copies, the second finds them already there, and the
        // third follows the loss of the cache copy.
        for (int press = 0; press < 3; press++) {
            if (press == 2) {
                // The system clears the cache while the files-dir copy stays.
                File cached = new File(screen.getCacheDir(), "dlc");
                // The file goes first because a folder must be empty to delete, and && makes the
                // assertion fail if either deletion did not happen.
                assertTrue(new File(cached, "dlc.mcaddon").delete() && cached.delete());
            }
            screen.findViewById(R.id.UIO).performClick();
            // idle(0) runs what the press posted to the main looper without moving the clock.
            idle(0);

            // Both copies match the asset on every press, so on the third press the cache copy has
            // been written again.
            assertArrayEquals(asset, Files.readAllBytes(new File(screen.getFilesDir(), "dlc.mcaddon").toPath()));
            assertArrayEquals(asset, Files.readAllBytes(new File(screen.getCacheDir(), "dlc/dlc.mcaddon").toPath()));
            Intent view = nextStarted(screen);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/mcaddon", view.getType());
            Uri uri = view.getData();
            assertEquals("content", uri.getScheme());
            // The authority names the app's FileProvider, and the read grant lets the game open
            // the URI.
            assertEquals("com.renlebex.dlc.provider", uri.getAuthority());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertArrayEquals(asset, read(screen.getContentResolver().openInputStream(uri)));
        }

        // With no app left for application/mcaddon the start fails, the screen toasts instead, and
        // nothing is recorded as started.
        shadowOf(screen.getPackageManager()).removeActivity(game);
        screen.findViewById(R.id.UIO).performClick();
        idle(0);
        assertEquals("It is required to have minecraft", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(screen));
    }

    @Test
    public void anInstallRunningWhenTheScreenIsRecreatedShowsNoAlert() {
        Steps.assertRecreatedScreenShowsNoAlert(HowToActivateAddon.class, R.id.QQQ);
    }

    @Test
    public void buttonsPressedOutOfOrderOnlyToast() {
        HowToActivateAddon screen = open(HowToActivateAddon.class, "1");
        Steps.assertOnlyToast(screen, new int[] {R.id.WWW, R.id.OYO, R.id.TRTER, R.id.UIO},
                "Install Mod 1", "Install Mod 2", "Install Mod 3", "Download Mods First");
        // An early activate press copies nothing into the cache.
        assertFalse(new File(screen.getCacheDir(), "dlc").exists());
    }

    @Test
    public void nextOpensThePartTwoScreen() {
        HowToActivateAddon screen = open(HowToActivateAddon.class, "1");
        screen.findViewById(R.id.RYY).performClick();

        Intent next = nextStarted(screen);
        assertEquals(HowToActivateAddon2.class.getName(), next.getComponent().getClassName());
        assertNull(nextStarted(screen));
        assertTrue(screen.isFinishing());
        Activity partTwo = Robolectric.buildActivity(HowToActivateAddon2.class, next).setup().get();
        ViewGroup content = partTwo.findViewById(android.R.id.content);
        // The how-to text is the first child of the layout's root view.
        TextView howTo = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(partTwo.getString(R.string.how_to_activate), howTo.getText().toString());
    }

    @Test
    public void backIconAndBackKeyReturnToTheDownloads() {
        Steps.assertBackOpens(HowToActivateAddon.class, GetAddonActivity3.class);
    }

    @Test
    public void shareOffersTheStoreLink() {
        Steps.assertSharesStoreLink(open(HowToActivateAddon.class, "1"));
    }

    @Test
    public void developerLinkOpensTheDeveloperPage() {
        Steps.assertOpensDeveloperPage(open(HowToActivateAddon.class, "1"));
    }
}
