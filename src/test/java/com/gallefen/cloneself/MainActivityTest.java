/*
 * Robolectric test that starts MainActivity and checks that the home screen holds camera and
 * creation buttons and that the title is the app name.
 */
package com.gallefen.cloneself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsTheHomeScreen() {
        // setup() runs the activity through creation and resume, so its layout is in place before
        // the lookups.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.camera) instanceof Button);
        assertTrue(activity.findViewById(R.id.creation) instanceof Button);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }
}
