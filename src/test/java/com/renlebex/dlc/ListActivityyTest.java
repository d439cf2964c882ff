/*
 * Starts the app from its launcher intent, then checks the start screen's two add-on buttons and
 * what choosing one stores and opens.
 */
package com.renlebex.dlc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListActivityyTest {

    @Test
    public void launcherListsAddonsAndChoosingOneOpensItsDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Steps.launch();

        // The labels come from the same string resources as the add-on titles on later screens.
        Button first = list.findViewById(R.id.addon1);
        Button second = list.findViewById(R.id.addon2);
        assertEquals(app.getString(R.string.title_mod_1), first.getText().toString());
        assertEquals(app.getString(R.string.title_mod_2), second.getText().toString());

        // Pressing the second button stores "2" as "item", which the downloads screen reads, and
        // opens GetAddonActivity3.
        second.performClick();

        assertEquals("2", app.getSharedPreferences("SharedPreferencesEditor", Context.MODE_PRIVATE)
                .getString("item", null));
        assertEquals(GetAddonActivity3.class.getName(),
                Steps.nextStarted(list).getComponent().getClassName());
    }
}
