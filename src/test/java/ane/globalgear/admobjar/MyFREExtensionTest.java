/*
 * Exercises the extension's functions under Robolectric on a fixed display, calling them by name
 * through the context's function map. Each test clears the extension's static context, builds an
 * activity and a fresh context, and then usually calls init before other functions. Ad loads are
 * posted to the main looper, so tests idle it with ShadowLooper before checking loaded state,
 * placeholders or completion flags. The checks cover ad placement in pixels, debug buttons,
 * interstitial load and show, pausing on stop, reloading on start, and errors returned as strings.
 */
package ane.globalgear.admobjar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

// A tall display: 720x1280 px at 320 dpi, so adScale and flash1pxToJava are 1.125 and overHeight 200.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyFREExtensionTest {
	/**
	 * Ad unit ids passed to init; only their text matters, since onStop's printed pause lines are
	 * matched against them.
	 */
	private static final String BANNER = "banner-unit";
	private static final String RECTAN = "rectan-unit";
	private static final String INTER = "inter-unit";

	private Activity activity;
	private MyFREContext context;

	@Before
	public void setUp() {
		// createContext hands back one shared instance, so this static is cleared to keep a test
		// from reusing the previous test's context and ad views.
		MyFREExtension.context = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The cast relies on createContext returning a MyFREContext, whose fields the tests read
		// directly.
		context = (MyFREContext) new MyFREExtension().createContext("");
		// As the host does, the activity is handed in before any function runs.
		context.setActivity(activity);
	}

	/**
	 * Wraps each Java value as an FREObject by its runtime type: String, Boolean, else a cast to
	 * Double, so numbers must be written as doubles like 20.0, or the cast throws
	 * ClassCastException.
	 */
	private FREObject call(String name, Object... values) throws Exception {
		FREObject[] args = new FREObject[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = values[i] instanceof String ? FREObject.newObject((String) values[i])
					: values[i] instanceof Boolean ? FREObject.newObject((Boolean) values[i])
					: FREObject.newObject((Double) values[i]);
		}
		return context.getFunctions().get(name).call(context, args);
	}

	/**
	 * Argument order for init: banner, rectangle and interstitial unit ids, then three on/off
	 * switches all true, then banner position and debug flag.
	 */
	private FREObject init(String bannerDotti, boolean debugFlg) throws Exception {
		return call("init", BANNER, RECTAN, INTER, true, true, true, bannerDotti, debugFlg);
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void loadingGivesOneContextWithTheTenFunctions() {
		// A second createContext must give back the very same object.
		assertSame(context, new MyFREExtension().createContext(""));
		Map<String, FREFunction> functions = context.getFunctions();
		Object[][] expected = { { "init", MyFREFunctionInit.class }, { "startBanner", MyFREFunctionStartBanner.class },
				{ "stopBanner", MyFREFunctionStopBanner.class }, { "startRectan", MyFREFunctionStartRectan.class },
				{ "stopRectan", MyFREFunctionStopRectan.class }, { "startInterstitial", MyFREFunctionStartInter.class },
				{ "hasInterstitial", MyFREFunctionHasInter.class }, { "cacheInterstitial", MyFREFunctionCacheInter.class },
				{ "onStop", MyFREFunctionOnStop.class }, { "onStart", MyFREFunctionOnStart.class } };
		// Ten functions in total, each name mapped to its own class.
		assertEquals(expected.length, functions.size());
		for (Object[] pair : expected) {
			assertSame(pair[1], functions.get(pair[0]).getClass());
		}
	}

	@Test
	public void initCreatesTheAdsHiddenOffScreenAndLoadsThem() throws Exception {
		// A null result means success; the context is also stored in the application.
		assertNull(init("bottom", false));
		assertSame(context, MyApplication.getInstance().myCont);
		assertEquals(200, context.overHeight, 0.01);
		assertEquals(0, context.overWidth, 0);
		assertEquals(1.125, context.adScale, 0);
		assertEquals(1.125, context.flash1pxToJava, 0);
		// Without debug, the banner and rectangle views are the only children added, and they
		// start transparent and off screen on opposite sides.
		assertEquals(2, content().getChildCount());
		assertSame(content(), context.adViewBanner.getParent());
		assertSame(content(), context.adViewRectan.getParent());
		assertEquals(0, ((ColorDrawable) context.adViewBanner.getBackground()).getColor());
		assertEquals(-3375, context.adViewBanner.getX(), 0.01);
		assertEquals(3375, context.adViewRectan.getX(), 0.01);
		// Flags, placeholders and interstitial state change only once the posted loads run.
		ShadowLooper.idleMainLooper();
		assertEquals(1, context.bannerCOMPFlg);
		assertEquals(1, context.rectanCOMPFlg);
		assertEquals(1, context.adViewBanner.getChildCount());
		assertEquals(1, context.adViewRectan.getChildCount());
		assertTrue(context.interstitial.isLoaded());
	}

	@Test
	public void initWithDebugShowsGreenAdsAndThreeRectangleButtons() throws Exception {
		init("bottom", true);
		assertEquals(0x8800ff00, ((ColorDrawable) context.adViewBanner.getBackground()).getColor());
		assertEquals(0x8800ff00, ((ColorDrawable) context.adViewRectan.getBackground()).getColor());
		String[] labels = { "300", "500", "600" };
		// Labels and the widths they set differ: the 500 button gives 450.
		int[] flashWidths = { 300, 450, 600 };
		for (int i = 0; i < labels.length; i++) {
			// The buttons follow the two ad views in content, at indices 2 to 4.
			Button button = (Button) content().getChildAt(2 + i);
			assertEquals(labels[i], button.getText().toString());
			button.performClick();
			assertEquals(flashWidths[i], context.beforeFlashWRectan);
		}
	}

	@Test
	public void startBannerPlacesItAtTheBottomOfTheStage() throws Exception {
		init("bottom", false);
		// Idling first gives the banner its placeholder child, whose scale is read below.
		ShadowLooper.idleMainLooper();
		assertNull(call("startBanner"));
		AdView banner = context.adViewBanner;
		// At the bottom position the banner starts at x 0 near the lower edge, and its child is
		// scaled by adScale.
		assertEquals(0, banner.getX(), 0.01);
		assertEquals(1167.5, banner.getY(), 0.01);
		assertEquals(721, banner.getLayoutParams().width);
		assertEquals(113, banner.getLayoutParams().height);
		assertEquals(1.125, banner.getChildAt(0).getScaleX(), 0.0001);
	}

	@Test
	public void startBannerOnTopPlacesItAtTheTopOfTheScreen() throws Exception {
		init("top", false);
		call("startBanner");
		// The top position puts the banner at y 0 even before its load has run.
		assertEquals(0, context.adViewBanner.getY(), 0.01);
	}

	@Test
	public void stopBannerMovesItOffScreenAtScaleOne() throws Exception {
		init("bottom", false);
		ShadowLooper.idleMainLooper();
		call("startBanner");
		assertNull(call("stopBanner"));
		// Stopping returns the banner to the off-screen x it got at init and clears its remembered
		// Flash width.
		assertEquals(-3375, context.adViewBanner.getX(), 0.01);
		assertEquals(1, context.adViewBanner.getChildAt(0).getScaleX(), 0);
		assertEquals(0, context.beforeFlashWBanner);
	}

	@Test
	public void startRectanPlacesItAtTheFlashPositionAndWidth() throws Exception {
		init("bottom", false);
		ShadowLooper.idleMainLooper();
		assertNull(call("startRectan", 20.0, 360.0, 600.0));
		AdView rectan = context.adViewRectan;
		// x 22.5 is the Flash x of 20 times 1.125; y 505 matches 360 times 1.125 plus half the
		// overHeight of 200.
		assertEquals(22.5, rectan.getX(), 0.01);
		assertEquals(505, rectan.getY(), 0.01);
		assertEquals(676, rectan.getLayoutParams().width);
		assertEquals(563, rectan.getLayoutParams().height);
		assertEquals(1.125, rectan.getChildAt(0).getScaleX(), 0.0001);
	}

	@Test
	public void stopRectanMovesItOffScreenAtScaleOne() throws Exception {
		init("bottom", false);
		ShadowLooper.idleMainLooper();
		call("startRectan", 20.0, 360.0, 600.0);
		assertNull(call("stopRectan"));
		// The rectangle goes back to x 3375, opposite the banner.
		assertEquals(3375, context.adViewRectan.getX(), 0.01);
		assertEquals(1, context.adViewRectan.getChildAt(0).getScaleX(), 0);
		assertEquals(0, context.beforeFlashWRectan);
	}

	@Test
	public void hasInterstitialIsTrueOnceItHasLoaded() throws Exception {
		init("bottom", false);
		// False right after init, since the load completes only when the looper idles.
		assertFalse(call("hasInterstitial").getAsBool());
		ShadowLooper.idleMainLooper();
		assertTrue(call("hasInterstitial").getAsBool());
	}

	@Test
	public void startInterstitialShowsItAndLoadsTheNextWhenClosed() throws Exception {
		init("bottom", false);
		ShadowLooper.idleMainLooper();
		// show clears loaded at once and posts the open and close callbacks; idling runs the
		// close, after which the interstitial is loaded again.
		assertNull(call("startInterstitial"));
		assertFalse(context.interstitial.isLoaded());
		ShadowLooper.idleMainLooper();
		assertTrue(context.interstitial.isLoaded());
		// This subclass reports loaded but throws on show, so the function returns the exception's
		// toString text instead of null.
		context.interstitial = new InterstitialAd(activity) {
			@Override
			public boolean isLoaded() {
				return true;
			}

			@Override
			public void show() {
				throw new IllegalStateException("not ready");
			}
		};
		assertEquals("java.lang.IllegalStateException: not ready", call("startInterstitial").getAsString());
	}

	@Test
	public void cacheInterstitialLoadsItAgain() throws Exception {
		init("bottom", false);
		// A fresh, unloaded interstitial, so a loaded state can only come from the load that
		// cacheInterstitial starts.
		context.interstitial = new InterstitialAd(activity);
		assertNull(call("cacheInterstitial"));
		ShadowLooper.idleMainLooper();
		assertTrue(context.interstitial.isLoaded());
	}

	@Test
	public void onStopPausesBothViews() throws Exception {
		init("bottom", false);
		// pause only prints, so stdout is captured to see it; the finally restores stdout even if
		// the call fails.
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			assertNull(call("onStop"));
		} finally {
			System.setOut(out);
		}
		assertTrue(seen.toString("UTF-8").contains("AdView pause:" + BANNER));
		assertTrue(seen.toString("UTF-8").contains("AdView pause:" + RECTAN));
	}

	@Test
	public void onStartReloadsBothViewsAndForgetsTheirPlace() throws Exception {
		init("bottom", false);
		ShadowLooper.idleMainLooper();
		call("startBanner");
		call("startRectan", 20.0, 360.0, 600.0);
		// Zeroed so that seeing 1 after idling shows that onStart started new loads.
		context.bannerCOMPFlg = 0;
		context.rectanCOMPFlg = 0;
		assertNull(call("onStart"));
		// All six remembered Flash positions and widths must be back at zero.
		assertArrayEquals(new int[6], new int[] { context.beforeFlashXBanner, context.beforeFlashYBanner,
				context.beforeFlashWBanner, context.beforeFlashXRectan, context.beforeFlashYRectan, context.beforeFlashWRectan });
		ShadowLooper.idleMainLooper();
		assertEquals(1, context.bannerCOMPFlg);
		assertEquals(1, context.rectanCOMPFlg);
	}

	// 320x470 px at 160 dpi: wide, with adScale and flash1pxToJava rounded down (0.97916 and 0.48958)
	@Test
	@Config(qualifiers = "w320dp-h470dp-mdpi")
	public void wideDisplaySetsOverWidthAndScalesTheBannerBelowOne() throws Exception {
		init("bottom", false);
		// overWidth is expected to be 320 − 470 / 1.5, about 6.67 px, while overHeight stays 0.
		assertEquals(320 - 470 / 1.5, context.overWidth, 0.01);
		assertEquals(0, context.overHeight, 0);
		assertEquals(0.979, context.adScale, 0.00001);
		assertEquals(0.489, context.flash1pxToJava, 0.00001);
		call("startBanner");
		AdView banner = context.adViewBanner;
		// On this display the banner keeps WRAP_CONTENT width and the view itself, not its child,
		// is scaled by adScale.
		assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().width);
		assertEquals(0.979, banner.getScaleX(), 0.00001);
		assertEquals(419.49, banner.getY(), 0.01);
	}

	@Test
	public void initSkipsAnAdWithEmptyIdOrSwitchOff() throws Exception {
		// With the banner id empty and the last two switches false, no ad view or interstitial is
		// made, yet debug still adds the buttons.
		assertNull(call("init", "", RECTAN, INTER, true, false, false, "bottom", true));
		assertNull(context.adViewBanner);
		assertNull(context.adViewRectan);
		assertNull(context.interstitial);
		for (int i = 0; i < 3; i++) {
			// With no ad views, content's first three children are the buttons, and clicking them
			// must not throw.
			content().getChildAt(i).performClick();
		}
		// Functions on absent ads return null or false rather than failing.
		assertNull(call("startBanner"));
		assertNull(call("startRectan", 20.0, 360.0, 300.0));
		assertFalse(call("hasInterstitial").getAsBool());
	}

	@Test
	public void initWithWrongOrMissingArgumentReturnsTheError() throws Exception {
		// A string where a boolean is expected comes back as ClassCastException text, and a single
		// argument comes back as ArrayIndexOutOfBoundsException text, instead of being thrown.
		assertTrue(call("init", BANNER, RECTAN, INTER, "yes", true, true, "bottom", false).getAsString()
				.startsWith("java.lang.ClassCastException"));
		assertTrue(call("init", BANNER).getAsString().startsWith("java.lang.ArrayIndexOutOfBoundsException"));
	}

	@Test
	public void rectanKeepsItsSizeForTheSameWidthAndResetsItForANewOne() throws Exception {
		init("bottom", false);
		ShadowLooper.idleMainLooper();
		call("startRectan", 20.0, 360.0, 600.0);
		AdView rectan = context.adViewRectan;
		ViewGroup.LayoutParams sized = rectan.getLayoutParams();
		call("startRectan", 40.0, 360.0, 600.0);
		// The same width keeps the very same LayoutParams object and only moves the view: a Flash
		// x of 40 gives 45.
		assertSame(sized, rectan.getLayoutParams());
		assertEquals(45, rectan.getX(), 0.01);
		// A new width of 300 resets the child scale to 1 and scales the view itself to 0.5625,
		// half of 1.125, with WRAP_CONTENT width.
		call("startRectan", 20.0, 360.0, 300.0);
		assertEquals(1, rectan.getChildAt(0).getScaleX(), 0);
		assertEquals(0.5625, rectan.getScaleX(), 0.00001);
		assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, rectan.getLayoutParams().width);
		assertEquals(-108.75, rectan.getX(), 0.01);
		assertEquals(395.625, rectan.getY(), 0.01);
	}
}
