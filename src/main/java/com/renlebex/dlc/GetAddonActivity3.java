/*
 * Runs a screen of four buttons that must be used in order. Each opens a dialog whose own button
 * starts a timed step that marks that button done, with an IronSource interstitial shown first
 * when one is ready. Taps set pendingStep, then reach runPendingStep either directly or through
 * showInterstitialAd, so pendingStep is the shared state that decides what runs once the ad path
 * ends. The done flags chain the buttons: RER2 needs part1Done, RER3 needs part2Done, RER4 needs
 * mod3Done, and RER6 needs all four before it opens HowToActivateAddon. The other taps share or
 * rate the app's store page, open a developer page, or return to ListActivityy.
 */
package com.renlebex.dlc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.Objects;

/**
 * One onClick serves every view on the screen. Each view is wired with a this::onClick method
 * reference, and the branches tell views apart by id.
 */
public class GetAddonActivity3 extends AppCompatActivity implements View.OnClickListener {

    private ImageView backImage ,  shareImage ;
    private SharedPreferences prefs;
    private ImageView infoImage ;
    private Button part1Button , part2Button  ,part3Button , mod4Button  , rateButton , nextButton;
    /**
     * Only the 1200 ms timers of steps 11 to 14 set these, and nothing here clears them. They last
     * as long as this instance, so a recreated activity starts with all four false and part 1 must
     * be done again.
     */
    private boolean part1Done = false, part2Done = false , mod3Done = false , mod4Done  = false;

    private TextView developerLink ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_addon3);

        // Keeps the display awake while this window is showing, so the screen does not sleep
        // during the timed steps.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        backImage = findViewById(R.id.QUEW);
        shareImage = findViewById(R.id.ERIU);

        part1Button = findViewById(R.id.RER1);
        part2Button = findViewById(R.id.RER2);
        part3Button = findViewById(R.id.RER3);
        mod4Button = findViewById(R.id.RER4);
        rateButton = findViewById(R.id.RER5) ;
        nextButton = findViewById(R.id.RER6) ;

        infoImage = findViewById(R.id.EREW);
        developerLink = findViewById(R.id.DSFISD) ;

        // Steps 1 to 4 read the button fields inside their timers, so every field must be found
        // before any tap can arrive.
        backImage.setOnClickListener(this::onClick);
        part1Button.setOnClickListener(this::onClick);
        part2Button.setOnClickListener(this::onClick);
        part3Button.setOnClickListener(this::onClick);
        mod4Button.setOnClickListener(this::onClick);
        rateButton.setOnClickListener(this::onClick);
        nextButton.setOnClickListener(this::onClick);
        shareImage.setOnClickListener(this::onClick); 
        developerLink.setOnClickListener(this::onClick);

        // The "item" preference defaults to "1" when it is absent. Any other value, compared
        // ignoring case, picks the second image.
        prefs =  getSharedPreferences("SharedPreferencesEditor", MODE_PRIVATE);
        String item = prefs.getString("item", "1");

        if(item.equalsIgnoreCase("1")){
            infoImage.setImageResource(R.drawable.informativeb);
        }else {
            infoImage.setImageResource(R.drawable.informatived);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.QUEW) {
            // Finishing after the start takes this screen off the back stack, so Back on the list
            // does not return here.
            startActivity(new Intent(GetAddonActivity3.this, ListActivityy.class));
            finish();
        } else if (v.getId() == R.id.ERIU) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Minecraft");
            // The text is the store URL built from this app's own package name, so it follows
            // whatever package the build uses.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Select"));
        } else if (v.getId() == R.id.RER1) {
            // Part 1 has no precondition and shows no ad. Setting pendingStep to 1 makes
            // runPendingStep build its dialog at once.
            pendingStep = 1;
            runPendingStep();
        }
        // Part 2
        else if (v.getId() == R.id.RER2) {
            // part1Done becomes true only 1200 ms after step 11 starts, so a tap here during that
            // wait still gets the toast.
            if (part1Done) {
                pendingStep = 2;
                runPendingStep();
            }else {
                Toast.makeText(GetAddonActivity3.this, "Download Part 1", Toast.LENGTH_SHORT).show();
            }
        }
        // Part 3
        else if (v.getId() == R.id.RER3) {
            if (part2Done) {
                pendingStep = 3;
                runPendingStep();
            }else {
                Toast.makeText(GetAddonActivity3.this, "Download Part 2", Toast.LENGTH_SHORT).show();
            }
        }
        // Mod
        else if (v.getId() == R.id.RER4) {
            // The fourth button is gated on mod3Done, which step 13 sets from the third button.
            if (mod3Done) {
                pendingStep = 4;
                runPendingStep();
            }else {
                Toast.makeText(GetAddonActivity3.this, "Download Mod 3", Toast.LENGTH_SHORT).show();
            }
        }
        // Rate
        else if (v.getId() == R.id.RER5) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market:details?id=" + getPackageName()));
            // The market: scheme is handled by a store app when one is installed. These flags open
            // it in a separate task that is not kept in history.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // This is reached only when no activity handles the market: URI. The same store
                // page is then opened as a web address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        } else if (v.getId() == R.id.RER6) {
            // All four flags are needed. pendingStep is set before the ad call because the ad path
            // runs the step later, possibly from a callback.
            if (part1Done && part2Done && mod3Done && mod4Done) {
                pendingStep = 9;
                showInterstitialAd();
            }else {
                Toast.makeText(GetAddonActivity3.this, "Download Mod 4", Toast.LENGTH_SHORT).show();
            }
        }
        else if (v.getId() == R.id.DSFISD){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }

    /**
     * Each of steps 1 to 4 replaces these two, and steps 11 to 14 and resetDownloadButton read
     * them. Those steps therefore always act on the most recently built dialog.
     */
    private Dialog downloadDialog;
    private Button dialogDownloadButton;
    /**
     * 0 matches no case, so runPendingStep does nothing until a tap sets this. Values 1 to 4 build
     * dialogs, 11 to 14 start timers, and 9 leaves the screen.
     */
    private int pendingStep = 0;
    /** Runs the timers of steps 11 to 14; onDestroy drops the ones still waiting. */
    private final Handler handler = new Handler();

    /**
     * pendingStep must be set before this call, because the step runs later. When an ad is ready,
     * the step runs from onAdClosed, or from onAdShowFailed when the ad cannot show; when none is
     * ready, it runs at once after a new load is requested.
     */
    private void showInterstitialAd() {
        if (IronSource.isInterstitialReady()) {
            // The listener is set before showInterstitial so that the close or show-failure
            // callback for this show reaches code that knows to run the pending step.
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {

                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onAdOpened(AdInfo adInfo) {

                }

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {

                }

                @Override
                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                    // A failed show goes through the close path, so the step still runs and a new
                    // load is still requested.
                    onAdClosed(adInfo);
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    // Reset the listener and preload the next interstitial
                    IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                        @Override
                        public void onAdReady(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdLoadFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onAdOpened(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdShowSucceeded(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {

                        }

                        @Override
                        public void onAdClicked(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdClosed(AdInfo adInfo) {

                        }
                    });
                    // The load is requested after every close, so the next isInterstitialReady
                    // check has a fresh load behind it.
                    IronSource.loadInterstitial();
                    runPendingStep(); // Call the next step after the ad finishes
                }
            });

            IronSource.showInterstitial();
        } else {
            // Reload when ad is not ready
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {

                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onAdOpened(AdInfo adInfo) {

                }

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {

                }

                @Override
                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {

                }

                @Override
                public void onAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onAdClosed(AdInfo adInfo) {

                }
            });
            IronSource.loadInterstitial();
            runPendingStep(); // No ad, proceed to the next step
        }
    }

    /**
     * The dialog cases and the timer cases are linked only through the shared fields. Step 11 uses
     * whatever dialog step 1, or a later dialog step, left in downloadDialog.
     */
    private void runPendingStep() {
        switch (pendingStep) {
            // Part 1
            case 1:
                // Steps 1 to 4 are alike except for the step number their dialog button sets, 11
                // to 14, and so the flag that step finally sets.
                downloadDialog = new Dialog(GetAddonActivity3.this);
                downloadDialog.setContentView(R.layout.diadiadiadiadiaid);
                // The dialog is not cancelable, so Back and outside taps leave it open. In this
                // code only the 1200 ms timer of the matching step dismisses it.
                downloadDialog.setCancelable(false);
                dialogDownloadButton = downloadDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                // This must come after findViewById, because resetDownloadButton works on the
                // dialogDownloadButton field just assigned.
                resetDownloadButton();

                downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                // The dialog button does not run the timed step itself. It sets 11 and goes
                // through the ad path, which calls runPendingStep when the ad closes, fails to
                // show, or is not ready.
                dialogDownloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingStep = 11;
                        showInterstitialAd();

                    }
                });

                // The window is styled after show. Its width is 96 percent of the screen,
                // truncated to whole pixels: a 1080 px wide display gives (int) 1036.8 = 1036 px,
                // and the height wraps the content.
                downloadDialog.show();
                // requireNonNull throws if the dialog has no window, instead of failing later
                // inside setBackgroundDrawable.
                Objects.requireNonNull(downloadDialog.getWindow())
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                downloadDialog.getWindow().setLayout(
                        (int) (getResources().getDisplayMetrics().widthPixels * 0.96),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                break;

            // Part 2
            case 2:
                downloadDialog = new Dialog(GetAddonActivity3.this);
                downloadDialog.setContentView(R.layout.diadiadiadiadiaid);
                downloadDialog.setCancelable(false);
                dialogDownloadButton = downloadDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                resetDownloadButton();

                downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }

                });

                dialogDownloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingStep = 12;
                        showInterstitialAd();

                    }
                });

                downloadDialog.show();
                Objects.requireNonNull(downloadDialog.getWindow())
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                downloadDialog.getWindow().setLayout(
                        (int) (getResources().getDisplayMetrics().widthPixels * 0.96),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                break;

            // Part 3
            case 3:
                downloadDialog = new Dialog(GetAddonActivity3.this);
                downloadDialog.setContentView(R.layout.diadiadiadiadiaid);
                downloadDialog.setCancelable(false);
                dialogDownloadButton = downloadDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                resetDownloadButton();

                downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                dialogDownloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingStep = 13;
                        showInterstitialAd();

                    }
                });

                downloadDialog.show();
                Objects.requireNonNull(downloadDialog.getWindow())
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                downloadDialog.getWindow().setLayout(
                        (int) (getResources().getDisplayMetrics().widthPixels * 0.96),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                break;

            // Mod 4
            case 4:
                downloadDialog = new Dialog(GetAddonActivity3.this);
                downloadDialog.setContentView(R.layout.diadiadiadiadiaid);
                downloadDialog.setCancelable(false);
                dialogDownloadButton = downloadDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                resetDownloadButton();

                downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }

                });

                dialogDownloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingStep = 14;
                        showInterstitialAd();

                    }
                });

                downloadDialog.show();
                Objects.requireNonNull(downloadDialog.getWindow())
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                downloadDialog.getWindow().setLayout(
                        (int) (getResources().getDisplayMetrics().widthPixels * 0.96),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                break;

            case 11:
                // Both timers go on the field handler so onDestroy can drop them. The alert
                // appears at 1000 ms, and 200 ms later the dialog closes and the flag is set.
                dialogDownloadButton.setText("Downloading...");
                handler.postDelayed(() -> {
                    new AlertDialog.Builder(GetAddonActivity3.this)
                            .setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Download completed!")
                            .setTitle("Completed!")
                            .setPositiveButton("Ok", (dialog, which) -> {})
                            .show();
                }, 1000);
                // part1Done is set only here, after dismiss, so RER2 stays blocked during the
                // whole 1200 ms.
                handler.postDelayed(() -> {
                    downloadDialog.dismiss();
                    part1Button.setText("Download completed!");
                    part1Done = true;
                }, 1200);
                break;

            case 12:
                // Step 12 has the same timing as step 11, for the second button and part2Done.
                dialogDownloadButton.setText("Downloading...");
                handler.postDelayed(() -> {
                    new AlertDialog.Builder(GetAddonActivity3.this)
                            .setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Download completed!")
                            .setTitle("Completed!")
                            .setPositiveButton("Ok", (dialog, which) -> {})
                            .show();
                }, 1000);
                handler.postDelayed(() -> {
                    downloadDialog.dismiss();
                    part2Button.setText("Download  completed!");
                    part2Done = true;
                }, 1200);
                break;

            case 13:
                // Step 13 has the same timing and sets mod3Done, the flag that unlocks the fourth
                // button.
                dialogDownloadButton.setText("Downloading...");
                handler.postDelayed(() -> {
                    new AlertDialog.Builder(GetAddonActivity3.this)
                            .setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Download completed!")
                            .setTitle("Completed!")
                            .setPositiveButton("Ok", (dialog, which) -> {})
                            .show();
                }, 1000);
                handler.postDelayed(() -> {
                    downloadDialog.dismiss();
                    part3Button.setText("Download  completed!");
                    mod3Done = true;
                }, 1200);
                break;

            case 14:
                // Step 14 has the same timing. Once it finishes and the other three flags are
                // already set, RER6 moves on.
                dialogDownloadButton.setText("Downloading...");
                handler.postDelayed(() -> {
                    new AlertDialog.Builder(GetAddonActivity3.this)
                            .setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Download completed!")
                            .setTitle("Completed!")
                            .setPositiveButton("Ok", (dialog, which) -> {})
                            .show();
                }, 1000);
                handler.postDelayed(() -> {
                    downloadDialog.dismiss();
                    mod4Button.setText("Download  completed!");
                    // This step belongs to the RER4 button (mod4Button) and sets mod4Done, the
                    // flag RER6 checks.
                    mod4Done = true;
                }, 1200);
                break;

            // Activate Mod
            case 9:
                // Step 9 is reached only from RER6, after the ad path. finish removes this screen,
                // so Back from the next screen does not come here.
                startActivity(new Intent(GetAddonActivity3.this, HowToActivateAddon.class));
                finish();
                break;
        }
    }

    /**
     * Shows "Loading..." for 1000 ms, then "Download Mod". The button stays enabled throughout, so
     * a tap during loading already starts the ad and download step, and its text then stays.
     */
    private void resetDownloadButton() {
        // The colour and enabled state are set again in the timer, so a reused or restyled button
        // ends in the same state either way.
        dialogDownloadButton.setBackgroundColor(Color.parseColor("#F4F4F4"));
        dialogDownloadButton.setEnabled(true);
        dialogDownloadButton.setText("Loading...");
        // This is a new Handler on the calling main thread, separate from the field. Its lambda
        // reads dialogDownloadButton when it runs, so a dialog built within the 1000 ms gets this
        // update instead of the earlier one.
        new Handler().postDelayed(() -> {
            dialogDownloadButton.setBackgroundColor(Color.parseColor("#F4F4F4"));
            dialogDownloadButton.setEnabled(true);
            // contentEquals compares the button's CharSequence text. Only an untouched
            // "Loading..." is replaced, and "Downloading..." set by steps 11 to 14 stays.
            if ("Loading...".contentEquals(dialogDownloadButton.getText())) {
                dialogDownloadButton.setText("Download Mod");
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        // Both back paths, this one and the back image, end on a new ListActivityy, with this
        // screen finished.
        super.onBackPressed();
        startActivity(new Intent(GetAddonActivity3.this, ListActivityy.class));
        finish();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Forwards the resume to the IronSource SDK. It is paired with the onPause call below so
        // the SDK sees every foreground and background change.
        IronSource.onResume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message. The 1000 ms alert is then not
        // built with this finished activity as its context, and the 1200 ms update does not touch
        // a dismissed dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
