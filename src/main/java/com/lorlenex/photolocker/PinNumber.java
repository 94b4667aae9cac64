/*
 * Keypad lock screen. Taps on ten digit images build a pin of up to four digits in arrayList, and
 * the result is shown as asterisks in a TextView. When either enter image is tapped, the digits
 * are compared with retrivePreferencesValues("password"); a match opens LockerView and finishes,
 * and anything else shows a toast. onClick shares three pieces of state: arrayList, count and the
 * displayed asterisk text, whose length chooses between two branches. Below four asterisks, digits
 * are accepted. At four asterisks, only delete, forgot and enter respond. Forgot pin opens
 * ForgotPassword in either state.
 */
package com.lorlenex.photolocker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlenex.photosandvideolocker.ForgotPassword;
import com.lorlenex.photosandvideolocker.LockerView;
import com.lorlenex.photosandvideolocker.MainActivity;
import com.lorlenex.photosandvideolocker.R;

import java.util.ArrayList;

public class PinNumber extends MainActivity implements View.OnClickListener {

    ImageView imageViewNumber0,imageViewNumber1,imageViewNumber2,imageViewNumber3,imageViewNumber4,imageViewNumber5,imageViewNumber6,imageViewNumber7,imageViewNumber8,imageViewNumber9;
    ImageView imageViewForgotPin,imageViewDeleteChar,imageViewEnter;
    /**
     * A TextView despite its name. The length of its asterisk text is the gate that picks the
     * branch in onClick.
     */
    TextView editTextPinNumber;

    ImageView imageViewEnterPin;
    /**
     * pin holds the last digit tapped; finalPin holds the string built from arrayList when enter
     * is pressed.
     */
    String finalPin,pin;

    /**
     * Entered digits in tap order, one single-character string per key.
     */
    ArrayList<String> arrayList;
    /**
     * Must stay equal to arrayList.size(), because delete uses it as the index of the last
     * element.
     */
    int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pin_number);

        imageViewNumber0=(ImageView)findViewById(R.id.imageView0);
        imageViewNumber1=(ImageView)findViewById(R.id.imageView1);
        imageViewNumber2=(ImageView)findViewById(R.id.imageView2);
        imageViewNumber3=(ImageView)findViewById(R.id.imageView3);
        imageViewNumber4=(ImageView)findViewById(R.id.imageView4);
        imageViewNumber5=(ImageView)findViewById(R.id.imageView5);
        imageViewNumber6=(ImageView)findViewById(R.id.imageView6);
        imageViewNumber7=(ImageView)findViewById(R.id.imageView7);
        imageViewNumber8=(ImageView)findViewById(R.id.imageView8);
        imageViewNumber9=(ImageView)findViewById(R.id.imageView9);

        imageViewForgotPin=(ImageView)findViewById(R.id.imageView_forgot_password);
        imageViewDeleteChar=(ImageView)findViewById(R.id.image_delete_char);
        imageViewEnter=(ImageView)findViewById(R.id.imageView_enter);

        imageViewEnterPin=(ImageView)findViewById(R.id.imageView_enter_pin);
        editTextPinNumber=(TextView) findViewById(R.id.type_pin_code);

        imageViewNumber0.setOnClickListener(this);
        imageViewNumber1.setOnClickListener(this);
        imageViewNumber2.setOnClickListener(this);
        imageViewNumber3.setOnClickListener(this);
        imageViewNumber4.setOnClickListener(this);
        imageViewNumber5.setOnClickListener(this);
        imageViewNumber6.setOnClickListener(this);
        imageViewNumber7.setOnClickListener(this);
        imageViewNumber8.setOnClickListener(this);
        imageViewNumber9.setOnClickListener(this);

        imageViewDeleteChar.setOnClickListener(this);
        imageViewEnter.setOnClickListener(this);
        imageViewForgotPin.setOnClickListener(this);

        // imageViewEnter and imageViewEnterPin are separate views that run the same comparison.
        imageViewEnterPin.setOnClickListener(this);

        arrayList=new ArrayList<String>();

    }

    @Override
    public void onClick(View v) {

        // The gate reads the displayed text, not the list. The switch at the end of each branch
        // redraws that text from the list size, so the two agree after every handled click.
        if(editTextPinNumber.getText().length()<4) {
            switch (v.getId()) {

                case R.id.imageView0:
                    pin = "0";
                    // Example: first tap on 1 takes count from 0 to 1 and the list to ["1"], and
                    // the display becomes "*".
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView1:
                    pin = "1";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView2:
                    pin = "2";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView3:
                    pin = "3";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView4:
                    pin = "4";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView5:
                    pin = "5";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView6:
                    pin = "6";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView7:
                    pin = "7";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView8:
                    pin = "8";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.imageView9:
                    pin = "9";
                    count++;
                    arrayList.add(pin);
                    break;

                case R.id.image_delete_char:
                    // The guard keeps count from going negative and keeps remove(-1) from throwing
                    // on an empty list.
                    if (arrayList.size() > 0) {
                        count--;
                        // remove(int) removes by index. With list ["1","2"] and count 2, count
                        // drops to 1 and "2" is removed.
                        arrayList.remove(count);
                    }
                    break;

                case R.id.imageView_forgot_password:
                    startActivity(new Intent(PinNumber.this, ForgotPassword.class));

                    break;
                case R.id.imageView_enter:

                    // In this branch the display holds fewer than four asterisks, so the
                    // length()==4 test fails and the toast always shows. finalPin here is the raw
                    // list form, such as "[1, 2]".
                    finalPin = arrayList.toString();
                    retrivePreferencesValues("password");
                    if (editTextPinNumber.getText().length() == 4 && retrivePreferencesValues("password").equals(finalPin)) {

                        startActivity(new Intent(PinNumber.this, LockerView.class));
                        finish();
                    } else {
                        showToast("Enter valid password", "short");
                    }
                    break;

                case R.id.imageView_enter_pin:

                    finalPin = arrayList.toString();
                    retrivePreferencesValues("password");

                    if (editTextPinNumber.getText().length() == 4 && retrivePreferencesValues("password").equals(finalPin)) {

                        startActivity(new Intent(PinNumber.this, LockerView.class));
                        finish();
                    } else {
                        showToast("Enter valid password", "short");
                    }

                    break;

            }
            // Redraws one asterisk per digit. A digit tap in this branch raises the size to at
            // most four, which moves the next click into the other branch.
            switch (arrayList.size()) {
                case 0:
                    editTextPinNumber.setText("");
                    break;

                case 1:
                    editTextPinNumber.setText("*");
                    break;

                case 2:
                    editTextPinNumber.setText("**");
                    break;

                case 3:
                    editTextPinNumber.setText("***");
                    break;

                case 4:
                    editTextPinNumber.setText("****");

                    break;
            }
        }else {
            // The display is full. No digit case exists here, so further digit taps leave the list
            // and the display unchanged.
            switch (v.getId()) {

                case R.id.image_delete_char:
                    if (arrayList.size() > 0) {
                        count--;
                        // After this delete the list holds three digits, so the redraw below shows
                        // "***" and the next click takes the first branch again.
                        arrayList.remove(count);
                    }
                    break;

                case R.id.imageView_forgot_password:
                    startActivity(new Intent(PinNumber.this, ForgotPassword.class));

                    break;
                case R.id.imageView_enter:

                    // strip the list formatting to get the plain digits
                    finalPin = arrayList.toString().replace(",","").replace("[","").replace("]","").replace(" ", "").trim();
                    retrivePreferencesValues("password");
                    // Example: ["1","2","3","4"] prints as "[1, 2, 3, 4]" and strips to "1234".
                    // The match succeeds only when the stored value is exactly those four
                    // characters. On success, finish() keeps the keypad off the back stack.
                    if (editTextPinNumber.getText().length() == 4 && retrivePreferencesValues("password").equals(finalPin)) {

                        startActivity(new Intent(PinNumber.this, LockerView.class));
                        finish();
                    } else {
                        showToast("Enter valid password", "short");
                    }
                    break;

                case R.id.imageView_enter_pin:

                    finalPin = arrayList.toString().replace(",","").replace("[","").replace("]","").replace(" ", "").trim();
                    retrivePreferencesValues("password");

                    // Same check as the other enter image, so both views unlock under identical
                    // conditions.
                    if (editTextPinNumber.getText().length() == 4 && retrivePreferencesValues("password").equals(finalPin)) {

                        startActivity(new Intent(PinNumber.this, LockerView.class));
                        finish();
                    } else {
                        showToast("Enter valid password", "short");
                    }

                    break;

            }

            // Sizes other than zero to four have no case and would leave the text unchanged.
            // Delete is the only way the size changes in this branch.
            switch (arrayList.size()) {
                case 0:
                    editTextPinNumber.setText("");
                    break;

                case 1:
                    editTextPinNumber.setText("*");
                    break;

                case 2:
                    editTextPinNumber.setText("**");
                    break;

                case 3:
                    editTextPinNumber.setText("***");
                    break;

                case 4:
                    editTextPinNumber.setText("****");

                    break;
            }
        }
    }
}
