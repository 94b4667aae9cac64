// Stand-in for the banner view of Google's Mobile Ads SDK, which no registry here serves:
// an empty view that the layout can inflate; it loads and shows no ads and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
