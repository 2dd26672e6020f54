// Stand-in for the AdMob SDK: AdMob (an ad service) can't be had here.
package com.google.android.gms.ads;

// Each size's placeholder gets its own solid colour, so a banner and a rectangle tell apart.
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50, 0xff1565c0);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, 0xffef6c00);

	final int widthDp;
	final int heightDp;
	final int placeholderColor;

	private AdSize(int widthDp, int heightDp, int placeholderColor) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
		this.placeholderColor = placeholderColor;
	}
}
