/*
 * Handles cacheInterstitial by loading the existing interstitial through MyFREContext.loadInter on
 * the calling thread. It does nothing when no interstitial exists, ignores any exception and
 * always returns null.
 */
package ane.globalgear.admobjar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MyFREFunctionCacheInter implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		System.out.println(getClass().getName() + ":call");
		FREObject resultValue = null;
		MyFREContext myCont = (MyFREContext)context;

		this.doInThread(myCont);

		return resultValue;
	}
	
	
	private void doInThread(final MyFREContext myCont) {

		try {
			if(myCont.interstitial != null){
				System.out.println("インタースティシャルロードします");
				myCont.loadInter(myCont.interstitial);

			}
			
		} catch (Exception e) {

		}
	}

	
}
