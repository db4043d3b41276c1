/*
 * Serves as the MIDlet entry point and the hub that screens reach through the static mWMidlet and
 * mDisplay. startApp only hands a start-ad setup to VservManager; the statics, the first screen
 * and the banner setup come in startMainApp, one of the VservInterface methods, so no class may
 * use the statics before it runs. StartMainMenu and StartAnimalListCanvas keep one instance of
 * each screen. Canvases register for a top or bottom 70-pixel banner slot, a background thread
 * fetches banners and asks the last registered callback to repaint, and canvases draw and hit-test
 * the slots through paintAd and AdClicked.
 */
package com.syradex.main;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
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

public class WMidlet extends MIDlet implements VservInterface {

	public static Display mDisplay;
	private Displayable vservDisplayable;
	public static WMidlet mWMidlet;
	private String VSERV_APP_ID;
	private MainMenu mMainMenu;
	private AnimalListCanvas mAnimalListCanvas;

	public WMidlet() {
		// Both ids come from the application properties; BUZZ_CITY_APP_ID is opened as a URL in
		// registerAd.
		VSERV_APP_ID =  getAppProperty("VSERV_APP_ID"); 
		BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
	}

	public void startApp() {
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

	public void exitMIDlet() {
		destroyApp(true);
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "end");
		new VservManager(this, vservConfigTableAd);
	}

	/**
	 * The stored displayable is what resumeMainApp later makes current again.
	 */
	public void MiddleAd(Displayable mAfDisplayable) {
		vservDisplayable = mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "mid");
		new VservManager(this, vservConfigTableAd);
	}

	public void constructorMainApp() {
	}

	public void startMainApp() {
		mWMidlet = this;
		mDisplay = Display.getDisplay(this);
		mDisplay.setCurrent(new SplashScreen());
		registerAd();
	}

	public void resumeMainApp() {
		mDisplay.setCurrent(vservDisplayable);
	}

	int mCount = 0;

	/**
	 * mCount counts every call, including the first one that builds the menu, so calls 3, 6 and 9
	 * go through MiddleAd and the rest show the menu directly.
	 */
	public void StartMainMenu() {
		mCount++;
		if (mMainMenu == null) {
			mMainMenu = new MainMenu();
			mDisplay.setCurrent(mMainMenu);
		} else {
			// every third return to the main menu goes through a mid ad
			if (mCount % 3 == 0) {
				MiddleAd(mMainMenu);
			}else
				mDisplay.setCurrent(mMainMenu);
			
		}
	}

	public void StartAnimalListCanvas() {
		if (mAnimalListCanvas == null) {
			mAnimalListCanvas = new AnimalListCanvas();
			
		}
		mDisplay.setCurrent(mAnimalListCanvas);
	}

	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;
	private Banner mBannerUp;
	private Banner mBannerDown;
	private Image mAdUpImage;
	private Image mAdDownImage;
	private int mDrawUpX;
	private int mDrawUpY;
	private int mDrawDownX;
	private int mDrawDownY;
	private Thread mAdThread;
	private boolean mAdThreadStatus;
	CallBack mCallBack;
	private String BUZZ_CITY_APP_ID;
	int mBuzID;                                                
	private boolean mUpAdStatus;
	private boolean mDownAdStatus;
	private int mUPWidth;
	private int mUPHeight;
	private int mDownWidth;
	private int mDownHeight;

	/**
	 * Reads up to five bytes from the URL and parses the trimmed text as the banner id, so a reply
	 * of 1234 gives 1234. Any failure, a non-numeric reply included, is swallowed and leaves
	 * mBuzID as it was, 0 on first use.
	 */
	public void registerAd() {
		HttpConnection connection = null;
		InputStream mInputStream = null;
		try {
			connection = (HttpConnection) Connector
					.open(BUZZ_CITY_APP_ID);
			mInputStream = connection.openInputStream();
			byte b[] = new byte[5];
			mInputStream.read(b);
			mBuzID = Integer.parseInt(new String(b).trim());
		} catch (Exception ex) {
		} finally {
			// the stream and connection are closed whether or not the id was read
			try {
				if (mInputStream != null) mInputStream.close();
				if (connection != null) connection.close();
			} catch (Exception ex) {
			}
		}
		mClientBannerUp = new BCAdsClientBanner(mBuzID,
				4, this);
		mClientBannerDown = new BCAdsClientBanner(mBuzID,
				4, this);
		// park both ad areas off screen until a canvas registers for them
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mDrawDownY = -4000;
		mDrawDownX = -4000;
	}

	/**
	 * Loops while mAdThreadStatus is set. It refreshes the top banner if that slot is on, waits 10
	 * seconds, then refreshes the bottom banner and waits another 10 seconds only if a bottom
	 * banner was returned. Each banner is scaled to screen width by 70 pixels before the callback
	 * repaints its slot, and exceptions there are caught so the loop goes on.
	 */
	private void startAdThread() {
		mAdThread = new Thread(new Runnable() {
			public void run() {
				while (mAdThreadStatus) {
					/* Up Ad Thread Start */
					if (mUpAdStatus && mClientBannerUp != null) {
						mBannerUp = mClientBannerUp.getBanner();
						if (mBannerUp != null) {
							try {
								mAdUpImage = (Image) mBannerUp.getItem();
								mAdUpImage = GeneralFunction.scaleImage(
										mAdUpImage, AppProperty.SCREEN_WIDTH, 70);
								// Both slots share mCallBack, which holds whichever canvas
								// registered last.
								mCallBack.callRepaint(mDrawUpX, mDrawUpY,
										mUPWidth, mUPHeight);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
					}
					if (mDownAdStatus && mClientBannerDown != null) {
						mBannerDown = mClientBannerDown.getBanner();
						if (mBannerDown != null) {
							try {
								mAdDownImage = (Image) mBannerDown.getItem();
								mAdDownImage = GeneralFunction.scaleImage(
										mAdDownImage, AppProperty.SCREEN_WIDTH, 70);
								mCallBack.callRepaint(mDrawDownX, mDrawDownY,
										mDownWidth, mDownHeight);
							} catch (Exception e) {
							}
							try {
								Thread.sleep(10000);
							} catch (InterruptedException e) {
							}
						}
					}
				}
			}
		});
		mAdThread.start();
	}

	/**
	 * Does nothing while the top slot is already on. Otherwise it sets the slot to (0, 0, screen
	 * width, 70) and starts the ad thread unless one is still alive.
	 */
	public void registerForUP(CallBack callback) {
		if (!mUpAdStatus) {
			mUpAdStatus = true;
			mCallBack = callback;
			mDrawUpX = 0;
			mDrawUpY = 0;
			mUPWidth = AppProperty.SCREEN_WIDTH;
			mUPHeight = 70;
			mAdThreadStatus = true;
			if (mAdThread != null) {
				if (!mAdThread.isAlive()) {
					startAdThread();
				}
			} else {
				startAdThread();
			}
		}

	}

	public void registerForDown(CallBack callback) {
		if (!mDownAdStatus) {
			mDownAdStatus = true;
			mCallBack = callback;
			mDrawDownX = 0;
			mDrawDownY = AppProperty.SCREEN_HEIGHT - 70;
			mDownWidth = AppProperty.SCREEN_WIDTH;
			mDownHeight = 70;
			mAdThreadStatus = true;
			if (mAdThread != null) {
				if (!mAdThread.isAlive()) {
					startAdThread();
				}
			} else {
				startAdThread();
			}
		}
	}

	public void unRegisterAd() {
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mDrawDownY = -4000;
		mDrawDownX = -4000;
		mDownAdStatus = false;
		mUpAdStatus = false;
		mAdThreadStatus = false;
		mCallBack = null;
	}

	/**
	 * Only moves the slot off screen and stops its refresh; the thread keeps running and the last
	 * banner image stays, drawn off canvas by paintAd.
	 */
	public void unRegisterForUp() {
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mUpAdStatus = false;
	}

	public void unRegisterforDown() {
		mDrawDownY = -4000;
		mDrawDownX = -4000;
		mDownAdStatus = false;
	}

	/**
	 * The bounds are strict. A parked slot at -4000 with a width of 360 covers only x below -3640,
	 * so no on-screen tap reaches it, and before any registration the width is 0, so no x fits.
	 */
	public void AdClicked(int x, int y) {
		if (x > mDrawUpX && x < (mDrawUpX + mUPWidth) && y > mDrawUpY
				&& y < (mDrawUpY + mUPHeight)) {
			mClientBannerUp.clickAd();
		}
		if (x > mDrawDownX && x < (mDrawDownX + mDownWidth)
				&& y > mDrawDownY && y < (mDrawDownY + mDownHeight)) {
			mClientBannerDown.clickAd();
		}
	}

	public void paintAd(Graphics g) {
		if (mAdUpImage != null) {
			g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		}
		if (mAdDownImage != null) {
			g.drawImage(mAdDownImage, mDrawDownX, mDrawDownY, 0);
		}
	}

	public interface CallBack {
		public void callRepaint(int x, int y, int width, int height);
	}
}
