/*
 * Robolectric check of the About screen: it builds the activity, reads the version text and the
 * hidden search button, then clicks each link view and reads the intent the shadow activity
 * recorded for that click. Once the shadow application is told to check that some activity can
 * take an intent, a click on the FAQ view starts nothing and exactly one toast appears.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.applock.app.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void showsVersionAndOpensLinks() {
        // setup() runs create, start and resume, so views are inflated and their click listeners
        // attached before any click below.
        About a = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.search_button).getVisibility());

        a.findViewById(R.id.website).performClick();
        // getNextStartedActivity consumes recorded intents one at a time, so each click is
        // followed by exactly one read before the next click.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://vendor.example/locker", i.getDataString());
        a.findViewById(R.id.support).performClick();
        assertEquals("mailto:support@example.com", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.twitter).performClick();
        assertEquals(a.getString(R.string.twitter), shadowOf(a).getNextStartedActivity().getDataString());

        // No app takes the intent: a toast instead of a crash.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.faq).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
