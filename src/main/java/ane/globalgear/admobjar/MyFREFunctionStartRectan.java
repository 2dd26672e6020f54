/*
 * Shows the rectangle at a position and width from the caller. Arguments 0, 1 and 2 are read as
 * doubles, cast to float and passed to rectan_start as x, y and width. Without a rectangle view it
 * only logs, and errors return their string.
 */
package ane.globalgear.admobjar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MyFREFunctionStartRectan implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
    	MyFREContext getCont = (MyFREContext) context;
		System.out.println(getClass().getName() + ":call");

		try {
			if (getCont.adViewRectan != null) {
				System.out.println("レクタン表示します");

				float changeFlashX = (float)args[0].getAsDouble();
				float changeFlashY=  (float)args[1].getAsDouble();

				
				float changeFlashW= (float)args[2].getAsDouble();
				
				getCont.rectan_start(getCont.adViewRectan, changeFlashX, changeFlashY, changeFlashW);
				
			} else {
				System.out.println("インスタンスないのでレクタン表示できません");						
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
