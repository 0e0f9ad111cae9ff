package com.valvatec.lock.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin of the maker's catalogue, read from its JSON meta; installed is set by the list.
 */
public class PluginMeta {
    public String packageName;
    public String name;
    public String description;
    public String iconPath;
    public String downloadUrl;
    public boolean usesPluginIntent;
    public boolean installed;

    /**
     * Reads the meta's keys packageName, name, description, iconPath, downloadUrl and
     * usesPluginIntent; a meta that is not JSON gives a plugin with none of them set.
     */
    public static PluginMeta parse(String meta) {
        // installed is never read from the meta. The list sets it.
        PluginMeta p = new PluginMeta();
        try {
            JSONObject json = new JSONObject(meta);
            // A missing key leaves its field at the optString or optBoolean default instead of
            // failing.
            p.packageName = json.optString("packageName");
            p.name = json.optString("name");
            p.description = json.optString("description");
            p.iconPath = json.optString("iconPath");
            p.downloadUrl = json.optString("downloadUrl");
            p.usesPluginIntent = json.optBoolean("usesPluginIntent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return p;
    }
}
