/*
 * Full-screen canvas that paints a splash image while a background thread waits two seconds and
 * then builds a PrivacyForm, which replaces this screen.
 */
package com.syradex.utilities;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SplashScreen extends Canvas {

	public SplashScreen() {

		setFullScreenMode(true);

		// show the privacy policy after a short delay
		Thread splashThread = new Thread(new Runnable() {

			public void run() {

				try {
					Thread.sleep(2000);
					new PrivacyForm();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		});

		splashThread.start();

	}

	protected void paint(Graphics g) {

		// The image is created again on every repaint.
		g.drawImage(GeneralFunction.createImage("general/splash.png"), 0, 0, 0);

	}

	protected void hideNotify() {
		super.hideNotify();
	}
}
