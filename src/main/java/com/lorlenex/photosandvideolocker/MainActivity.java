/*
 * Base activity for the locker screens, with helpers that read and write strings in the private
 * "locker" preferences file, show toasts and check email format.
 */
package com.lorlenex.photosandvideolocker;

import android.app.Activity;
import android.util.Patterns;
import android.widget.Toast;

public class MainActivity extends Activity {

	public String retrivePreferencesValues(String key) {
		// A key that was never saved reads back as an empty string.
		return getSharedPreferences("locker", MODE_PRIVATE).getString(key, "");
	}

	public void setSharedPreferences(String key, String value) {
		getSharedPreferences("locker", MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public void showToast(String message, String length) {
		// Any length other than "short" gives a long toast.
		Toast.makeText(this, message, length.equals("short") ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}

	public boolean emailValidator(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
