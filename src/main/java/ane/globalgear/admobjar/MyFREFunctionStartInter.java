/*
 * Shows the interstitial only if init created it and it has finished loading. Otherwise it logs,
 * or does nothing when there is no interstitial, and returns null. Errors return their string.
 */
package ane.globalgear.admobjar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MyFREFunctionStartInter implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		System.out.println(getClass().getName() + ":call");

    	MyFREContext getCont = (MyFREContext) context;

		getCont.getActivity();

		try {
			if (getCont.interstitial != null) {
				if(getCont.interstitial.isLoaded()){
					System.out.println("インタースティシャルスタートします");	
					getCont.interstitial.show();
				} else {
					System.out.println("インタースティシャルロードされていないのでスタートできません");	
				}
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
