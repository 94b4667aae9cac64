/*
 * Resolves the launcher intent for the app's own package, loads the activity class it names and
 * drives that activity through its full start-up lifecycle, then prints which screen opened.
 */
package com.lorlenex.photosandvideolocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app on Robolectric as a phone's launcher does: mvn test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws if the launcher entry names a class that is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// The launch intent is passed in so the activity receives the same intent a launcher would
		// send.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Opened screen: " + activity.getClass().getName());
	}
}
