/*
 * Checks the add-on downloads screen GetAddonActivity3 under Robolectric. Its picture follows the
 * stored "item", and its four download buttons go through the shared dialog step in order before
 * RER6 moves on. Its back, share, rate and developer links start the expected intents, and most
 * checks go through Steps.
 */
package com.renlebex.dlc;

import static com.renlebex.dlc.Steps.nextStarted;
import static com.renlebex.dlc.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetAddonActivity3Test {

    /**
     * Runs one download through Steps.runDialogStep with this screen's texts: "Download Mod" once
     * loaded, "Downloading..." when pressed, then a "Download completed!" alert that the pressed
     * button also shows.
     */
    private static void download(GetAddonActivity3 screen, int buttonId) {
        Steps.runDialogStep(screen, buttonId, "Download Mod", "Downloading...", "Download completed!");
    }

    @Test
    public void pictureFollowsTheChosenAddon() {
        // The unset case must be opened first, since once "2" is stored a later open with null
        // leaves it stored.
        ImageView unset = open(GetAddonActivity3.class, null).findViewById(R.id.EREW);
        assertEquals(R.drawable.informativeb, shadowOf(unset.getDrawable()).getCreatedFromResId());
        ImageView second = open(GetAddonActivity3.class, "2").findViewById(R.id.EREW);
        assertEquals(R.drawable.informatived, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadsInOrderThenGoOnToActivation() {
        // The downloads run RER1 to RER4 in this order; pressed early, each one only toasts.
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        download(screen, R.id.RER1);
        download(screen, R.id.RER2);
        download(screen, R.id.RER3);
        download(screen, R.id.RER4);

        screen.findViewById(R.id.RER6).performClick();

        // Exactly one activity is started, and the screen closes itself.
        assertEquals(HowToActivateAddon.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertNull(nextStarted(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDownloadRunningWhenTheScreenIsRecreatedShowsNoAlert() {
        Steps.assertRecreatedScreenShowsNoAlert(GetAddonActivity3.class, R.id.RER1);
    }

    @Test
    public void buttonsPressedOutOfOrderOnlyToast() {
        Steps.assertOnlyToast(open(GetAddonActivity3.class, "1"),
                new int[] {R.id.RER2, R.id.RER3, R.id.RER4, R.id.RER6},
                "Download Part 1", "Download Part 2", "Download Mod 3", "Download Mod 4");
    }

    @Test
    public void backIconAndBackKeyReturnToTheList() {
        Steps.assertBackOpens(GetAddonActivity3.class, ListActivityy.class);
    }

    @Test
    public void shareOffersTheStoreLink() {
        Steps.assertSharesStoreLink(open(GetAddonActivity3.class, "1"));
    }

    @Test
    public void rateOpensTheStoreApp() {
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        screen.findViewById(R.id.RER5).performClick();
        Intent market = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market:details?id=com.renlebex.dlc", market.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        // onlyTheseHandle turns on resolution checks and lets one app answer http views, so the
        // market: intent finds no handler and the screen falls back to the web page.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        Steps.onlyTheseHandle(web);
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");

        screen.findViewById(R.id.RER5).performClick();

        Intent started = nextStarted(screen);
        assertEquals("http://play.google.com/store/apps/details?id=com.renlebex.dlc", started.getDataString());
        // The failed market: start is not recorded; only the web intent is.
        assertNull(nextStarted(screen));
    }

    @Test
    public void developerLinkOpensTheDeveloperPage() {
        Steps.assertOpensDeveloperPage(open(GetAddonActivity3.class, "1"));
    }

    @Test
    public void adStepRunsTheStepOnceWithOrWithoutAReadyAd() {
        // IronSource keeps its ready flag in a static field, and showing a ready ad uses it up, so
        // the first download starts with none ready.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        download(screen, R.id.RER1);
        // With no ad ready the step ran at once and a load was asked for, so the next one shows it.
        assertTrue(IronSource.isInterstitialReady());
        // This time an ad is ready, so it is shown and used up first; being ready again afterwards
        // means another load was asked for after the show.
        download(screen, R.id.RER2);
        assertTrue(IronSource.isInterstitialReady());
    }
}
