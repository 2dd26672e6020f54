/*
 * Hides the banner through banner_stop when the view exists; init uses the same call to hide it at
 * creation. Errors return their string and success returns null.
 */
package ane.globalgear.admobjar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MyFREFunctionStopBanner implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		System.out.println(getClass().getName() + ":call");
		
    	MyFREContext getCont = (MyFREContext) context;
		
		try {
			if (getCont.adViewBanner != null) {
				getCont.banner_stop(getCont.adViewBanner);
			}
		} catch (Exception e) {
			try {
				return FREObject.newObject(e.toString());
			} catch (FREWrongThreadException e1) {
			}
		}
		return null;
	}
}
