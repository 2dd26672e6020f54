/*
 * Holds the AdMob banner, rectangle and interstitial state for an AIR native extension, and maps
 * ActionScript function names to FREFunction handlers. The handlers share the public fields here:
 * the AdView and InterstitialAd instances, start flags, and the last position and width for each
 * ad kind. banner_start and rectan_start read the display fields adScale, flash1pxToJava,
 * overWidth and overHeight, so these must be set before a start call. The start methods turn Flash
 * coordinates into a view position, size and scale, and the stop methods undo the scale and move
 * the view aside. Each start remembers the width, so a repeat call with an unchanged width skips
 * rescaling.
 */
package ane.globalgear.admobjar;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class MyFREContext extends FREContext {
	public String bannterID = "";
	public String rectanID = "";
	public String interstitialID = "";
	
	// AD表示可否のスイッチ
	public Boolean useBanner;
	public Boolean useRectan;
	public Boolean useInter;
	
	// AD情報保持用
	public AdView adViewBanner;
	public AdView adViewRectan;
	
	// インタースティシャル広告
	public InterstitialAd interstitial;

	// AD起動スイッチ
	public int bannerStartFlg = 0;
	/**
	 * Both start flags are set to 1 by banner_start or rectan_start and set back to 0 by the
	 * matching stop method.
	 */
	public int rectanStartFlg = 0;
	
	
	public int bannerCOMPFlg = 0;
	public int rectanCOMPFlg = 0;
	
	/**
	 * These hold the last Flash x, y and width passed to banner_start, truncated to int; the width
	 * decides whether the next call rescales, and banner_stop zeroes all three.
	 */
	public int beforeFlashXBanner = 0;
	public int beforeFlashYBanner = 0;
	public int beforeFlashWBanner = 0;
	
	/**
	 * These hold the same values for rectan_start and are zeroed by rectan_stop.
	 */
	public int beforeFlashXRectan = 0;
	public int beforeFlashYRectan = 0;
	public int beforeFlashWRectan = 0;
	
	
	// デバッグカウンタ
	public int cnt = 0;
	
	
	
	// 他のFREFunctionからも参照できるようにする
	public Activity mainActivity;

	/**
	 * The map is built on the first getFunctions call and the same map is returned on every later
	 * call.
	 */
	private Map<String,FREFunction> result;
	
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// The counter counts getFunctions calls and is only logged.
		cnt++;
		System.out.println(getClass().getName() + ":getFunctions START");
		
		// Each key is the name the ActionScript side calls; handlers are created only while the
		// map is null, so repeated calls share one set of handler instances.
		if(result == null)
		{
			result = new HashMap<String, FREFunction>();
			result.put("init", new MyFREFunctionInit());
			result.put("startBanner", new MyFREFunctionStartBanner());
			result.put("stopBanner", new MyFREFunctionStopBanner());
			result.put("startRectan", new MyFREFunctionStartRectan());
			result.put("stopRectan", new MyFREFunctionStopRectan());
			result.put("startInterstitial", new MyFREFunctionStartInter());
			result.put("hasInterstitial", new MyFREFunctionHasInter());
			result.put("cacheInterstitial", new MyFREFunctionCacheInter());
			result.put("onStop", new MyFREFunctionOnStop());
			result.put("onStart", new MyFREFunctionOnStart());
			System.out.println(getClass().getName() + ":MyFREContext.getFunctions REGIST");
			System.out.println(getClass().getName() + ":MyFREContext.cnt:" + cnt);
		}
		
		System.out.println(getClass().getName() + ":getFunctions END");
		return result;
	}
	
	
	public float displayWidth;
	public float displayHeight;
	public float adScale;
	public final float DISPLAYWdPX = 640 ;
	public final float DISPLAYHdPX = 960 ;
	public float overHeight = 0 ;
	public float overWidth = 0 ;
	/**
	 * Every Flash coordinate and width is multiplied by this before it reaches setX, setY or
	 * layout params; while it is 0, start gives 1-pixel layout params and stop moves views to x 0.
	 */
	public float flash1pxToJava = 0 ;
	public float displayDpi;
	public float displayDip;
	public String bannerDotti;
	public boolean debugFlg = false;

	
	/**
	 * The view is resumed first, then an ad is requested with two test-device ids registered on
	 * the request.
	 */
	public void loadAD(AdView adName){
			System.out.println("ADロード！！！！！アンド resume()");
		    String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID_1";
		    String TEST_DEVICE_ID2 = "YOUR_TEST_DEVICE_ID_2";
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(TEST_DEVICE_ID).addTestDevice(TEST_DEVICE_ID2).build();

			adName.resume();
			adName.loadAd(adRequest);
			
	}
	
// interstitialのロードインターフェース
	public void loadInter(InterstitialAd adName){
		System.out.println("インタースティシャルロード！！");
		// インタースティシャルのキャッシュ処理
	    AdRequest adRequest = new AdRequest.Builder().build();

		// Unlike loadAD, this request registers no test devices, and nothing is resumed first.
		adName.loadAd(adRequest);

		}	
	
	public void banner_stop(AdView adName){
		System.out.println("banner_stop!!!!!");
		// 画面外へ移動させる
		adName.setX(-3000*flash1pxToJava);
		bannerStartFlg = 0;
		
		System.out.println("サイズを戻します");
		// Child scale is reset as well as the view's own scale, because banner_start scales one or
		// the other depending on its branch.
		for(int i = 0; i < adName.getChildCount(); i++){
			View child = adName.getChildAt(i);
			child.setScaleX(1);
			child.setScaleY(1);
		}
		adName.setScaleX(1);
		adName.setScaleY(1);
		
		// Zeroing the remembered width makes the next banner_start rescale, unless its width
		// truncates to 0.
		this.beforeFlashXBanner = 0;
		this.beforeFlashYBanner = 0;
		this.beforeFlashWBanner = 0;
	}
	
	
	/**
	 * Mirrors banner_stop, but the view goes to the positive side, at 3000 times flash1pxToJava.
	 */
	public void rectan_stop(AdView adName){
		System.out.println("rectan_stop!!!!!");
		// 画面外へ移動させる
		adName.setX(3000*flash1pxToJava);
		rectanStartFlg = 0;
		
		System.out.println("サイズを戻します");
		for(int i = 0; i < adName.getChildCount(); i++){
			View child = adName.getChildAt(i);
			child.setScaleX(1);
			child.setScaleY(1);
		}
		
		adName.setScaleX(1);
		adName.setScaleY(1);
		
		this.beforeFlashXRectan = 0;
		this.beforeFlashYRectan = 0;
		this.beforeFlashWRectan = 0;
	}
	
	public void banner_start(AdView adName,float flashX,float  flashY,float  flashW){
		System.out.println("banner_start!!!!!");
		
		boolean sizeIsssho = false ;
		// The scale is (flashW/2)*adScale/320. With flashW 640 and adScale 1 the scale is 1. With
		// flashW 320 it is 0.5, which gives saX = 160-320 = -160 and saY = 50-100 = -50, the
		// change in a 320 by 100 ad.
		float myADdScale = (flashW/2)*adScale/320;
		float saX =0 ;
		float saY =0 ;
		
		saX = 320*myADdScale - 320 ;
		saY = 100*myADdScale - 100 ;
		
		System.out.println("flashX="+flashX);
		System.out.println("flashY="+flashY);
		System.out.println("flashW="+flashW);
		System.out.println("myADdScale="+myADdScale);
		System.out.println("flash1pxToJava="+this.flash1pxToJava);
		System.out.println("overWidth="+this.overWidth);
		System.out.println("overHeight="+this.overHeight);
		
		
		// サイズが違う場合は戻す作業が必要
		if(this.beforeFlashWBanner == (int)flashW){
			System.out.println("同じサイズでした。");
			sizeIsssho = true ;
		}

		this.beforeFlashXBanner = (int)flashX;
		this.beforeFlashYBanner = (int)flashY;
		this.beforeFlashWBanner = (int)flashW;
		

		
			// Resetting both child and view scale clears whatever an earlier call in either branch
			// applied, so moving between branches leaves no stale scale.
			if(sizeIsssho == false){
				System.out.println("サイズ違うのでスケールを元に戻します");
				for(int i = 0; i < adName.getChildCount(); i++){
					View child = adName.getChildAt(i);
					child.setScaleX(1);
					child.setScaleY(1);
				}
				adName.setScaleX(1);
				adName.setScaleY(1);
			}

		// At scale 1 or more, the view gets fixed layout params and its children are scaled; below
		// 1, it wraps its content and the view itself is scaled.
		if(myADdScale>=1){
			
			adName.setX(flash1pxToJava*flashX + this.overWidth/2);
			adName.setY(flash1pxToJava*flashY + this.overHeight/2);
			
				
			if(sizeIsssho == false){
				System.out.println("サイズ違うのでスケール変更その1");
				
				// banW reduces to flashW*flash1pxToJava+1 and banH to flashW/6.4*flash1pxToJava+1;
				// for example, flashW 640 and flash1pxToJava 1.5 give 961 by 151.
				int banW = (int)(640*flash1pxToJava*(flashW/640)+1) ;
				int banH = (int)(100*flash1pxToJava*(flashW/640)+1) ;
				
				System.out.println("banW="+banW);
				System.out.println("banH="+banH);	
				FrameLayout.LayoutParams parameter= new FrameLayout.LayoutParams(banW,banH);
				adName.setLayoutParams(parameter);
				for(int i = 0; i < adName.getChildCount(); i++){
					View child = adName.getChildAt(i);
					child.setScaleX(myADdScale);
					child.setScaleY(myADdScale);
				}
			}
		}else{
			System.out.println("サイズ違うのでスケール変更その2");
			// Here the layout params are replaced on every call, even when the width is unchanged,
			// unlike the matching branch in rectan_start.
			adName.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

			// The offset saX/adScale is converted by flash1pxToJava and added to the converted
			// Flash position; with scale 0.5, adScale 1 and flash1pxToJava 1.5, x moves by -240.
			adName.setX(flash1pxToJava*saX/adScale+flash1pxToJava*flashX + this.overWidth/2);
			adName.setY(flash1pxToJava*saY/adScale+flash1pxToJava*flashY + this.overHeight/2);
			if(sizeIsssho == false){
				adName.setScaleX(myADdScale);
				adName.setScaleY(myADdScale);
			}
		}
		
		this.bannerStartFlg = 1;
		adName.resume();

		// 再描画を要求する
		adName.invalidate();
		
	}
	
	public void rectan_start(AdView adName,float flashX,float flashY,float flashW){
		System.out.println("rectan_start!!!!!");
		
		
		
		boolean sizeIsssho = false ;
		// Same scheme on a 300 by 250 base: flashW 600 with adScale 1 gives scale 1, while flashW
		// 300 gives 0.5, with saX -150 and saY -125.
		float myADdScale = (flashW/2)*adScale/300;
		float saX =0 ;
		float saY =0 ;
		
		saX = 300*myADdScale - 300 ;
		saY = 250*myADdScale - 250 ;
		
		System.out.println("flashX="+flashX);
		System.out.println("flashY="+flashY);
		System.out.println("flashW="+flashW);
		System.out.println("myADdScale="+myADdScale);
		System.out.println("flash1pxToJava="+this.flash1pxToJava);
		System.out.println("overWidth="+this.overWidth);
		System.out.println("overHeight="+this.overHeight);
		
		
		// サイズが違う場合は戻す作業が必要
		if(this.beforeFlashWRectan == (int)flashW){
			System.out.println("同じサイズでした。");
			sizeIsssho = true ;
		}
		
		this.beforeFlashXRectan = (int)flashX;
		this.beforeFlashYRectan = (int)flashY;
		this.beforeFlashWRectan = (int)flashW;
		

		
			if(sizeIsssho == false){
				System.out.println("サイズ違うのでスケールを元に戻します");
				for(int i = 0; i < adName.getChildCount(); i++){
					View child = adName.getChildAt(i);
					child.setScaleX(1);
					child.setScaleY(1);
				}
				adName.setScaleX(1);
				adName.setScaleY(1);
			}

		if(myADdScale>=1){
			adName.setX(flash1pxToJava*flashX + this.overWidth/2);
			adName.setY(flash1pxToJava*flashY + this.overHeight/2);
			
			if(sizeIsssho == false){
				System.out.println("サイズ違うのでスケール変更その１");
				// banW reduces to flashW*flash1pxToJava+1 and banH to flashW*5/6*flash1pxToJava+1;
				// for example, flashW 600 and 1.5 give 901 by 751.
				int banW = (int)(600*flash1pxToJava*(flashW/600)+1);
				int banH = (int)(500*flash1pxToJava*(flashW/600)+1);
				
				System.out.println("banW="+banW);
				System.out.println("banH="+banH);
				adName.setLayoutParams(new FrameLayout.LayoutParams(banW, banH));
				
				for(int i = 0; i < adName.getChildCount(); i++){
					View child = adName.getChildAt(i);
					child.setScaleX(myADdScale);
					child.setScaleY(myADdScale);
				}
				
			}
			
		}else{
			adName.setX(flash1pxToJava*saX/adScale+flash1pxToJava*flashX + this.overWidth/2);
			adName.setY(flash1pxToJava*saY/adScale+flash1pxToJava*flashY + this.overHeight/2);
			
			
			if(sizeIsssho == false){
				System.out.println("サイズ違うのでスケール変更その2");
				// The layout params are replaced only when the width changed.
				adName.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				
				adName.setScaleX(myADdScale);
				adName.setScaleY(myADdScale);
			}
			
		}
		
		
		this.rectanStartFlg = 1;
		
		adName.resume();

		adName.invalidate();
		
	}
	
	/**
	 * This only logs; the ad views and the interstitial are not released here.
	 */
	@Override
	public void dispose() {
		System.out.println(getClass().getName() + ":dispose");
	}
	
}
