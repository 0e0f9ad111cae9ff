/*
 * Runs the app without a device: it resolves the activity class from the screen system property,
 * builds it through the full lifecycle, waits briefly, drains the main looper and prints the
 * visible view tree. print walks that tree depth first, writing the text of each non-empty
 * TextView and, for adapter views, their entry count followed by every entry's view built from the
 * adapter, each level indented by two spaces.
 */
package com.valvatec.lock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: App and the launcher (or the activity named by -Dscreen=...) start as Android starts
 * them, and what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", Start.class.getName());
        // A value without a dot gets the app's package prefixed: screen=About resolves to
        // com.valvatec.lock.About; a non-activity class fails in asSubclass with
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(screen.contains(".") ? screen
                : "com.valvatec.lock." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Lets the screen's background loads finish and post their results.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getName());
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Only resource ids have a package part in their top byte; generated or unset ids print
        // with an empty name instead of failing the lookup.
        String name = view.getId() > 0xffffff ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        // Adapter views are printed from their adapter, not their children, so entries that would
        // be off-screen are listed as well.
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            AbsListView list = (AbsListView) view;
            System.out.println(indent + name + ": " + list.getAdapter().getCount() + " entries");
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                print(list.getAdapter().getView(i, null, list), indent + "  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
