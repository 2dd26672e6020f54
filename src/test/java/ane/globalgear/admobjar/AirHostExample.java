/*
 * Drives the extension from end to end under Robolectric. It builds an activity, initializes the
 * extension, makes a context and hands it the activity. It then calls functions in order by name
 * through the context's function map, which is fetched once and shared with call, and prints each
 * result.
 */
package ane.globalgear.admobjar;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

// AIR's part, and no more: loads the extension and calls its functions by name, as an AIR app does.
// Start: mvn -q test -Dtest=AirHostExample
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	private Map<String, FREFunction> functions;
	private FREContext context;

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyFREExtension extension = new MyFREExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();

		call("init", FREObject.newObject("ca-app-pub-3940256099942544/6300978111"),
				FREObject.newObject("ca-app-pub-3940256099942544/6300978112"),
				FREObject.newObject("ca-app-pub-3940256099942544/1033173712"),
				FREObject.newObject(true), FREObject.newObject(true), FREObject.newObject(true),
				FREObject.newObject("bottom"), FREObject.newObject(false));
		call("startBanner");
		call("startRectan", FREObject.newObject(20.0), FREObject.newObject(360.0), FREObject.newObject(300.0));
		call("hasInterstitial");
		call("startInterstitial");
		call("stopBanner");
		call("stopRectan");
		call("onStop");
		call("onStart");
		call("cacheInterstitial");
	}

	private void call(String name, FREObject... args) throws Exception {
		FREObject result = functions.get(name).call(context, args);
		System.out.println("AIR: " + name + " returned " + (result == null ? "null" : describe(result)));
		// Ad loads and interstitial closes are posted to the main looper, so idling after each
		// call lets them finish before the next function runs.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Tries the result as a boolean first; a ClassCastException means it holds a string, such as
	 * an error text.
	 */
	private static String describe(FREObject result) {
		try {
			return String.valueOf(result.getAsBool());
		} catch (ClassCastException e) {
			return result.getAsString();
		}
	}
}
