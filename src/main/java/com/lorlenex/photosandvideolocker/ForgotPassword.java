/*
 * Lets the user set a new pin after matching the recovery email. onCreate binds three input fields
 * and two image buttons, sending clicks to onClick and every edit in any field to
 * afterTextChanged. onClick runs a chain of checks that stops at the first failure and puts an
 * error on that field. Only when every check passes does it hand the new pin and email to
 * setSharedPreferences and open PinNumber. afterTextChanged removes those errors once a field
 * holds text again.
 */
package com.lorlenex.photosandvideolocker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorlenex.photolocker.PinNumber;

public class ForgotPassword extends MainActivity implements View.OnClickListener,TextWatcher{
	
	EditText editTextEmailAddress,editTextPassword,editTextRetypePassword;
	ImageView imageViewSavePassword,imageViewCancel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		
		editTextEmailAddress=(EditText) findViewById(R.id.email_address);
		editTextPassword=(EditText) findViewById(R.id.type_password);
		editTextRetypePassword=(EditText) findViewById(R.id.retype_password);
		imageViewSavePassword=(ImageView) findViewById(R.id.save_password);
		imageViewCancel=(ImageView) findViewById(R.id.cancel);
		
		imageViewSavePassword.setOnClickListener(this);
		imageViewCancel.setOnClickListener(this);
		editTextPassword.addTextChangedListener(this);
		editTextRetypePassword.addTextChangedListener(this);
		editTextEmailAddress.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_password:
			// Checks run in field order, so each click shows at most one error; for example, a
			// correct email with a 3-character pin stops at the length check and the retype field
			// is never examined.
			if (editTextEmailAddress.getText().toString().length()<1) {
				editTextEmailAddress.setError("Please enter email address");
			} else if (!emailValidator(editTextEmailAddress.getText().toString())) {
				editTextEmailAddress.setError("Please enter valid email address");
			} else if (!editTextEmailAddress.getText().toString().equals(retrivePreferencesValues("email"))) {
				editTextEmailAddress.setError("Email does not match with recovery email");
			} else if (editTextPassword.getText().toString().length()<1) {
				editTextPassword.setError("Please enter pin");
			} else if (editTextPassword.getText().toString().length()<4) {
				editTextPassword.setError("Pin should be atleast 4 character");
			} else if (editTextRetypePassword.getText().toString().length()<1) {
				editTextRetypePassword.setError("Please enter confirm pin");
			} else if (!editTextPassword.getText().toString().equals(editTextRetypePassword.getText().toString())) {
				editTextRetypePassword.setError("Pin mismatch");
			} else {
				// The email saved back is the one that just matched the stored value, so only the
				// pin actually changes.
				setSharedPreferences("password", editTextPassword.getText().toString());
				setSharedPreferences("email", editTextEmailAddress.getText().toString());
				showToast("Pin Changed Successfully", "short");
				// PinNumber is started on top of this screen without finishing it.
				Intent i=new Intent(this,PinNumber.class);
				startActivity(i);
			}
		break;
		
		case R.id.cancel:
			onBackPressed();
		break;
		}
	}
	@Override
	protected void onResume() {
	
	super.onResume();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Runs after an edit in any of the three fields, so it rechecks all of them; a field that
		// is still empty keeps its error.
		if (editTextEmailAddress.getText().toString().length()>0) {
			editTextEmailAddress.setError(null);
		}
		if (editTextPassword.getText().toString().length()>0) {
			editTextPassword.setError(null);
		}
		if (editTextRetypePassword.getText().toString().length()>0) {
			editTextRetypePassword.setError(null);
		}
	}
}
