/*
 * Full-screen canvas that shows a splash image, waits two seconds on a background thread and then
 * builds PrivacyForm.
 */
package com.syradex.utilities;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas 
{
	//initialising image
	Image mSplash;
	private boolean mSplashStatus = true;
	PlayAudioSound mPlayAudioSound;
	public SplashScreen()
	{
		setFullScreenMode(true);
		mSplash=GeneralFunction.CreateImage("splashscreen/splash.png");
		SplashDelay();
	}
	protected void SplashDelay()
	{

		new Thread(new Runnable(){
			public void run(){
				// The flag is cleared at the end of the first pass, so the body runs once.
				while(mSplashStatus)
				{
					mSplash=GeneralFunction.CreateImage("splashscreen/splash.png");
					GeneralFunction.sleepThread(2*1000);
					mSplashStatus=false;
				}
				//Load the privacy form after splash screen
				new PrivacyForm();
				
			}
		}).start();
	}

	protected void paint(Graphics g)
	{
		g.drawImage(mSplash, 0, 0,0);
	}
	
	protected void showNotify ()
	{
		super.showNotify(); 
	}

	protected void hideNotify ()
	{
		super.hideNotify();
		// Asks for garbage collection each time the splash is hidden.
		System.gc();
	}
}
