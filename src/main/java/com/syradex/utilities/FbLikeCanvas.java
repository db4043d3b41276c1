/*
 * Full-screen page with a background image, a Like button that opens mLikeURL through
 * platformRequest, an Exit button that closes the MIDlet, and WMidlet's top ad banner. Touches are
 * tested against each Button and then passed to WMidlet.AdClicked. Keys move a focus row through
 * the banner, Like and Exit. paint draws the background, then the buttons, a white focus rectangle
 * and the banners.
 */
package com.syradex.utilities;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.main.WMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FbLikeCanvas extends Canvas implements Button.CallBack {

	private Image mFbBackground;
	/**
	 * Button ids, which also serve as focus rows 1 and 2; row 0 is the banner.
	 */
	private final int mLike = 1;
	private final int mExit = 2;
	private int mCurrentRowSelected = 0;
	private Button mLikeButton, mExitButton;
	int x, y;
	public final String mLikeURL = "https://www.facebook.com/pages/ExamplePage/100000000000000";

	public FbLikeCanvas() {
		mLikeButton = new Button(GeneralFunction.createImage("fbimage/like.png"),mLike, this);
		mExitButton = new Button(GeneralFunction.createImage("fbimage/exit.png"),mExit, this);
		// Both buttons are placed from the Like image's size: x centres it, and y is the bottom
		// edge minus its height, with Like 46 and Exit 10 pixels above that.
		x = (AppProperty.SCREEN_WIDTH - mLikeButton.mImageUnPressed.getWidth()) / 2;
		y = AppProperty.SCREEN_HEIGHT- mLikeButton.mImageUnPressed.getHeight();
		
		this.setFullScreenMode(true);
		mFbBackground = GeneralFunction.createImage("fbimage/banner.jpg");
		mLikeButton.SetCordinate(x, y - 46);
		mExitButton.SetCordinate(x, y - 10);
	}
	
	public void showNotify() {
		super.showNotify();
		// Every time the canvas is shown, it asks for the top banner, repaints only that banner's
		// area and drops the bottom banner.
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {

			public void callRepaint(int x, int y, int width, int height) {
				FbLikeCanvas.this.repaint(x, y, width, height);
			}
		});
		WMidlet.mWMidlet.unRegisterforDown();
	}

	public void AreaToRepaint(int xcord, int ycord, int width, int height) {

		this.repaint(xcord, ycord, width, height);
		this.repaint();
	}

	protected void DrawingForKeypad(Graphics g) {

		if (mCurrentRowSelected == 0) {
			if (WMidlet.mAdUpImage != null) {
				g.drawRect(0, 0, AppProperty.SCREEN_WIDTH,
						WMidlet.mAdUpImage.getHeight());
			}
		} else if (mCurrentRowSelected == 1) {
			g.drawRect(mLikeButton.getX(), mLikeButton.getY(),
					mLikeButton.getWidth(), mLikeButton.getHeight());
		} else if (mCurrentRowSelected == 2) {
			g.drawRect(mExitButton.getX(), mExitButton.getY(),
					mExitButton.getWidth(), mExitButton.getHeight());
		}
		this.repaint();
	}

	protected void keyPressed(int keyCode) {

		super.keyPressed(keyCode);
		// Up keys wrap focus from row 0 to row 2, down keys wrap from row 2 to row 0, and select
		// acts on the focused row by clicking the banner, Like or Exit.
		switch (keyCode) {
		case -1:
		case KEY_NUM2:
			if (mCurrentRowSelected == 0) {
				mCurrentRowSelected = 2;
			} else {
				mCurrentRowSelected--;
			}
			break;
		case -2:
		case KEY_NUM8:
			if (mCurrentRowSelected == 2) {
				mCurrentRowSelected = 0;
			} else {
				mCurrentRowSelected++;
			}
			break;
		case -5:
		case KEY_NUM5:
			if (mCurrentRowSelected == 0) {
				WMidlet.mWMidlet.adUpClicked();
			} else if (mCurrentRowSelected == 1) {
				ButtonClicked(mLike);
			} else if (mCurrentRowSelected == 2) {
				ButtonClicked(mExit);
			}
			break;
		default:
			break;
		}
	}

	public void ButtonClicked(int buttonid) {

		switch (buttonid) {
		case mLike:
			try {
				WMidlet.mWMidlet.platformRequest(mLikeURL);
			} catch (ConnectionNotFoundException e) {
			}
			break;
		case mExit:
			WMidlet.mWMidlet.close();

			break;
		default:
			break;
		}
		this.repaint();
	}

	protected void paint(Graphics g) {

		g.drawImage(mFbBackground, 0, 0, 0);
		mLikeButton.paint(g);
		mExitButton.paint(g);
		g.setColor(0xffffff);
		DrawingForKeypad(g);
		WMidlet.mWMidlet.paintAd(g);
	}

	protected void pointerPressed(int x, int y) {

		if (mLikeButton.pointerPressed(x, y)) {
			try {
				WMidlet.mWMidlet.platformRequest(mLikeURL);
			} catch (ConnectionNotFoundException e) {
			}
		}
		if (mExitButton.pointerPressed(x, y)) {
			WMidlet.mWMidlet.close();
		}
		WMidlet.mWMidlet.AdClicked(x, y);
	}
}
