package com.valvatec.lock.meta;

import android.content.SharedPreferences;

import com.valvatec.lock.App;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The saved profiles: each is a set of package names stored in App.getPrefs() under the profile's
 * name, and the "profiles" set lists those names.
 */
public class MProfiles {
    /**
     * Holds copies, so changing a set returned elsewhere never touches the preferences.
     */
    static final Map<String, Set<String>> profiles = new HashMap<String, Set<String>>();

    public static void init() {
        SharedPreferences prefs = App.getPrefs();
        profiles.clear();
        // The sets from getStringSet must not be modified, so each one is copied before it is
        // kept.
        for (String name : prefs.getStringSet("profiles", new HashSet<String>()))
            profiles.put(name, new HashSet<String>(prefs.getStringSet(name, new HashSet<String>())));
    }

    /** The package names of the named profile, or null when there is no such profile. */
    public static Set<String> getApps(String name) {
        return profiles.get(name);
    }

    public static void save(String name, Set<String> apps) {
        // Saving under an existing name replaces that profile. The names list always includes
        // every name in the map.
        profiles.put(name, new HashSet<String>(apps));
        Set<String> names = new HashSet<String>(profiles.keySet());
        App.getPrefs().edit().putStringSet(name, new HashSet<String>(apps))
                .putStringSet("profiles", names).apply();
    }
}
