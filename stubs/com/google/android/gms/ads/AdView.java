// Stand-in for the AdMob SDK: AdMob (an ad service) can't be had here.
// Loading, with no network, puts one placeholder of the ad's size, a solid block of its size's colour, into the view.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener = new AdListener() {
	};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (getChildCount() == 0) {
					float density = getResources().getDisplayMetrics().density;
					View placeholder = new View(getContext());
					placeholder.setBackgroundColor(adSize.placeholderColor);
					addView(placeholder, new FrameLayout.LayoutParams(
							(int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
				}
				adListener.onAdLoaded();
			}
		});
	}

	/**
	 * Only prints; AdMob's pause suspends the view's extra ad processing.
	 */
	public void pause() {
		System.out.println("AdView pause:" + adUnitId);
	}

	public void resume() {
		System.out.println("AdView resume:" + adUnitId);
	}
}
