/*
 * MIDlet entry point that holds the shared Display and instance used by the canvases. It also
 * drives interstitial ads at start, middle and end. startMainApp, part of the implemented ad
 * interface, fetches a banner id, sets up the Display and shows the splash screen. One background
 * thread polls the top and bottom banner clients, stores their images in static fields, and asks
 * the last registered callback to repaint the banner area. Canvases register for the top or bottom
 * banner when shown; the paint and click methods use the bounds stored at registration.
 */
package com.syradex.main;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.syradex.general.AppProperty;
import com.syradex.general.MainMenu;
import com.syradex.utilities.SplashScreen;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class WMidlet extends MIDlet implements VservInterface{

    public static Display mDisplay;
	private Displayable vservDisplayable;
	public static WMidlet mWMidlet;
	
	/**
	 * Read from the application descriptor through getAppProperty.
	 */
	private String VSERV_APP_ID =  getAppProperty("VSERV_APP_ID");
	
	public void startApp() {
		// Set first, so that later calls through the static mWMidlet reach this instance.
		mWMidlet = this;
		
		// The showAt value chooses the moment: start here, mid in MiddleAd and end in exitMIDlet.
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
	    vservConfigTableAd.put("showAt", "start");
         new VservManager(this, vservConfigTableAd);		
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
	public void close() {
		try {
			exitMIDlet();	
		} catch (Exception e) {
		}
	}

	/**
	 * Runs destroyApp and then requests the end-of-app ad.
	 */
	public void exitMIDlet() {
		destroyApp(true);
		
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
	    vservConfigTableAd.put("showAt", "end");
        new VservManager(this, vservConfigTableAd);		
	}

    public void MiddleAd(Displayable mAfDisplayable) {
    	// Saved so that resumeMainApp can return to this screen after the mid ad.
    	vservDisplayable = mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
	    vservConfigTableAd.put("showAt", "mid");
        new VservManager(this, vservConfigTableAd);		
	}

	public void constructorMainApp() {}
	public void startMainApp() {	
		registerAd();
		mDisplay =Display.getDisplay(this);
		mDisplay.setCurrent(new SplashScreen());
	}
	public void resumeMainApp() {
			mDisplay.setCurrent(vservDisplayable);
	}
	
	int  mCount = 0; 
	/**
	 * Once the menu exists, every third call shows the mid ad first. Call 1 creates the menu,
	 * calls 2, 4 and 5 show it directly, and calls 3 and 6 go through MiddleAd.
	 */
	public void StartMainMenu() {
		mCount++;
		if(mMainMenu == null){
			mMainMenu = new MainMenu();
			mDisplay.setCurrent(mMainMenu);
		} else {
			if(((mCount)%3) == 0){
				MiddleAd(mMainMenu);
			} else {
				mDisplay.setCurrent(mMainMenu);
			}
		}		
	}
	public void StartAnimalListCanvas() {
		// A single list canvas is created on first use and reused after that.
		if(mAnimalListCanvas == null){
			mAnimalListCanvas = new AnimalListCanvas();
		}
		mDisplay.setCurrent(mAnimalListCanvas);
	}
	
	/******** Ads ********/
	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;
	private Banner mBannerUp,mBannerDown;
	public static Image mAdUpImage,mAdDownImage;
	private int mDrawUpX;
	private int mDrawUpY;
	private int mDrawDownX;
	private int mDrawDownY;
	private int mUPWidth;
	private int mUPHeight;
	private int mDownWidth;
	private int mDownHeight;
	private Thread mAdThread;
	private boolean mAdThreadStatus;
	private boolean mUpAdStatus;
	private boolean mDownAdStatus;
	private MainMenu mMainMenu;
	private AnimalListCanvas mAnimalListCanvas;
	
	private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
	int mBuzID;
	/**
	 * Opens the descriptor URL, reads up to 5 bytes and parses them as the banner id. Any failure
	 * leaves mBuzID at its default of 0. Both banner clients are created either way.
	 */
	public void registerAd(){
		HttpConnection mHttpConnection = null;
		InputStream mInputStream = null;
		try {
			mHttpConnection = (HttpConnection)Connector.open(BUZZ_CITY_APP_ID);
			mInputStream = mHttpConnection.openInputStream();
			byte[] b = new byte[5];
			mInputStream.read(b);

			mBuzID = Integer.parseInt(new String(b).trim());
		} catch (Exception e) {
		} finally {
			// The reply's stream and connection are closed whether or not an id was read.
			try {
				if(mInputStream != null) mInputStream.close();
				if(mHttpConnection != null) mHttpConnection.close();
			} catch (Exception e) {	}
		}
		
		mClientBannerUp = new BCAdsClientBanner(mBuzID,4, this);
		mClientBannerDown = new BCAdsClientBanner(mBuzID,4, this);
		// With x at -4000, the AdClicked tests need x below -4000 plus the width, which no
		// on-screen touch meets, and paintAd draws off screen until a canvas registers.
		mDrawUpX =mDrawUpY= mDrawDownX = mDrawDownY= -4000;
	}
	
	private void startAdThread(){
		mAdThread = new Thread( new Runnable() {
			
			// Each pass fetches the top banner, sleeps 10 seconds, then fetches the bottom banner.
			// A second 10 second sleep follows only when a bottom banner was obtained. The flag is
			// checked only at the start of a pass.
			public void run() {
				while(mAdThreadStatus){
					if(mUpAdStatus)	{
						if(mClientBannerUp != null)
						{
							mBannerUp = mClientBannerUp.getBanner();
							if(mBannerUp != null)
							{
								try {
									mAdUpImage = (Image)mBannerUp.getItem();
									// mCallBack is a single shared field, so the most recently
									// registered canvas receives the repaints for both banners.
									mCallBack.callRepaint(mDrawUpX,mDrawUpY,mUPWidth,mUPHeight);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} 
					try {
						Thread.sleep(10*1000);
					} catch (InterruptedException e) {
					}
					if(mDownAdStatus){
						if(mClientBannerDown != null)
						{
							mBannerDown = mClientBannerDown.getBanner();
							if(mBannerDown != null)
							{
								try {
									mAdDownImage = (Image)mBannerDown.getItem();
									mCallBack.callRepaint(mDrawDownX,mDrawDownY,mDownWidth,mDownHeight);
								} catch (Exception e) {}
								try {
									Thread.sleep(10*1000);
								} catch (InterruptedException e) {}
							}
						}
							
					}
				}
			}
		});
		
		mAdThread.start();
	}
	
	CallBack mCallBack;
	/**
	 * Acts only if the top banner is not already registered. It sets a band of 10% of the screen
	 * height at the top (for example, 32 of 320 pixels) and starts the thread unless one is alive.
	 */
	public void registerForUP(CallBack callback){
		if(!mUpAdStatus){
			mUpAdStatus = true;
			mCallBack = callback;
			mDrawUpX = mDrawUpY = 0;
			mUPWidth = AppProperty.SCREEN_WIDTH;
			mUPHeight = AppProperty.SCREEN_HEIGHT*10/100;
			mAdThreadStatus = true;
	
			if(mAdThread != null){
				if(!mAdThread.isAlive())startAdThread();	
			} else {
				startAdThread();
			}
		}
	}
	/**
	 * The bottom band is the lowest 10% of the screen; for example, a height of 320 gives height
	 * 32 at y 288.
	 */
	public void registerForDown(CallBack callback){
			if(!mDownAdStatus){
				mDownAdStatus = true;
				mCallBack = callback;
				mDrawDownX = 0; mDownHeight = AppProperty.SCREEN_HEIGHT*10/100;
				mDrawDownY = AppProperty.SCREEN_HEIGHT - mDownHeight;
				mDownWidth = AppProperty.SCREEN_WIDTH;
				mAdThreadStatus = true;
				if(mAdThread != null){
					if(!mAdThread.isAlive())startAdThread();	
				} else {
					startAdThread();
				}
		}
	}
	/**
	 * Clearing mAdThreadStatus ends the thread at the start of its next pass.
	 */
	public void unRegisterAd(){
		
		mDrawUpY = mDrawUpX = mDrawDownY = mDrawDownX = -4000;
		mDownAdStatus = false;
		mUpAdStatus = false;
		mAdThreadStatus = false;
		mCallBack = null;
	}
	/**
	 * Only moves the top bounds off screen and stops top fetches; the thread keeps running.
	 */
	public void unRegisterForUp(){
		mDrawUpY = mDrawUpX = -4000;
		mUpAdStatus = false;
	}
	public void unRegisterforDown(){
		mDrawDownY = mDrawDownX = -4000;
		mDownAdStatus = false;
	}
	/**
	 * The comparisons are strict, so a touch on a band's edge misses it.
	 */
	public void AdClicked(int x,int y) {
		if(x> mDrawUpX && x < mDrawUpX+mUPWidth
				&& y>mDrawUpY && y<mDrawUpY+mUPHeight)mClientBannerUp.clickAd();
		if(x> mDrawDownX && x < mDrawDownX+mDownWidth
				&& y>mDrawDownY && y< mDrawDownY+mDownHeight)mClientBannerDown.clickAd();
	}
	
	/**
	 * The keypad path clicks without any bounds check.
	 */
	public void adUpClicked(){
		mClientBannerUp.clickAd();
	}
	public void adDownClicked(){
		mClientBannerDown.clickAd();
	}
	
	/**
	 * The images stay in static fields after unregistering; the -4000 coordinates keep them off
	 * screen.
	 */
	public void paintAd(Graphics g){
		if(mAdUpImage != null)g.drawImage(mAdUpImage,mDrawUpX,mDrawUpY,0);
		if(mAdDownImage != null)g.drawImage(mAdDownImage,mDrawDownX,mDrawDownY, 0);
	}
	/**
	 * Implemented by each canvas so the ad thread can repaint just the banner rectangle.
	 */
	public interface CallBack {
		public void callRepaint(int xCord,int yCord,int width,int height);
	}
	
}
