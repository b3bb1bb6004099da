/*
 * Tests the screens that need no network. The setting switch must be saved to preferences and read
 * back by a new instance. The licance content view must show R.string.licence_text.
 * exampleAdapter2 must bind its row texts and report a tapped row's position.
 */
package com.bravonex.Wallpapers4kNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingSavesTheSwitchAndShowsItAgain() {
        setting screen = Robolectric.setupActivity(setting.class);
        SwitchCompat night = screen.findViewById(R.id.nightmode);
        // Under a fresh Robolectric environment the switch starts off.
        assertFalse(night.isChecked());

        night.performClick();

        // The click saves the state to the "PREFS" file under the key "switch1".
        assertTrue(screen.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getBoolean("switch1", false));
        // A second instance must read the saved value back and show the switch on.
        SwitchCompat again = Robolectric.setupActivity(setting.class).findViewById(R.id.nightmode);
        assertTrue(again.isChecked());
    }

    @Test
    public void licenceShowsItsText() {
        licance screen = Robolectric.setupActivity(licance.class);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The licence text is expected in the first child of the content view.
        assertEquals(screen.getString(R.string.licence_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void exampleAdapter2BindsRowsAndReportsClicks() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ArrayList<Exampleitemtabtow> items = new ArrayList<>(Arrays.asList(
                new Exampleitemtabtow(R.drawable.dark, "anna", 3), new Exampleitemtabtow(R.drawable.car, "bruno", 7)));
        exampleAdapter2 adapter = new exampleAdapter2(host, items);
        final List<Integer> clicked = new ArrayList<>();
        // The listener receives the tapped row's adapter position.
        adapter.setonclickListener(clicked::add);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // The idle lets the RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup second = (ViewGroup) list.getChildAt(1);
        // Rows are shown as "By :" + creator and "Likes :" + likes.
        assertEquals("By :bruno", ((TextView) second.findViewById(R.id.text_view_creator)).getText().toString());
        assertEquals("Likes :7", ((TextView) second.findViewById(R.id.textviewdownload)).getText().toString());
        second.performClick();
        // Tapping the second row reports position 1 only once.
        assertEquals(Arrays.asList(1), clicked);
    }
}
