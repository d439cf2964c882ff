package com.renlebex.dlc;

import static com.renlebex.dlc.Steps.alertsShown;
import static com.renlebex.dlc.Steps.idle;
import static com.renlebex.dlc.Steps.nextStarted;
import static com.renlebex.dlc.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetAddonActivity3Test {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.renlebex.dlc";

    private static void download(GetAddonActivity3 screen, int buttonId) {
        Steps.runDialogStep(screen, buttonId, "Download Mod", "Downloading...", "Download completed!");
    }

    @Test
    public void pictureFollowsTheChosenAddon() {
        ImageView unset = open(GetAddonActivity3.class, null).findViewById(R.id.EREW);
        assertEquals(R.drawable.informativeb, shadowOf(unset.getDrawable()).getCreatedFromResId());
        ImageView second = open(GetAddonActivity3.class, "2").findViewById(R.id.EREW);
        assertEquals(R.drawable.informatived, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadsInOrderThenGoOnToActivation() {
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        download(screen, R.id.RER1);
        download(screen, R.id.RER2);
        download(screen, R.id.RER3);
        download(screen, R.id.RER4);

        screen.findViewById(R.id.RER6).performClick();

        assertEquals(HowToActivateAddon.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertNull(nextStarted(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buttonsPressedOutOfOrderOnlyToast() {
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        int[] buttons = {R.id.RER2, R.id.RER3, R.id.RER4, R.id.RER6};
        String[] toasts = {"Download Part 1", "Download Part 2", "Download Mod 3", "Download Mod 4"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(nextStarted(screen));
    }

    @Test
    public void backIconAndBackKeyReturnToTheList() {
        GetAddonActivity3 icon = open(GetAddonActivity3.class, "1");
        icon.findViewById(R.id.QUEW).performClick();
        assertEquals(ListActivityy.class.getName(), nextStarted(icon).getComponent().getClassName());
        assertTrue(icon.isFinishing());

        GetAddonActivity3 key = open(GetAddonActivity3.class, "1");
        key.onBackPressed();
        assertEquals(ListActivityy.class.getName(), nextStarted(key).getComponent().getClassName());
        assertTrue(key.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        screen.findViewById(R.id.ERIU).performClick();
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Minecraft", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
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
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");

        screen.findViewById(R.id.RER5).performClick();

        Intent started = nextStarted(screen);
        assertEquals("http://play.google.com/store/apps/details?id=com.renlebex.dlc", started.getDataString());
        assertNull(nextStarted(screen));
    }

    @Test
    public void developerLinkOpensTheDeveloperPage() {
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        screen.findViewById(R.id.DSFISD).performClick();
        Intent page = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void adStepRunsTheStepOnceWithOrWithoutAReadyAd() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
        GetAddonActivity3 screen = open(GetAddonActivity3.class, "1");
        download(screen, R.id.RER1);
        // With no ad ready the step ran at once and a load was asked for, so the next one shows it.
        assertTrue(IronSource.isInterstitialReady());
        download(screen, R.id.RER2);
        assertTrue(IronSource.isInterstitialReady());
    }
}
