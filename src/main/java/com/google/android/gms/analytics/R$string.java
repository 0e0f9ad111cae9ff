/*
 * Static final integer constants that identify string resources by name; the class has no state or
 * methods.
 */
package com.google.android.gms.analytics;

public final class R$string {
   public static final int common_google_play_services_unknown_issue = 2131165203;
   public static final int auth_google_play_services_client_google_display_name = 2131165550;
   public static final int auth_google_play_services_client_facebook_display_name = 2131165549;

}
