/*
 * Runs a screen where four mod buttons must be pressed in order, each opening a dialog whose
 * button marks that mod done, and then hands the bundled dlc.mcaddon asset to an app that views
 * application/mcaddon. Every click goes to onClick, which stores a step code in pendingAction and
 * then calls showInstallDialog, either directly or through showAd, which calls it once an
 * interstitial closes, fails to show or is not ready. showInstallDialog switches on that code: 1
 * to 4 build the dialog, 11 to 14 finish a mod after short timers and set its installed flag, and
 * 9 opens the next screen. The four flags gate each mod button on the one before, and gate the
 * activate button on all four. Activation empties a cache folder, copies the asset into internal
 * storage and from there into that folder, and shares it through a FileProvider URI.
 */
package com.renlebex.dlc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

/**
 * Activity that acts as its own click listener and keeps the views, the per-mod flags, the current
 * step code and the open dialog in fields that showInstallDialog and the ad callbacks share.
 */
public class HowToActivateAddon extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView shareButton;
    private Button mod1Button;
    private Button mod2Button;
    private Button mod3Button;
    private Button mod4Button;
    private Button activateButton;
    private TextView titleText;
    /**
     * One flag per mod, each set true only by the 1200 ms timer of steps 11 to 14. They live only
     * in this instance, so a recreated activity starts with all four false and the chain starts
     * again at the first mod.
     */
    private boolean mod1Installed = false;
    private boolean mod2Installed = false;
    private boolean mod3Installed = false;
    private boolean mod4Installed = false;
    private ImageView infoImage;
    private SharedPreferences prefs;
    private Button nextButton;
    private TextView developerLink;
    /**
     * Replaced each time steps 1 to 4 run. Steps 11 to 14 use it and dialogButton, and those steps
     * are only reached from the button inside a dialog that steps 1 to 4 built.
     */
    private Dialog installDialog;
    private Button dialogButton;
    /**
     * Step code read by showInstallDialog. When it goes through showAd it is read when the ad
     * closes, not at click time; 0 matches no case, so nothing happens.
     */
    private int pendingAction = 0;
    /** Runs the timers of steps 11 to 14; onDestroy drops the ones still waiting. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_activate_addon);
        // Keeps the screen on while this window is visible, including during ads and the install
        // timers.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        backButton = findViewById(R.id.QUEW);
        shareButton = findViewById(R.id.ERIU);
        mod1Button = findViewById(R.id.QQQ);
        mod2Button = findViewById(R.id.WWW);
        mod3Button = findViewById(R.id.OYO);
        mod4Button = findViewById(R.id.TRTER);
        activateButton = findViewById(R.id.UIO);
        nextButton = findViewById(R.id.RYY);
        infoImage = findViewById(R.id.TTQET);
        titleText = findViewById(R.id.FSEBF);
        developerLink = findViewById(R.id.DSFISD);

        // Every clickable view uses the same onClick, which branches on the view id.
        backButton.setOnClickListener(this::onClick);
        shareButton.setOnClickListener(this::onClick);
        mod1Button.setOnClickListener(this::onClick);
        mod2Button.setOnClickListener(this::onClick);
        mod3Button.setOnClickListener(this::onClick);
        mod4Button.setOnClickListener(this::onClick);
        activateButton.setOnClickListener(this::onClick);
        nextButton.setOnClickListener(this::onClick);
        developerLink.setOnClickListener(this::onClick);
        prefs = getSharedPreferences(
                "SharedPreferencesEditor", MODE_PRIVATE
        );
        // Key item, written elsewhere; a missing key counts as 1. The string 1, in any case, picks
        // the first title and image, and any other value picks the second pair.
        String mod = prefs.getString("item", "1");
        if (mod.equalsIgnoreCase("1")) {
            titleText.setText(R.string.title_mod_1);
            infoImage.setImageResource(R.drawable.informativec);
        } else {
            titleText.setText(R.string.title_mod_2);
            infoImage.setImageResource(R.drawable.informativea);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.QUEW) {
            Intent intent = new Intent(HowToActivateAddon.this, GetAddonActivity3.class);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.ERIU) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Minecraft");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Select"));
        } else if (view.getId() == R.id.QQQ) {
            // The first mod needs no earlier mod and opens its dialog without an ad.
            pendingAction = 1;
            showInstallDialog();

        } else if (view.getId() == R.id.WWW) {
            // Each later mod requires the previous flag. Mod 2 opens its dialog at once.
            if (mod1Installed) {
                pendingAction = 2;
                showInstallDialog();

            } else {
                Toast.makeText(this, "Install Mod 1", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.OYO) {
            // Mod 3 is the only mod whose dialog opens through showAd. With no ad ready, showAd
            // calls showInstallDialog straight away.
            if (mod2Installed) {
                pendingAction = 3;
                showAd();

            } else {
                Toast.makeText(this, "Install Mod 2", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.TRTER) {
            // Mod 4 needs mod 3 and, like mods 1 and 2, opens its dialog directly.
            if (mod3Installed) {
                pendingAction = 4;
                showInstallDialog();
            } else {
                Toast.makeText(this, "Install Mod 3", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.UIO) {
            // Holds only after all four completion timers have run, because each mod button needs
            // the one before.
            if (mod1Installed && mod2Installed && mod3Installed && mod4Installed) {
                File tmpPath = new File(getCacheDir(), "dlc");
                // If the folder already existed, this empties it and deletes the internal copy, so
                // the check below finds no archive and makes a fresh copy each time. If it did not
                // exist, it is only created.
                prepareCacheDir(tmpPath);

                // A Handler built on the UI thread posts to the main looper, so the copying runs
                // after this click returns but still on the UI thread.
                new Handler().post(() -> {
                    File mcaddon = new File(tmpPath + "/dlc.mcaddon");
                    if (!mcaddon.exists()) {
                        // Copy the bundled add-on from assets to internal storage, then into the cache dir
                        File filesMcaddon = new File(getFilesDir(), "dlc.mcaddon");
                        InputStream input;
                        try {
                            // The asset and the internal file share the name dlc.mcaddon, both
                            // taken from filesMcaddon.
                            input = getAssets().open(filesMcaddon.getName());
                            // MODE_PRIVATE replaces any earlier copy, also one that prepareCacheDir
                            // left because the cache dir was gone.
                            OutputStream output = HowToActivateAddon.this.openFileOutput(filesMcaddon.getName(),
                                    Context.MODE_PRIVATE);
                            copyStream(input, output);
                            input.close();
                            output.flush();
                            output.close();
                        } catch (Exception e) {
                            // The trace is printed and the code goes on. If no internal copy
                            // exists, copyFile below throws as well, the cache file is never made,
                            // and the tap ends with no intent and no message.
                            e.printStackTrace();
                        }
                        mcaddon = new File(tmpPath + "/" + filesMcaddon.getName());
                        try {
                            copyFile(filesMcaddon, mcaddon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mcaddon.exists()) {
                        // getUriForFile needs a provider with the authority package name plus
                        // .provider whose paths cover the cache dlc folder. The read grant lets
                        // the receiving app open the content URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(
                                        HowToActivateAddon.this,
                                        getPackageName() + ".provider",
                                        mcaddon),
                                        "application/mcaddon")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            // startActivity throws ActivityNotFoundException when no installed app
                            // handles this type; that and any other exception show this toast.
                            Toast.makeText(HowToActivateAddon.this, "It is required to have minecraft", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(this, "Download Mods First", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.DSFISD) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
        } else if (view.getId() == R.id.RYY) {
            // Leaving the screen does not check the installed flags; it only passes through showAd
            // first.
            pendingAction = 9;
            showAd();
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte asset can
        // arrive as reads of 1024, 1024 and 452. Neither stream is closed here; the caller closes
        // both.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while (true) {
            bytesRead = input.read(buffer);
            if (bytesRead != -1) {
                output.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }

    /**
     * Makes sure cachePath exists. If it already existed, every entry listed in it is deleted,
     * along with the internal dlc.mcaddon. requireNonNull throws if list() returns null, which
     * happens when the path exists but is not a directory.
     */
    private void prepareCacheDir(File cachePath) {
        if (cachePath.exists()) {
            if (Objects.requireNonNull(cachePath.list()).length > 0) {
                String[] filelist = cachePath.list();
                File file;
                for (int i = 0; i < filelist.length; i++) {
                    file = new File(cachePath, filelist[i]);
                    // File.delete removes only files and empty folders; its result is ignored.
                    file.delete();
                }
            }

            File file = new File(getFilesDir(), "dlc.mcaddon");
            if (file.exists()) {
                file.delete();
            }
        } else {
            cachePath.mkdirs();
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void copyFile(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * If an interstitial is loaded, this shows it and runs the pending step when it closes.
     * Otherwise it asks for a load and runs the step at once, so a missing ad never stops the
     * flow.
     */
    private void showAd() {

        if (IronSource.isInterstitialReady()) {

            // Only onAdClosed continues the flow, also called when the ad fails to show. The other
            // callbacks do nothing, so the pending action runs when the ad closes or cannot show.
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
                    onAdClosed(adInfo);
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    // An empty listener goes in before the next load, so later callbacks run
                    // nothing until the next showAd sets its own listener.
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
                    // Requests the next interstitial so that isInterstitialReady can be true on a
                    // later call.
                    IronSource.loadInterstitial();

                    // Runs whatever step pendingAction holds at close time.
                    showInstallDialog();

                }
            });

            IronSource.showInterstitial();

        } else {

            // An empty listener here too, so a load that finishes later triggers nothing.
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

            // With no ad ready, the step runs at once.
            showInstallDialog();
        }

    }

    // Actions 1-4 open the install dialog for each mod, 11-14 complete that mod's install, 9 moves on
    private void showInstallDialog() {
        switch (pendingAction) {
            case 1: {
                // Step 1 builds a fresh dialog for mod 1 and keeps it in installDialog for step
                // 11.
                installDialog = new Dialog(this);
                installDialog.setContentView(R.layout.diadiadiadiadiaid);
                // Not cancelable, so back and outside taps do not close it. Only the 1200 ms timer
                // of the matching completion step dismisses it.
                installDialog.setCancelable(false);

                dialogButton = installDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                resetDialogButton();

                // Nothing happens on dismiss; the installed flag is set by the timer, not here.
                installDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                    }
                });

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The completion step is stored before showAd, because the ad listener
                        // reads pendingAction only when the ad closes.
                        pendingAction = 11;
                        showAd();
                    }
                });

                installDialog.show();
                // A transparent window background, so only the layout's own background
                // shows. This is set after show(), when the window is in use.
                Objects.requireNonNull(installDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is 96 percent of the screen width, truncated by the int cast; for example,
                // 1080 px gives 1036.8, which becomes 1036. Height follows the content.
                installDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * .96), ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
            case 11: {
                // Both timers go on the shared handler. The alert at 1000 ms appears 200 ms before
                // the dialog closes and the flag is set, so tapping the next mod in that gap still
                // shows its toast.
                dialogButton.setText("Installing...");
                handler.postDelayed(() -> {
                    AlertDialog.Builder completedAlert = new AlertDialog.Builder(HowToActivateAddon.this);
                    completedAlert.setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Install completed!")
                            .setTitle("Completed!");
                    completedAlert.setPositiveButton("Ok", (dialog, which) -> {

                    });
                    completedAlert.show();
                }, 1000);
                handler.postDelayed(() -> {
                    installDialog.dismiss();
                    // Only the label changes. The button stays clickable, and pressing it again
                    // sets step 1 and builds a new dialog.
                    mod1Button.setText("Install  completed!");
                    mod1Installed = true;
                }, 1200);
                break;
            }
            // Same as step 1 for mod 2; looking up the button before setCancelable gives the same
            // result.
            case 2: {
                installDialog = new Dialog(this);
                installDialog.setContentView(R.layout.diadiadiadiadiaid);
                dialogButton = installDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                installDialog.setCancelable(false);

                resetDialogButton();

                installDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                    }
                });

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingAction = 12;
                        showAd();
                    }
                });

                installDialog.show();
                Objects.requireNonNull(installDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                installDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * .96), ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
            // Completes mod 2 with the same 1000 and 1200 ms timers as step 11.
            case 12: {
                dialogButton.setText("Installing...");
                handler.postDelayed(() -> {
                    AlertDialog.Builder completedAlert = new AlertDialog.Builder(HowToActivateAddon.this);
                    completedAlert.setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Install completed!")
                            .setTitle("Completed!");
                    completedAlert.setPositiveButton("Ok", (dialog, which) -> {

                    });
                    completedAlert.show();
                }, 1000);
                handler.postDelayed(() -> {
                    installDialog.dismiss();
                    mod2Button.setText("Install  completed!");
                    mod2Installed = true;
                }, 1200);
                break;
            }
            // Same dialog for mod 3; this step is reached only after the ad shown by the mod 3
            // button.
            case 3: {
                installDialog = new Dialog(this);
                installDialog.setContentView(R.layout.diadiadiadiadiaid);
                installDialog.setCancelable(false);

                dialogButton = installDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                resetDialogButton();

                installDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                    }
                });

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingAction = 13;
                        showAd();
                    }
                });

                installDialog.show();
                Objects.requireNonNull(installDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                installDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * .96), ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
            // Same dialog for mod 4, opened directly from its button.
            case 4: {
                installDialog = new Dialog(this);
                installDialog.setContentView(R.layout.diadiadiadiadiaid);
                installDialog.setCancelable(false);

                dialogButton = installDialog.findViewById(R.id.bbbbbbbbbbsfsf);
                resetDialogButton();

                installDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                    }
                });

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingAction = 14;
                        showAd();
                    }
                });

                installDialog.show();
                Objects.requireNonNull(installDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                installDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * .96), ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
            // Completes mod 3 and unlocks the mod 4 button.
            case 13: {
                dialogButton.setText("Installing...");
                handler.postDelayed(() -> {
                    AlertDialog.Builder completedAlert = new AlertDialog.Builder(HowToActivateAddon.this);
                    completedAlert.setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Install completed!")
                            .setTitle("Completed!");
                    completedAlert.setPositiveButton("Ok", (dialog, which) -> {

                    });
                    completedAlert.show();
                }, 1000);
                handler.postDelayed(() -> {
                    installDialog.dismiss();
                    mod3Button.setText("Install  completed!");
                    mod3Installed = true;
                }, 1200);
                break;
            }
            // Completes mod 4, after which all four flags are true and the activate button works.
            case 14: {
                dialogButton.setText("Installing...");
                handler.postDelayed(() -> {
                    AlertDialog.Builder completedAlert = new AlertDialog.Builder(HowToActivateAddon.this);
                    completedAlert.setIcon(R.drawable.ic_baseline_playlist_add_check_24)
                            .setMessage("Install completed!")
                            .setTitle("Completed!");
                    completedAlert.setPositiveButton("Ok", (dialog, which) -> {

                    });
                    completedAlert.show();
                }, 1000);
                handler.postDelayed(() -> {
                    installDialog.dismiss();
                    mod4Button.setText("Install  completed!");
                    mod4Installed = true;
                }, 1200);
                break;
            }
            case 9:
                // Reached from the next button through showAd. Finishing removes this screen from
                // the back stack.
                startActivity(new Intent(HowToActivateAddon.this, HowToActivateAddon2.class));
                finish();
                break;
        }
    }

    /**
     * Shows "Loading..." for 1000 ms, then "Activate Mod". The button stays enabled the whole
     * time, so it can be pressed while still loading; its text then stays.
     */
    private void resetDialogButton() {
        dialogButton.setText("Loading...");
        dialogButton.setBackgroundColor(Color.parseColor("#F4F4F4"));
        dialogButton.setEnabled(true);
        // This uses its own Handler rather than the field, so onDestroy does not cancel this
        // timer.
        new Handler().postDelayed(() -> {
            dialogButton.setBackgroundColor(Color.parseColor("#F4F4F4"));
            dialogButton.setEnabled(true);
            // contentEquals compares the button's CharSequence text, so a label already changed to
            // Installing... is left alone.
            if ("Loading...".contentEquals(dialogButton.getText())) {
                dialogButton.setText("Activate Mod");
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first and may already finish the activity. Then, like the
        // on-screen back arrow, this opens GetAddonActivity3 and finishes.
        super.onBackPressed();
        Intent intent = new Intent(HowToActivateAddon.this, GetAddonActivity3.class);
        startActivity(intent);
        finish();
    }


	@Override
	protected void onResume() {
		super.onResume();
		// Tells the IronSource SDK that this activity resumed.
		IronSource.onResume(this);
	}

	@Override
    protected void onPause() {
		super.onPause();
		// Tells the IronSource SDK that this activity paused.
		IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler rather than one
        // token.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
