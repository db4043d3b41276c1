package com.syradex.utilities;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image that answers a touch inside it by calling its CallBack with its id.
 */
public class Button {

	public Image mImageUnPressed;
	private int mX;
	private int mY;
	private int mId;
	private CallBack mCallBack;

	/**
	 * Places the button at 0,0; SetCordinate moves it before it is drawn or touched.
	 */
	public Button(Image image, int id, CallBack callBack) {
		this(image, 0, 0, id, callBack);
	}

	public Button(Image image, int x, int y, int id, CallBack callBack) {
		mImageUnPressed = image;
		mX = x;
		mY = y;
		mId = id;
		mCallBack = callBack;
	}

	public void SetCordinate(int x, int y) {
		mX = x;
		mY = y;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	/**
	 * Size comes from the image, so the hit area always matches the drawn picture.
	 */
	public int getWidth() {
		return mImageUnPressed.getWidth();
	}

	public int getHeight() {
		return mImageUnPressed.getHeight();
	}

	public void paint(Graphics g) {
		g.drawImage(mImageUnPressed, mX, mY, 0);
	}

	/**
	 * On a touch inside the image the CallBack is asked to repaint the button and told its id;
	 * true tells the caller it was hit.
	 */
	public boolean pointerPressed(int x, int y) {
		// Left and top edges count and right and bottom do not, so a 60-px-wide button at x 15
		// answers x 15 to 74.
		if (x >= mX && x < mX + getWidth() && y >= mY && y < mY + getHeight()) {
			mCallBack.AreaToRepaint(mX, mY, getWidth(), getHeight());
			mCallBack.ButtonClicked(mId);
			return true;
		}
		return false;
	}

	public interface CallBack {
		public void ButtonClicked(int buttonid);

		public void AreaToRepaint(int xcord, int ycord, int width, int height);
	}
}
