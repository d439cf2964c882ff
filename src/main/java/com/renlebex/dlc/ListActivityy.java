package com.renlebex.dlc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: lists the two add-ons. The chosen one is stored as "item" ("1" or "2"), which
 * GetAddonActivity3 and HowToActivateAddon read, and the downloads screen opens.
 */
public class ListActivityy extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViewById(R.id.addon1).setOnClickListener(this);
        findViewById(R.id.addon2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getSharedPreferences("SharedPreferencesEditor", MODE_PRIVATE).edit()
                .putString("item", v.getId() == R.id.addon1 ? "1" : "2")
                .apply();
        startActivity(new Intent(ListActivityy.this, GetAddonActivity3.class));
    }
}
