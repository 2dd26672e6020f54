/*
 * Sets up ads for the native extension in one call. It measures the display and derives scale
 * factors into the shared context, then reads eight arguments. It then creates, hides and starts
 * loading a banner, a rectangle and an interstitial; each is built only when its id is non-empty
 * and its use flag is set. The other functions read the views and numbers this call leaves on the
 * context, so it has to run first. Any exception is returned as its toString in a string object,
 * and success returns null. With the debug flag set it also adds three buttons that show the
 * rectangle at different widths.
 */
package ane.globalgear.admobjar;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigDecimal;

public class MyFREFunctionInit implements FREFunction {
	
	/**
	 * Set from the context passed in on each call; the ad listeners and debug buttons created
	 * below reach the ad views and flags through it.
	 */
	private MyFREContext myCont;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		System.out.println(getClass().getName() + ":call" + ":16" + ":22");

		this.myCont = (MyFREContext) context;
		Activity activity = myCont.getActivity();

		try {
			MyApplication app = MyApplication.getInstance();

			// Puts the same context on the application singleton, so code that holds only the
			// application can reach these ad views and measurements.
			app.myCont = myCont;

			// 幅・高さを取得
			Point point = getDisplaySize(myCont.getActivity());
			// The display fields are filled before any argument is read, so they stay set even if
			// a short argument array makes the call fail further down.
			myCont.displayWidth = point.x;
			myCont.displayHeight = point.y;
			
			// dpiを取得
			myCont.displayDpi = myCont.getActivity().getResources().getDisplayMetrics().densityDpi;
			myCont.displayDip = myCont.getActivity().getResources().getDisplayMetrics().density;
			System.out.println("displayWidth="+myCont.displayWidth);
			System.out.println("displayHeight="+myCont.displayHeight);
			System.out.println("displayDpi="+myCont.displayDpi);
			System.out.println("displayDip="+myCont.displayDip);
			
			
			// 縦長なのか横長なのか判定
			if((myCont.displayHeight/myCont.displayWidth)<(myCont.DISPLAYHdPX/myCont.DISPLAYWdPX)){
				// 横長
				myCont.overWidth = myCont.displayWidth-(float)(myCont.displayHeight/1.5);
				
				// overWidth just above is the width beyond height / 1.5, e.g. 1920x1080 gives 1920
				// - 720 = 1200. adScale is 320 / densityDpi * displayHeight / DISPLAYHdPX, cut to
				// three decimals by ROUND_DOWN rather than rounded, so 0.6789 becomes 0.678.
				float pxdp = 320.0f;
				float dpi = pxdp/myCont.displayDpi*myCont.displayHeight;
				float scale = dpi/myCont.DISPLAYHdPX;
				BigDecimal print_scale = new BigDecimal(scale);
				BigDecimal newScale = print_scale.setScale(3, BigDecimal.ROUND_DOWN);
				myCont.adScale = newScale.floatValue();
				
				// フラVIEW用のピクセル値
				float tmp = myCont.displayHeight/myCont.DISPLAYHdPX;
				// flash1pxToJava is height / DISPLAYHdPX, truncated to three decimals in the same
				// way; StartBanner divides overHeight by it.
				BigDecimal print_flashScale = new BigDecimal(tmp);
				BigDecimal flashScale = print_flashScale.setScale(3, BigDecimal.ROUND_DOWN);
				myCont.flash1pxToJava = flashScale.floatValue();
				
				System.out.println("横長の端末adScale=" + myCont.adScale);
			} else {
				// 縦長
				myCont.overHeight = myCont.displayHeight-(float)(myCont.displayWidth*1.5);
				
				// overHeight just above is the height beyond width * 1.5, e.g. 1080x1920 gives
				// 1920 - 1620 = 300. adScale here uses the width and DISPLAYWdPX in place of the
				// height and DISPLAYHdPX.
				float pxdp = 320.0f;
				float dpi = pxdp/myCont.displayDpi*myCont.displayWidth;
				float scale = dpi/myCont.DISPLAYWdPX;
				BigDecimal print_scale = new BigDecimal(scale);
				BigDecimal newScale = print_scale.setScale(3, BigDecimal.ROUND_DOWN);
				myCont.adScale = newScale.floatValue();
				
				// フラVIEW用のピクセル値
				float tmp = myCont.displayWidth/myCont.DISPLAYWdPX;
				// Same three-decimal truncation, applied to width / DISPLAYWdPX.
				BigDecimal print_flashScale = new BigDecimal(tmp);
				myCont.flash1pxToJava = print_flashScale.setScale(3, BigDecimal.ROUND_DOWN).floatValue();
				
				System.out.println("縦長の端末adScale=" + myCont.adScale);
			}
			System.out.println("overWidth=" + myCont.overWidth);
			System.out.println("overHeight=" + myCont.overHeight);
			System.out.println("flash1pxToJava=" + myCont.flash1pxToJava);
			
			// Arguments by position: 0 to 2 are the banner, rectangle and interstitial unit ids, 3
			// to 5 their use flags, 6 the banner side and 7 the debug flag. With fewer than eight,
			// the read throws and the catch returns the error string, after the display fields are
			// already set.
			myCont.bannterID = args[0].getAsString();
			myCont.rectanID = args[1].getAsString();
			myCont.interstitialID = args[2].getAsString();
			
			myCont.useBanner = args[3].getAsBool();
			myCont.useRectan = args[4].getAsBool();
			myCont.useInter = args[5].getAsBool();
			
			// StartBanner compares this with "top"; any other value puts the banner at the bottom.
			myCont.bannerDotti = args[6].getAsString();
			
			// デバッグフラグ
			myCont.debugFlg = args[7].getAsBool();
			
			
			// バナー作成
			if (!myCont.bannterID.equals("") && myCont.useBanner) {
				System.out.println("バナー使用します。");
				// Built with the activity. In debug mode it gets a visible colored background so
				// its bounds can be seen, otherwise a transparent one.
				myCont.adViewBanner = new AdView(myCont.getActivity());
				if(myCont.debugFlg == true){
					myCont.adViewBanner.setBackgroundColor(0x8800ff00);
				} else {
					myCont.adViewBanner.setBackgroundColor(0);
				}
				myCont.adViewBanner.setAdUnitId(myCont.bannterID); //広告ユニッドIDの設定
				myCont.adViewBanner.setAdSize(AdSize.BANNER); //ADサイズの指定

				System.out
						.println("bannterID:" + myCont.bannterID);

				// Added over the activity content at wrap-content size, then hidden by banner_stop
				// before loading, so it only appears once StartBanner is called.
				myCont.getActivity().addContentView(myCont.adViewBanner,
						new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT));

				// 最初は非表示にする
				myCont.banner_stop(myCont.adViewBanner);
				myCont.loadAD(myCont.adViewBanner);
				
				//ローディング完了時のメソッドを定義する
				myCont.adViewBanner.setAdListener(new AdListener() {		
					public void onAdClosed(){
							System.out.println("バナークローーズ!!!!");
					}
					
					public void onAdOpened(){
						System.out.println("バナーオープン!!!!");
					}
					   
					// bannerCOMPFlg holds the outcome of the last load: 0 after a failure, 1 after
					// a successful load.
					public void onAdFailedToLoad(int errorCode){
						System.out.println("バナーロード失敗！！！！:"+errorCode);
						myCont.bannerCOMPFlg = 0;
					}
					
					public void onAdLoaded() {
						System.out.println("バナーロードしたよ！！！！");
						myCont.bannerCOMPFlg = 1;
					}
				});
				
				

			}
			
			// レクタングル作成
			if (!myCont.rectanID.equals("") && myCont.useRectan) {
				System.out.println("レクタングル使用します。");
				// Unlike the banner, this view is built with the application context rather than
				// the activity.
				myCont.adViewRectan = new AdView(myCont.getActivity().getApplicationContext());
				if(myCont.debugFlg == true){
					myCont.adViewRectan.setBackgroundColor(0x8800ff00);
				} else {
					myCont.adViewRectan.setBackgroundColor(0);
				}
				myCont.adViewRectan.setAdUnitId(myCont.rectanID); //広告ユニッドIDの設定
				myCont.adViewRectan.setAdSize(AdSize.MEDIUM_RECTANGLE); //ADサイズの指定
				
				
				System.out
						.println("bannterID:" + myCont.bannterID);

				// Handled like the banner: it is added, hidden by rectan_stop and then loaded, and
				// the listener below tracks the result in rectanCOMPFlg in the same way.
				myCont.getActivity().addContentView(myCont.adViewRectan,
						new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT));

				
				// 最初は非表示にする
				myCont.rectan_stop(myCont.adViewRectan);
				myCont.loadAD(myCont.adViewRectan);		
				
				//ローディング完了時のメソッドを定義する
				myCont.adViewRectan.setAdListener(new AdListener() {		
					public void onAdClosed(){
							System.out.println("レクタンクローーズ!!!!");
					}
					
					public void onAdOpened(){
						System.out.println("レクタンオープン!!!!");
					}
					   
					public void onAdFailedToLoad(int errorCode){
						System.out.println("レクタンロード失敗！！！！:"+errorCode);
						myCont.rectanCOMPFlg = 0;
					}
					
					public void onAdLoaded() {
						System.out.println("レクタンロードしたよ！！！！");
						myCont.rectanCOMPFlg = 1;
					}
				});
				

			}
			
			// インタースティシャル
			if (!myCont.interstitialID.equals("") && myCont.useInter) {
				System.out.println("インタースティシャル使用します。");
				// The interstitial is never added to the layout. loadInter starts the first load,
				// and StartInter shows it only once it is loaded.
				myCont.interstitial = new InterstitialAd(activity);
				myCont.interstitial.setAdUnitId(myCont.interstitialID); //広告ユニッドIDの設定
				
				myCont.loadInter(myCont.interstitial);
				
				//ローディング完了時のメソッドを定義する
				myCont.interstitial.setAdListener(new AdListener() {		
					public void onAdLoaded() {
						System.out.println("インタースティシャルrロードされました。");
					}
					
					// Reloads after every close, so a fresh ad can be ready for the next
					// StartInter call.
					public void onAdClosed() {
					       System.out.println("インタースティシャルonAdClosed！！！");
					       myCont.loadInter(myCont.interstitial);
					}
					
				});
			}
			
			
			// Without the debug flag, setup ends here and returns null.
			if(myCont.debugFlg == false){
				return null;
			}
		
			// デバッグ用
			final Button button = new Button(activity);
			button.setText("300");
			button.setWidth(200);
			button.setHeight(50);
			button.setX(100.0f);
			activity.addContentView(button,
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("クリック！！！");
					// The rectangle view exists only if its id and flag allowed it at setup, so
					// each button checks for null first.
					if (myCont.adViewRectan != null) {
						myCont.rectan_start(myCont.adViewRectan, 20.0f, 360.0f, 300 );
					}
				}
			});
			final Button button2 = new Button(activity);
			button2.setText("500");
			button2.setWidth(200);
			button2.setHeight(50);
			button2.setX(400.0f);
			activity.addContentView(button2,
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT));
			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("クリック！！！");
					if (myCont.adViewRectan != null) {
						myCont.rectan_start(myCont.adViewRectan, 20.0f, 360.0f, 450 );
					}
				}
			});
			final Button button3 = new Button(activity);
			button3.setText("600");
			button3.setWidth(200);
			button3.setHeight(50);
			button3.setX(700.0f);
			activity.addContentView(button3,
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT));
			button3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("クリック！！！");
					if (myCont.adViewRectan != null) {
						myCont.rectan_start(myCont.adViewRectan, 20.0f, 360.0f, 600 );
					}
				}
			});

			

		} catch (Exception e) {
			// If building the error string itself fails with a wrong-thread exception, that
			// exception is dropped and the method returns null.
			try {
				return FREObject.newObject(e.toString());
			} catch (FREWrongThreadException e1) {
			}
		}

		return null;
		
	}

	
	 /**
	  * Returns the display size in pixels. Below API 13 it reads the older getWidth and getHeight;
	  * otherwise getSize fills the point in place.
	  */
	 public static Point getDisplaySize(Activity activity) {
		 	int OS_VERSION = Build.VERSION.SDK_INT;
		 	int API13 = 13;
		 	
	        Point point = new Point();
	        Display display = activity.getWindowManager().getDefaultDisplay();
	        
	        // OS_VERSIONがAPI13より小さい
	        if (OS_VERSION < API13) {
	        	System.out.println("API13未満でした");
	            point.x = display.getWidth();
	            point.y = display.getHeight();
	        } else {
	        	System.out.println("API13以上でした");
	            display.getSize(point);
	        }
	        return point;
	    }
}
