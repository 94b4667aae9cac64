/*
 * Robolectric tests that the home screen's tiles start the right screens, and that the photo and
 * video lockers copy picked media into their private folders. They also check that the lockers
 * delete the media-store originals and show the copies in the grid, both right away and after the
 * screen is reopened.
 */
package com.lorlenex.photosandvideolocker;

import static com.lorlenex.photosandvideolocker.PinTest.assertOpened;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.lorlenex.photolocker.ChangePin;
import com.lorlenex.photolocker.PhotoLocker;
import com.lorlenex.photolocker.VideoLocker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LockerTest {

	@Test
	public void homeTilesOpenTheirScreens() {
		LockerView home = Robolectric.setupActivity(LockerView.class);
		home.findViewById(R.id.imageView_photolocker).performClick();
		assertOpened(PhotoLocker.class, home);
		home.findViewById(R.id.imageView_videos_locker).performClick();
		assertOpened(VideoLocker.class, home);
		home.findViewById(R.id.imageView_setting).performClick();
		assertOpened(ChangePin.class, home);
		home.findViewById(R.id.imageView_more_app).performClick();
		// The more-apps tile starts a view intent for a store link, not one of the app's screens.
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.getDataString());
	}

	// Puts items in the device's media store, picks them in the locker and checks that they moved into its folder and show.
	static void lock(Class<? extends PhotoLocker> screen, Uri collection, String mime, String type, String folder, int count) throws Exception {
		PhotoLocker locker = Robolectric.setupActivity(screen);
		ContentResolver resolver = locker.getContentResolver();
		Uri[] picked = new Uri[count];
		for (int i = 0; i < count; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, "item" + i);
			values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
			// Each item gets its own bytes, so its copy in the locker folder can later be matched
			// byte for byte.
			picked[i] = resolver.insert(collection, values);
			try (OutputStream out = resolver.openOutputStream(picked[i])) {
				out.write(("item" + i).getBytes());
			}
		}
		locker.findViewById(R.id.add).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(locker).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals(type, pick.intent.getType());
		assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

		// A cancelled result is sent first; the later file count shows that it locked nothing.
		shadowOf(locker).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		Intent result = new Intent();
		// A single pick goes through getData and several go through ClipData, so the two tests
		// cover both branches of onActivityResult.
		if (count == 1) {
			result.setData(picked[0]);
		} else {
			ClipData clip = ClipData.newRawUri("", picked[0]);
			for (int i = 1; i < count; i++) {
				clip.addItem(new ClipData.Item(picked[i]));
			}
			result.setClipData(clip);
		}
		shadowOf(locker).receiveResult(pick.intent, Activity.RESULT_OK, result);

		File[] files = new File(locker.getFilesDir(), folder).listFiles();
		// Names share the time prefix and end in the list index, so sorting puts the files in pick
		// order for comparison with picked.
		Arrays.sort(files);
		assertEquals(count, files.length);
		for (int i = 0; i < count; i++) {
			assertArrayEquals(("item" + i).getBytes(), Files.readAllBytes(files[i].toPath()));
			try (Cursor cursor = resolver.query(picked[i], null, null, null, null)) {
				// An empty query result shows that lock deleted the original from the media store.
				assertEquals(0, cursor.getCount());
			}
		}
		// Runs pending main-thread work so the grid lays out the cells added by
		// notifyDataSetChanged.
		ShadowLooper.idleMainLooper();
		assertEquals(count, ((GridView) locker.findViewById(R.id.grid)).getChildCount());

		// A fresh activity lists the folder again, showing the locked files outlive the screen
		// that added them.
		PhotoLocker reopened = Robolectric.setupActivity(screen);
		assertEquals(count, ((GridView) reopened.findViewById(R.id.grid)).getChildCount());
	}

	@Test
	public void photoLockerMovesPickedPhotosIntoTheLocker() throws Exception {
		lock(PhotoLocker.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", "image/*", "photos", 2);
	}

	@Test
	public void videoLockerMovesAPickedVideoIntoTheLocker() throws Exception {
		lock(VideoLocker.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "video/*", "videos", 1);
	}
}
