// A plain stand-in for the ad service's banner view, which is not rebuilt here: it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Accepts the request and ignores it. */
	public void loadAd(AdRequest adRequest) {
	}
}
