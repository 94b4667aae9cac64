/*
 * Screen for replacing the stored pin. The user types the old pin and then a new pin twice. On
 * save, the old pin is compared with retrivePreferencesValues("password") before the new one is
 * written under the same key. Validation in onClick runs in a fixed order and stops at the first
 * failing field, marking that field with an error. The activity listens to its own save and cancel
 * images and watches all three fields so errors clear as the user types; on success it opens
 * PinNumber and finishes.
 */
package com.lorlenex.photolocker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorlenex.photosandvideolocker.ForgotPassword;
import com.lorlenex.photosandvideolocker.MainActivity;
import com.lorlenex.photosandvideolocker.R;

public class ChangePin extends MainActivity implements View.OnClickListener,TextWatcher {

    ImageView imageViewSavePassword, imageViewCancel;
    EditText editTextPassword,editTextRetypePassword,editTextOldPin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin);
        // The old-pin field is whichever view has the id email_address in the change_pin layout,
        // so the layout and this lookup must agree.
        editTextOldPin=(EditText)findViewById(R.id.email_address);

        editTextPassword=(EditText)findViewById(R.id.type_password);
        editTextRetypePassword=(EditText)findViewById(R.id.retype_password);
        imageViewSavePassword=(ImageView)findViewById(R.id.save_password);
        imageViewCancel=(ImageView)findViewById(R.id.cancel);

        imageViewSavePassword.setOnClickListener(this);
        imageViewCancel.setOnClickListener(this);

        editTextPassword.addTextChangedListener(this);
        editTextRetypePassword.addTextChangedListener(this);
        editTextOldPin.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                // Cancel opens ForgotPassword without calling finish(), so this screen stays
                // beneath it on the back stack.
                startActivity(new Intent(ChangePin.this,ForgotPassword.class));
                break;

            case R.id.save_password:
                 // Example: stored "1234" and old pin "1235". The old pin is not empty, so the
                 // second test fails and only the old-pin error is set; none of the new-pin checks
                 // run.
                 if (editTextOldPin.getText().toString().length()<1)
                {
                    editTextOldPin.setError("Please enter old pin");
                }else if (!editTextOldPin.getText().toString().equals(retrivePreferencesValues("password")))
                {
                    editTextOldPin.setError("Pin does not match with your previous pin");
                }
                else if (editTextPassword.getText().toString().length()<1)
                {

                    editTextPassword.setError("Please enter pin");
                }else if (editTextPassword.getText().toString().length()<4)
                {
                    editTextPassword.setError("Pin should be atleast 4 character");

                }else if (editTextRetypePassword.getText().toString().length()<1)
                {
                    editTextRetypePassword.setError("Please enter confirm pin");

                }else if (!(editTextPassword.getText().toString().equals(editTextRetypePassword.getText().toString())))
                {
                    editTextRetypePassword.setError("Pin mismatch");

                }

                else
                {


                    // Overwrites the "password" value that PinNumber and the old-pin check both
                    // read. This screen never writes the "email" key.
                    setSharedPreferences("password",editTextPassword.getText().toString());
                    showToast("Pin Changed Successfully","short");
                    startActivity(new Intent(ChangePin.this,PinNumber.class));
                    finish();
                }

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
        // The single watcher clears the error on every non-empty field whenever any of the three
        // changes.
        if (editTextOldPin.getText().toString().length()>0)
        {
           editTextOldPin.setError(null);
        }
        if (editTextPassword.getText().toString().length()>0)
        {
            editTextPassword.setError(null);
        }
        if (editTextRetypePassword.getText().toString().length()>0)
        {
            editTextRetypePassword.setError(null);
        }
    }
}
