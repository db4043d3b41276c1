/*
 * Runs the app's screen flow and its ads: a full-screen ad through VservManager at start, at exit
 * and on every third StartMainMenu call once the menu exists, plus two banner strips at the top
 * and bottom of the screen. registerAd reads a numeric id over HTTP and builds the two banner
 * clients. registerForUP and registerForDown size a strip and start one polling thread, which
 * fetches banners, scales them to the strip and asks the shared static Callback to repaint.
 * Screens draw the banners through paintAd and pass touches to adClicked, and the unregister
 * methods move the strips off screen and stop the polling.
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

public class MainMidlet extends MIDlet implements VservInterface{

	/**
	 * Screen that resumeMainApp restores after a mid ad; only showMiddleAd sets it, so it is null
	 * before the first mid ad.
	 */
	private Displayable vservDisplayable;
	/**
	 * Read from the application descriptor and sent as the zoneId of every VservManager request.
	 */
	private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
	
	//Declaring the display 
	public static Display mDisplay;
	public static MainMidlet mMainMidlet;
	
	//Declaring the Canvas
	SplashScreen mSplashScreen;
	CartoonCanvas mCartoonCanvas;
	MainMenu mMainmenu;
	/**
	 * Counts StartMainMenu calls, including the first one that builds the menu.
	 */
	private int mCount;

	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown; 
	private Banner mBannerUp;
	private Banner mBannerDown;
	public static Image mAdUpImage;
	public static Image mAdDownImage;
	/**
	 * One callback serves both strips, so the last register call decides who repaints.
	 */
	public static Callback mCallBack;
	private int mDrawUpX;
	private int mDrawUpY;
	private int mDrawDX;
	private int mDrawDY;
	private int mUPWidth ;
	private int mUPHeight;
	private int mDWidth;
	private int mDHeight;
	private Thread mAdThread;
	private boolean mAdThreadStatus;
	private boolean mUpAdStatus;
	private boolean mDownAdStatus;
	
	public void startApp()
	{
		// Publishes this instance in the static field before the start ad request is made.
		mMainMidlet=this;
	    Hashtable vservConfigTableAd = new Hashtable();
	    vservConfigTableAd.put("zoneId",VSERV_APP_ID);
	    vservConfigTableAd.put("showAt","start");
	    new VservManager(this,vservConfigTableAd);

	}

	public void pauseApp()
	{
		
	}

	public void destroyApp(boolean unconditional)
	{
		
	}
	public void constructorMainApp()
	{

	}

	public void startMainApp()
	{
		//Declaring the display
		mDisplay=Display.getDisplay(this);
		GeneralFunction.DISPLAY=Display.getDisplay(this);
		AppProperty.IS_IT_ASHA_501 = System.getProperty ("microedition.platform").startsWith ( "Nokia501");
		//Load the splash screen at starting
		StartSplashScreen();
		
	}
	public void resumeMainApp()
	{
		// Goes back to the screen saved by showMiddleAd.
		mDisplay.setCurrent(vservDisplayable);
	}

	public void StartSplashScreen()
	{
		if(mSplashScreen==null)
		{
			mSplashScreen=new SplashScreen();
		}
		mDisplay.setCurrent(mSplashScreen);
		// Runs on the calling thread after the splash is current, so the splash stays up while the
		// network read blocks.
		registerAd();
	}
	public void StartCartoonCanvas()
	{
		if(mCartoonCanvas==null)
		{
			mCartoonCanvas=new CartoonCanvas();
		}
		mDisplay.setCurrent(mCartoonCanvas);
	}
	public void StartMainMenu()
	{
		mCount++;
		if(mMainmenu==null)
		{
			mMainmenu=new MainMenu();
			mDisplay.setCurrent(mMainmenu);
		}
		else{
			// Once the menu exists, calls 3, 6, 9 and so on show the mid ad first, and the others
			// switch straight to the menu.
			if(mCount%3 == 0){
				showMiddleAd(mMainmenu);
			}else{
				mDisplay.setCurrent(mMainmenu);
			}
		}
	}
	public void exitMIDlet()
	{
		destroyApp(true);
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId",VSERV_APP_ID);
		vservConfigTableAd.put("showAt","end");
		new VservManager(this,vservConfigTableAd);

	}
	
	// This method is used to display Ad in between
	public void showMiddleAd(Displayable mAfDisplayable)
	{
		vservDisplayable = mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId",VSERV_APP_ID);
		vservConfigTableAd.put("showAt","mid");
		new VservManager(this,vservConfigTableAd);
	}
	
	/**
	 * Used as the URL that Connector.open fetches; the banner id is parsed from the response.
	 */
	private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
	int mBuzID;
	
	public void registerAd(){
		
		HttpConnection connection = null;
		InputStream mInputStream = null;
		try{
		connection =(HttpConnection) Connector.open(BUZZ_CITY_APP_ID);
		mInputStream =connection.openInputStream();
		// At most five bytes are read, trimmed and parsed; if any step throws, mBuzID keeps its
		// old value (0 at first) and the banner clients are still built with it.
		byte[] idBytes = new byte[5];
		mInputStream.read(idBytes);
		mBuzID = Integer.parseInt(new String(idBytes).trim());
		}
		catch(Exception ex){}
		finally{
			// The stream and connection are closed whether or not the id was read.
			try{
				if(mInputStream != null) mInputStream.close();
				if(connection != null) connection.close();
			}
			catch(Exception ex){}
		}
		
		mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
		mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);
		// Parks both strips far off screen so paintAd draws nothing visible and adClicked matches
		// no touch until a register call places them.
		mDrawDY =-4000;
		mDrawDX =-4000;
		mDrawUpY=-4000;
		mDrawUpX=-4000;
		
    }
	
	private void startAdThread(){
		
		  // Each pass fetches the top banner if enabled, sleeps 10 s, fetches the bottom one if
		  // enabled and sleeps 10 s again, so each strip refreshes at most every 20 s; the loop
		  // ends only when mAdThreadStatus is false at the top.
		  mAdThread = new Thread(new Runnable(){

			public void run() {

				while(mAdThreadStatus){
				 if(mUpAdStatus && mClientBannerUp !=null ){
				  mBannerUp = mClientBannerUp.getBanner();
					 if (mBannerUp != null) {
								 try{
								     mAdUpImage = (Image) mBannerUp.getItem();
								     System.out.println(" Image came  = "+mAdUpImage);
								     // Scaled to the strip size before the repaint request, so
								     // paintAd draws it as is.
								     mAdUpImage = scaleImage(mAdUpImage, mUPWidth, mUPHeight);
								     mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
							 	}catch(Exception ex){}
					 }
				 }
				 
				 try{
					 Thread.sleep(10 * 1000);
					 }catch(InterruptedException ex){}
					 
				 if(mDownAdStatus && mClientBannerDown !=null){
				    mBannerDown = mClientBannerDown.getBanner();
				    if (mBannerDown != null) {
					       try{
				    	   // Only image banners replace the bottom image; other types still
				    	   // trigger a repaint of the strip.
				    	   if(mBannerDown.getType().equals("image")){
						     mAdDownImage = (Image) mBannerDown.getItem();
						     mAdDownImage = scaleImage(mAdDownImage, mDWidth, mDHeight);
						    }
				    	      mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);
					       }catch(Exception ex){ex.printStackTrace();}
				          }
				 }
				  try{
					     Thread.sleep(10 * 1000);
					 }catch(InterruptedException ex){}
					 
				}
			  System.out.println("Thread Dead");
			}});
		  mAdThread.start();	
	}
	
	public void unregisterAd(){
		              mDrawUpY =-2000;
					  mDrawUpX =-2000;
					  mDrawDY = -2000;
					  mDrawDX = -2000;
					  mAdThreadStatus = false;
					  mDownAdStatus = false;
					  mUpAdStatus = false;		
					  mCallBack = null;
					  try{
                    // Interrupting cuts a sleep short so the thread reaches the flag check sooner.
                    mAdThread.interrupt();
                    System.out.println("mAdthreadis dead ="+mAdThread.isAlive());
					  }catch(Exception ex){}
	}
	
	public void paintAd(Graphics the_graphics){
		if(mAdUpImage != null)
			the_graphics.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		if(mAdDownImage != null)
			the_graphics.drawImage(mAdDownImage, mDrawDX, mDrawDY,0);
	}
	
	public void registerForUP(Callback the_callback){
		
		// Repeat calls are ignored while the top strip is active, unlike registerForDown, which
		// always applies its values.
		if(!mUpAdStatus){
		mUpAdStatus = true;
		mCallBack = the_callback;
		mDrawUpX=0;
		mDrawUpY=0;
		mUPWidth = AppProperty.SCREEN_WIDTH;
		// Example: a 320 px high screen gives a 32 px strip at y 0 across the full width.
		mUPHeight    = 10*AppProperty.SCREEN_HEIGHT/100;
		mAdThreadStatus = true;
		// A new thread starts only when none exists or the last one has ended, so one poller
		// serves both strips.
		if(mAdThread!=null){
			if(!mAdThread.isAlive()){
        		startAdThread();
        	}
		}else{
		startAdThread();
		}
	}
	}
	
	public void registerForDown(Callback the_callback){
		
		mDownAdStatus = true;
		mCallBack = the_callback;
		mDrawDX=0;
		mDWidth = AppProperty.SCREEN_WIDTH;
		mDHeight    = 10*AppProperty.SCREEN_HEIGHT/100;
		// Example: on a 320 px screen the strip is 32 px high at y = 320 - 32 = 288.
		mDrawDY=AppProperty.SCREEN_HEIGHT-mDHeight;
		mAdThreadStatus = true;
		if(mAdThread!=null){
			if(!mAdThread.isAlive()){
				startAdThread();
			}
		}else{
		startAdThread();
		}
	}
	
	public void adClicked(int the_ptx,int the_pty){
		
		  // Bounds are inclusive: for a 240x32 strip at 0,0, a touch at (100,32) counts and one at
		  // (100,33) does not.
		  if(mAdUpImage != null)
			  if(((the_ptx >= mDrawUpX) && (the_ptx <= (mDrawUpX+mUPWidth))) && ((the_pty >= mDrawUpY) && (the_pty <= (mDrawUpY+mUPHeight))))
			  mClientBannerUp.clickAd();
		   if(mAdDownImage != null)
			  if(((the_ptx >= mDrawDX) && (the_ptx <= (mDrawDX+mDWidth))) && ((the_pty >= mDrawDY) && (the_pty <= (mDrawDY+mDHeight))))
			  mClientBannerDown.clickAd();
}
	 public void adUpClicked(){
		 mClientBannerUp.clickAd();
	 }
	 public void adDownClicked(){
		 mClientBannerDown.clickAd();
	 }
	 
	 public void unregisterUp(){
		 mDrawUpY =-2000;
		 mDrawUpX =-2000;
		 mUpAdStatus = false;		
	}
	 public void unregisterDown(){
		 mDrawDY = -2000;
		 mDrawDX = -2000;
		 mDownAdStatus = false;
	}
	 
	 /**
	  * Nearest-pixel resize: each target pixel steps uw source pixels, and the remainder rw
	  * accumulates in momw, adding one extra pixel each time it passes targetWidth. Example: 300
	  * to 240 wide gives uw 1 and rw 60, so every fourth step skips one more pixel and a row
	  * covers exactly 300 source pixels. Rows use the same rule with uh and rh; both target sizes
	  * must be positive, as they are divisors.
	  */
	 public Image scaleImage(Image source, int targetWidth, int targetHeight) {
			int sourceWidth = source.getWidth();
			int sourceHeight = source.getHeight();
			int[] res = new int[sourceHeight*sourceWidth];
			source.getRGB(res, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
			int[] tar = new int[targetWidth*targetHeight];
			int uh = sourceHeight/targetHeight;
			int rh = sourceHeight%targetHeight;
			int uw = sourceWidth/targetWidth;
			int rw = sourceWidth%targetWidth;
			int ti =0;
			int si =0;
			int momh =0;
			int momw =0;
		      int h=0;
		      int w=0;
		      
			for(h=targetHeight; h>0; h--){
				momw = 0; 
				for(w=targetWidth; w>0; w-- ){
					tar[ti++] = res[si];
					si+=uw;
					momw+=rw;
					if(momw >= targetWidth){
						momw-=targetWidth;
						si+=1;
					}
				}	
				si+=uh*sourceWidth-sourceWidth; // move si to the start of the next sampled row
				momh+=rh;
				if(momh >= targetHeight){
					momh-=targetHeight;
					si+=sourceWidth;
				}
				
				
				}
			// false makes the result opaque, dropping any alpha from the source pixels.
			return Image.createRGBImage(tar, targetWidth, targetHeight, false);
		}
		public void drawAdUpRect(Graphics the_graphic){
			int mColor = the_graphic.getColor();
			the_graphic.setColor(0xff0000);
			// The top outline is drawn 5 px larger than the strip in each direction, while the
			// bottom outline matches its strip exactly.
			the_graphic.drawRect(mDrawUpX, mDrawUpY, mUPWidth+5, mUPHeight+5);
			the_graphic.setColor(mColor);
		}
		public void drawAdDownRect(Graphics the_graphic){
			int mColor = the_graphic.getColor();
			the_graphic.setColor(0xff0000);
			the_graphic.drawRect(mDrawDX, mDrawDY, mDWidth,mDHeight);
			the_graphic.setColor(mColor);	
		}
		/**
		 * Called from the ad thread with the strip rectangle to repaint after a new banner
		 * arrives.
		 */
		public interface Callback{
			public void callRepaint(int the_x,int the_y,int the_width,int the_hight);
			
		}
}
