package com.valvatec.lock;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.applock.app.lock.R;
import com.valvatec.lock.meta.Pref;

/**
 * Loads the intruder preferences and saves each change straight to the stored settings.
 */
public
class IntruderSettingActivity$SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.intruder_settings);

        CheckBoxPreference intruderEnabled = (CheckBoxPreference) findPreference("_setting_intruder_");
        intruderEnabled.setChecked(Pref.isIntruderEnabled());
        intruderEnabled.setOnPreferenceChangeListener(this);

        Preference isl = findPreference("_setting_isl_");
        // The stored slot is used as an index into intruder_slot, so it must stay within that
        // array's range.
        isl.setSummary(getResources().getStringArray(R.array.intruder_slot)[com.valvatec.data.Preference.getIntruderSlot()]);
        isl.setOnPreferenceChangeListener(this);

        CheckBoxPreference shutter = (CheckBoxPreference) findPreference("_setting_shutter_");
        shutter.setChecked(com.valvatec.data.Preference.isShutterEnabled());
        shutter.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Keys must match those in intruder_settings; a change to an unknown key is still
        // accepted.
        switch (preference.getKey()) {
            case "_setting_intruder_":
                Pref.setIntruderEnabled((Boolean) newValue);
                break;
            case "_setting_isl_":
                ListPreference lp = (ListPreference) preference;
                String value = (String) newValue;
                // List values are numeric strings; a non-numeric value throws here before anything
                // is saved.
                int intValue = Integer.parseInt(value);
                // Value is set before reading the entry so the summary shows the new choice, not
                // the old one.
                lp.setValue(value);
                com.valvatec.data.Preference.setIntruderSlot(intValue);
                Log.i("aaaaaa", "--------------" + intValue);
                lp.setSummary(lp.getEntry());
                break;
            case "_setting_shutter_":
                com.valvatec.data.Preference.setShutterEnabled((Boolean) newValue);
                break;
        }

        // Returning true lets the framework keep the new value as well.
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Only the help entry has its own click action; all clicks still reach the default
        // handling.
        switch (preference.getKey()) {
            case "_setting_help_":
                ((IntruderSettingActivity) getActivity()).showTutorialDialog();
                break;

        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
}
