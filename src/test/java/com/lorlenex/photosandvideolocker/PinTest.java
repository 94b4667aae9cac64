/*
 * Robolectric tests of the PIN screens, all of which share the "locker" preferences through the
 * MainActivity helpers. addPin saves PIN 1234 with a recovery email. The tests then check that the
 * keypad accepts only the stored PIN, that forgot-PIN needs the saved email before it resets the
 * PIN, and that change-PIN needs the old one. assertOpened reads the next activity that a screen
 * started, so each call consumes one recorded start.
 */
package com.lorlenex.photosandvideolocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlenex.photolocker.AddPassword;
import com.lorlenex.photolocker.ChangePin;
import com.lorlenex.photolocker.PinNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinTest {

	/**
	 * The same three field ids serve every PIN screen; the first field holds an email on the add
	 * and forgot screens and the old PIN on the change screen.
	 */
	static void fill(Activity activity, String first, String pin, String retype) {
		((EditText) activity.findViewById(R.id.email_address)).setText(first);
		((EditText) activity.findViewById(R.id.type_password)).setText(pin);
		((EditText) activity.findViewById(R.id.retype_password)).setText(retype);
		activity.findViewById(R.id.save_password).performClick();
	}

	static String error(Activity activity, int id) {
		// String.valueOf turns a field with no error into the text "null", so a missing error
		// fails the equality check.
		return String.valueOf(((EditText) activity.findViewById(id)).getError());
	}

	static void press(Activity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	static void assertOpened(Class<?> screen, Activity from) {
		// Taking the next started activity removes it from the record, so repeated calls check
		// starts in order.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Saves PIN 1234 and the recovery email through the first-run screen, so later screens in the
	 * same test see them.
	 */
	static void addPin() {
		AddPassword add = Robolectric.setupActivity(AddPassword.class);
		fill(add, "me@example.com", "1234", "1234");
		assertOpened(PinNumber.class, add);
	}

	@Test
	public void firstRunSavesPinAndEmailAndLaterRunsAskForThePin() {
		AddPassword add = Robolectric.setupActivity(AddPassword.class);
		fill(add, "me@example.com", "1234", "1243");
		assertEquals("Pin mismatch", error(add, R.id.retype_password));
		fill(add, "not an email", "1234", "1234");
		assertEquals("Please enter valid email address", error(add, R.id.email_address));
		// Neither rejected form saved anything, so the key still reads back as empty.
		assertEquals("", add.retrivePreferencesValues("password"));
		assertNull(shadowOf(add).getNextStartedActivity());

		fill(add, "me@example.com", "1234", "1234");
		assertEquals("Pin Added Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", add.retrivePreferencesValues("password"));
		assertEquals("me@example.com", add.retrivePreferencesValues("email"));
		assertOpened(PinNumber.class, add);
		assertTrue(add.isFinishing());

		// Once a PIN is saved, the first-run screen sends the user straight to the keypad.
		AddPassword again = Robolectric.setupActivity(AddPassword.class);
		assertOpened(PinNumber.class, again);
	}

	@Test
	public void keypadUnlocksOnlyWithTheStoredPin() {
		addPin();
		PinNumber keypad = Robolectric.setupActivity(PinNumber.class);
		TextView shown = keypad.findViewById(R.id.type_pin_code);
		press(keypad, R.id.imageView1, R.id.imageView2, R.id.imageView3);
		press(keypad, R.id.imageView_enter);
		// A three-digit entry is refused with a toast.
		assertEquals("Enter valid password", ShadowToast.getTextOfLatestToast());
		press(keypad, R.id.imageView5, R.id.imageView_enter_pin);
		// After one more digit the field shows four masked characters.
		assertEquals("****", shown.getText().toString());
		assertNull(shadowOf(keypad).getNextStartedActivity());

		// The delete key drops the last digit; the locker opens next, so the entry then equals the
		// stored 1234.
		press(keypad, R.id.image_delete_char);
		assertEquals("***", shown.getText().toString());
		press(keypad, R.id.imageView4, R.id.imageView9, R.id.imageView_enter);
		assertOpened(LockerView.class, keypad);

		press(keypad, R.id.imageView_forgot_password);
		assertOpened(ForgotPassword.class, keypad);
	}

	@Test
	public void forgotPinTakesOnlyTheRecoveryEmail() {
		addPin();
		ForgotPassword forgot = Robolectric.setupActivity(ForgotPassword.class);
		// A wrong recovery email is rejected and leaves the stored PIN as it was.
		fill(forgot, "other@example.com", "5678", "5678");
		assertEquals("Email does not match with recovery email", error(forgot, R.id.email_address));
		assertEquals("1234", forgot.retrivePreferencesValues("password"));

		fill(forgot, "me@example.com", "5678", "5678");
		assertOpened(PinNumber.class, forgot);
		// The keypad now accepts the new PIN 5678 that the forgot screen saved.
		PinNumber keypad = Robolectric.setupActivity(PinNumber.class);
		press(keypad, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView_enter);
		assertOpened(LockerView.class, keypad);
	}

	@Test
	public void changePinNeedsTheOldPin() {
		addPin();
		ChangePin change = Robolectric.setupActivity(ChangePin.class);
		// The first field must hold the current PIN; 4321 against the stored 1234 changes nothing.
		fill(change, "4321", "5678", "5678");
		assertEquals("Pin does not match with your previous pin", error(change, R.id.email_address));
		assertEquals("1234", change.retrivePreferencesValues("password"));

		fill(change, "1234", "5678", "5678");
		assertEquals("Pin Changed Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("5678", change.retrivePreferencesValues("password"));
		assertOpened(PinNumber.class, change);

		// Cancel on the change screen opens the forgot-PIN screen.
		press(change, R.id.cancel);
		assertOpened(ForgotPassword.class, change);
	}
}
