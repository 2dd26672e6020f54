/*
 * Shows the banner at width 640, at the top or bottom depending on the side set at init. It is
 * offset by half of overHeight converted through flash1pxToJava. Without a banner view it only
 * logs.
 */
package ane.globalgear.admobjar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MyFREFunctionStartBanner implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
    	MyFREContext getCont = (MyFREContext) context;
		System.out.println(getClass().getName() + ":call");

		try {
			if (getCont.adViewBanner != null) {
				System.out.println("バナー表示します");	
				if(getCont.bannerDotti.equals("top")){
					// Example: overHeight 300 and flash1pxToJava 1.5 give 300 / 1.5 / 2 = 100. So
					// y is -100 at the top, or 860 + 100 = 960 at the bottom.
					getCont.banner_start(getCont.adViewBanner, 0, 0-(getCont.overHeight/getCont.flash1pxToJava/2), 640.0f);
				} else {
					getCont.banner_start(getCont.adViewBanner, 0, 860.0f + getCont.overHeight/getCont.flash1pxToJava/2, 640.0f);
				}
			} else {
				System.out.println("インスタンスないのでバナー表示できません");						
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
