/*
 * Stores itself statically in onCreate; getInstance returns null until then and gives access to
 * myCont.
 */
package ane.globalgear.admobjar;

import android.app.Application;

public class MyApplication extends Application {
	private static MyApplication instance;

	// initが渡すコンテキスト
	public MyFREContext myCont;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
