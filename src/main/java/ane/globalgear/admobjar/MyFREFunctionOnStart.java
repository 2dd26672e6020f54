/*
 * On start, restarts loading for each ad view that exists and zeroes its beforeFlash X, Y and W
 * fields. A view not created at init is skipped. Errors come back as a string object and success
 * as null.
 */
package ane.globalgear.admobjar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MyFREFunctionOnStart implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		System.out.println(getClass().getName() + ":call");
		
    	MyFREContext getCont = (MyFREContext) context;
		
		try {
			if(getCont.adViewBanner != null){
			    getCont.loadAD(getCont.adViewBanner);
			    // These are zeroed after the load call, so if loadAD throws, the old values
			    // remain.
			    getCont.beforeFlashXBanner = 0;
			    getCont.beforeFlashYBanner = 0;
			    getCont.beforeFlashWBanner = 0;
			}
			if(getCont.adViewRectan != null){
			    getCont.loadAD(getCont.adViewRectan);
			    getCont.beforeFlashXRectan = 0;
			    getCont.beforeFlashYRectan = 0;
			    getCont.beforeFlashWRectan = 0;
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
