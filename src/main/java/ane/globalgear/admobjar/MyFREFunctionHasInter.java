/*
 * Handles hasInterstitial by returning an ActionScript Boolean. The value is true only when an
 * interstitial exists and reports isLoaded, and false when it is missing or not loaded, or when
 * the check throws.
 */
package ane.globalgear.admobjar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MyFREFunctionHasInter implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		System.out.println(getClass().getName() + ":call");
		FREObject resultValue = null;
		MyFREContext myCont = (MyFREContext)context;
		
		try {
			if(myCont.interstitial == null){
				resultValue = FREObject.newObject(false);				
			}else if(myCont.interstitial.isLoaded()){
				System.out.println("インタースティシャルロード完了しています。");
				resultValue = FREObject.newObject(true);
			}else{
				System.out.println("インタースティシャルロードされていません");
				resultValue = FREObject.newObject(false);
			}
		} 
		catch (Exception e) {
			// If building the false value fails with FREWrongThreadException, the result stays
			// null.
			try {
				resultValue = FREObject.newObject(false);
			} catch (FREWrongThreadException e1) {
				// nullを返す
			}
		}
		return resultValue;
	}
}
