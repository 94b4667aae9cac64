/*
 * Acts as the main menu screen. onCreate binds four tappable layouts to onClick and loads a banner
 * ad into the adView layout element. onClick maps the tapped view's id to a destination: three ids
 * open the photo locker, the video locker and the pin change screen, and the fourth opens a store
 * web page in whichever app handles a view intent.
 */
package com.lorlenex.photosandvideolocker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorlenex.photolocker.ChangePin;
import com.lorlenex.photolocker.PhotoLocker;
import com.lorlenex.photolocker.VideoLocker;

public class LockerView extends MainActivity implements View.OnClickListener{
	LinearLayout imageViewPhotoLocker,imageViewVideoLocker, imageViewMoreApps, imageViewSettings;
	AdView mAdView;
	AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_locker);
		imageViewPhotoLocker=(LinearLayout)findViewById(R.id.imageView_photolocker);
		imageViewVideoLocker=(LinearLayout)findViewById(R.id.imageView_videos_locker);
		imageViewMoreApps=(LinearLayout)findViewById(R.id.imageView_more_app);
		imageViewSettings=(LinearLayout)findViewById(R.id.imageView_setting);
		
		imageViewPhotoLocker.setOnClickListener(this);
		imageViewVideoLocker.setOnClickListener(this);
		imageViewMoreApps.setOnClickListener(this);
		imageViewSettings.setOnClickListener(this);
//		 Create an ad.
		mAdView = (AdView)findViewById(R.id.adView);
		// The request is built with no extra options and loaded once each time onCreate runs.
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	@Override
	public void onClick(View v) {
		// A click from any view whose id is not listed falls through with no action.
		switch (v.getId()) {
		case R.id.imageView_photolocker:
			Intent intentPhotoLocker=new Intent(this, PhotoLocker.class);
			startActivity(intentPhotoLocker);
		break;
		
		case R.id.imageView_videos_locker:
			Intent intentVideosLocker=new Intent(this, VideoLocker.class);
			startActivity(intentVideosLocker);
		break;

		case R.id.imageView_setting:
			Intent i=new Intent(this,ChangePin.class);
			startActivity(i);
			
			break;
			
		case R.id.imageView_more_app:
			// An implicit ACTION_VIEW intent lets the system choose a browser or store app; if no
			// installed app can handle it, startActivity throws ActivityNotFoundException.
			Intent viewIntent =
				    new Intent(Intent.ACTION_VIEW, 
				        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
				startActivity(viewIntent);
				
			break;
		}
	}
}
