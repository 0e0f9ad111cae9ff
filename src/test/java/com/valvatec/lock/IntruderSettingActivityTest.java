/*
 * Walks the intruder settings screen. It finds the preference fragment in its container, toggles
 * the intruder and shutter checkboxes and reads the stored values back through Pref and
 * Preference. It then opens the slot picker, picks item 2 and checks both the stored slot and the
 * summary taken from the intruder_slot array. Finally it opens and dismisses the tutorial dialog
 * and taps the title, which finishes the activity.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.applock.app.lock.R;
import com.valvatec.data.Preference;
import com.valvatec.lock.meta.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntruderSettingActivityTest {
    @Test
    public void settingsTutorialAndTitle() {
        IntruderSettingActivity a = Robolectric.buildActivity(IntruderSettingActivity.class).setup().get();
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.fragment_container);
        PreferenceScreen s = f.getPreferenceScreen();
        String[] slots = a.getResources().getStringArray(R.array.intruder_slot);

        CheckBoxPreference intruder = (CheckBoxPreference) f.findPreference("_setting_intruder_");
        assertFalse(intruder.isChecked());
        // performClick needs the owning screen; the click flips the checkbox and stores the new
        // value.
        intruder.performClick(s);
        assertTrue(Pref.isIntruderEnabled());
        CheckBoxPreference shutter = (CheckBoxPreference) f.findPreference("_setting_shutter_");
        // The shutter setting starts checked, so one click turns it off.
        assertTrue(shutter.isChecked());
        shutter.performClick(s);
        assertFalse(Preference.isShutterEnabled());

        android.preference.Preference slot = f.findPreference("_setting_isl_");
        // With no choice made yet, the summary shows the array's first entry.
        assertEquals(slots[0], slot.getSummary());
        slot.performClick(s);
        // A frame passes (the dialog's window attaches) before the user picks a slot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Runs what the item click posted, which stores index 2 and updates the summary.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Preference.getIntruderSlot());
        assertEquals(slots[2], slot.getSummary());

        f.findPreference("_setting_help_").performClick(s);
        AlertDialog tutorial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.tutorial_got_it).performClick();
        assertFalse(tutorial.isShowing());

        a.findViewById(R.id.title).performClick();
        assertTrue(a.isFinishing());
    }
}
