/*
 * Runs the MIDlet and manages two kinds of ads around its screens. startApp passes a "start" ad
 * request to VservManager. The VservInterface callbacks then show the splash screen and restore
 * the screen saved before a mid-session ad. They also open the main menu, which sends every third
 * visit through a "mid" ad. registerAd fetches a numeric id and builds two BCAdsClientBanner
 * objects; canvases then register for a top and/or bottom banner, and one background thread
 * fetches banners, scales them and asks the single registered CallBack to repaint.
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

	/**
	 * Assigned only in startMainApp, so every screen that calls setCurrent through it depends on
	 * that callback having run first.
	 */
	public static Display mDisplay;
	private Displayable vservDisplayable;
	/**
	 * Static handle that other screens use to reach the ad and navigation methods; it is set at
	 * the top of startApp.
	 */
	public static WMidlet mWMidlet;
	private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");

	public void startApp() {
		WMidlet.mWMidlet = this;
		// Every ad request is a fresh table holding the zone id and a showAt stage, one of
		// "start", "mid" or "end" in this class.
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
			this.exitMIDlet();
		} catch (Exception e) {
		}
	}

	/**
	 * destroyApp has an empty body here, so the visible effect of this method is the "end" ad
	 * request.
	 */
	public void exitMIDlet() {
		destroyApp(true);
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "end");
		new VservManager(this, vservConfigTableAd);
	}

	public void MiddleAd(Displayable mAfDisplayable) {
		// Kept so that resumeMainApp can put this screen back once the mid ad is done.
		this.vservDisplayable = mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "mid");
		new VservManager(this, vservConfigTableAd);
	}

	public void constructorMainApp() {
	}

	public void startMainApp() {
		registerAd();
		mDisplay = Display.getDisplay(this);
		mDisplay.setCurrent(new SplashScreen());
	}

	public void resumeMainApp() {
		mDisplay.setCurrent(this.vservDisplayable);
	}

	/**
	 * Counts StartMainMenu calls: the first call creates and shows the menu, calls 3, 6, 9 and so
	 * on go through MiddleAd first, and the rest show the menu directly.
	 */
	int mCount = 0;

	public void StartMainMenu() {
		mCount++;

		if (mMainMenu == null) {
			mMainMenu = new MainMenu();
			mDisplay.setCurrent(mMainMenu);
		} else if (mCount % 3 == 0) {
			this.MiddleAd(mMainMenu);
		} else {
			mDisplay.setCurrent(mMainMenu);
		}
	}

	private MainMenu mMainMenu;

	public void StartAnimalListCanvas() {
		if (mAnimalListCanvas == null) {
			mAnimalListCanvas = new AnimalListCanvas();
		}
		mDisplay.setCurrent(mAnimalListCanvas);
	}

	private AnimalListCanvas mAnimalListCanvas;

	private BCAdsClientBanner mClientBannerUp, mClientBannerDown;
	private Banner mBannerUp, mBannerDown;
	CallBack mCallBack;
	public static Image mAdUpImage, mAdDownImage;
	private int mDrawUpX, mDrawUpY, mDrawDownX, mDrawDownY, mUPWidth,
			mUPHeight, mDownWidth, mDownHeight;
	private Thread mAdThread;
	/**
	 * mAdThreadStatus keeps the fetch loop running, while mUpAdStatus and mDownAdStatus choose
	 * which banners it fetches.
	 */
	private boolean mAdThreadStatus, mUpAdStatus, mDownAdStatus;
	private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
	int mBuzID;

	public void registerAd() {

		HttpConnection connection = null;
		InputStream mInputStream = null;
		try {
			connection = (HttpConnection) Connector
					.open(BUZZ_CITY_APP_ID);
			mInputStream = connection.openInputStream();

			// Reads at most 5 bytes, and unread slots stay zero, which trim removes: a body of
			// "123" gives "123\0\0", then "123", then 123. If the connection, read or parse
			// throws, mBuzID keeps its previous value, which is 0 on the first call.
			byte[] buffer = new byte[5];
			mInputStream.read(buffer);
			mBuzID = Integer.parseInt(new String(buffer).trim());
		} catch (Exception e) {
		} finally {
			// The stream and connection are closed whether or not the id was read.
			try {
				if (mInputStream != null) mInputStream.close();
				if (connection != null) connection.close();
			} catch (Exception e) {
			}
		}

		mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
		mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);
		// -4000 parks both banners far off screen, so paintAd draws them out of view and AdClicked
		// matches no tap until a register method sets real positions.
		mDrawUpX = mDrawUpY = mDrawDownX = mDrawDownY = -4000;

	}

	/**
	 * Each pass fetches the top banner if it is registered, sleeps 10 seconds, then fetches the
	 * bottom banner if it is registered and sleeps another 10 seconds only when one was returned.
	 * The stop flag is tested only at the top of the loop, so after unRegisterAd the thread
	 * finishes its current pass, sleeps included, before it ends.
	 */
	private void startAdThread() {
		mAdThread = new Thread(new Runnable() {
			public void run() {
				while (mAdThreadStatus) {
					if (mUpAdStatus && mClientBannerUp != null) {
						mBannerUp = mClientBannerUp.getBanner();
						if (mBannerUp != null) {
							try {
								mAdUpImage = (Image) mBannerUp.getItem();
								mAdUpImage = GeneralFunction
										.scaleImage(
												mAdUpImage,
												320,
												30);

								// Asks the registered screen to redraw only the top banner's
								// rectangle, not the whole canvas.
								mCallBack.callRepaint(mDrawUpX, mDrawUpY,
										mUPWidth, mUPHeight);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					try {
						Thread.sleep(10000);// keep the banner for 10sec
											// before the next request
					} catch (InterruptedException e) {
					}
					

					if (mDownAdStatus && mClientBannerDown != null) {
						mBannerDown = mClientBannerDown.getBanner();
						if (mBannerDown != null) {
							try {
								mAdDownImage = (Image) mBannerDown.getItem();

								mAdDownImage = GeneralFunction
										.scaleImage(
												mAdDownImage,
												320,
												30);

								mCallBack.callRepaint(mDrawDownX,
										mDrawDownY, mDownWidth,
										mDownHeight);
							} catch (Exception e) {

							}

							try {
								Thread.sleep(10000);// keep the banner for
													// 10sec before the next
													// request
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
	 * Ignored while the top banner is already registered. The callback is shared with the bottom
	 * banner, so the latest registrant receives repaints for both. The height is 10% of the
	 * screen: a 320-pixel screen gives 32.
	 */
	public void registerForUP(CallBack mCBack) {
		if (!mUpAdStatus) {
			mUpAdStatus = true;
			mCallBack = mCBack;
			mDrawUpX = 0;
			mDrawUpY = 0;
			mUPWidth = AppProperty.SCREEN_WIDTH;
			mUPHeight = AppProperty.SCREEN_HEIGHT * 10 / 100;
			mAdThreadStatus = true;
			// A new thread starts only if none exists or the previous one has finished, so a loop
			// that is still running is reused.
			if (mAdThread != null) {
				if (!mAdThread.isAlive()) {
					startAdThread();
				}
			} else {
				startAdThread();
			}
		}
	}

	public void registerForDown(CallBack mCBack) {
		if (!mDownAdStatus) {
			mDownAdStatus = true;
			mCallBack = mCBack;
			mDrawDownX = 0;
			// 30 is the height banners are scaled to, so the bottom banner sits against the bottom
			// edge of the screen.
			mDrawDownY = AppProperty.SCREEN_HEIGHT - 30;
			mDownWidth = AppProperty.SCREEN_WIDTH;
			mDownHeight = AppProperty.SCREEN_HEIGHT * 10 / 100;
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
		// The images stay in the static fields, but the off-screen positions keep them out of view
		// and out of AdClicked's reach.
		mDrawDownX = mDrawDownY = mDrawUpY = mDrawUpX = -4000;
		mDownAdStatus = mUpAdStatus = mAdThreadStatus = false;
		mCallBack = null;
	}

	public void unRegisterForUp() {
		mDrawUpY = mDrawUpX = -4000;
		mUpAdStatus = false;
	}

	public void unRegisterforDown() {
		mDrawDownX = mDrawDownY = -4000;
		mDownAdStatus = false;
	}

	public void AdClicked(int x, int y) {

		// The comparisons are strict, so edges don't count: with the top banner at 0,0 and size
		// 240x24, a tap at (10,5) clicks it and one at (0,5) does not.
		if (x > mDrawUpX && x < mDrawUpX + mUPWidth && y > mDrawUpY
				&& y < mDrawUpY + mUPHeight) {
			mClientBannerUp.clickAd();
		}
		if (x > mDrawDownX && x < mDrawDownX + mDownWidth && y > mDrawDownY
				&& y < mDrawDownY + mDownHeight) {
			mClientBannerDown.clickAd();
		}
	}

	public void adUpClicked() {
		mClientBannerUp.clickAd();
	}

	public void adDownClicked() {
		mClientBannerDown.clickAd();
	}

	public void paintAd(Graphics g) {
		if (mAdUpImage != null) {
			// Anchor 0 places the image's top-left corner at the stored position.
			g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		}
		if (mAdDownImage != null) {
			g.drawImage(mAdDownImage, mDrawDownX, mDrawDownY, 0);
		}
	}

	/**
	 * Implemented by screens so that they can redraw the banner region when a new banner image
	 * arrives.
	 */
	public interface CallBack {
		public void callRepaint(int x, int y, int width, int height);
	}
}
