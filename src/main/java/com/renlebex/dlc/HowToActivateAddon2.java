package com.renlebex.dlc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Second part of the how-to, opened by HowToActivateAddon's Next: how to turn the imported add-on
 * on in the game.
 */
public class HowToActivateAddon2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_activate_addon2);
    }
}
