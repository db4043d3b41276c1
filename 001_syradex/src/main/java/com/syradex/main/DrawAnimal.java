/*
 * Shows one animal's numbered pictures, loaded from /celebrity/<id>/<n>.jpg, and steps through
 * them with horizontal swipes. A backdrop image, number IMAGE_LENGHT-2 for the list position, is
 * painted first, and the image swiped to is drawn over it at the same 41-pixel offset.
 * pointerPressed records the x and arms a step, and pointerDragged turns a drag of more than 10
 * pixels into one step. The three buttons report through ButtonClicked to go back to the list,
 * save the image on screen, or go home. While shown, the canvas takes WMidlet's top ad slot and
 * drops the bottom one.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.SaveImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAnimal extends Canvas implements Button.CallBack {
	final int BUTTON_BACK = 3;
	final int BUTTON_SAVE = 2;
	final int BUTTON_HOME = 1;
	Image Bstrip;
	Button mBack;
	Button mSave;
	Button mHOME;
	public int mCurrentImageNo;
	public Image mDrawingImage;
	int mPressedX;
	Image mAnimal;
	String AnimalID;
	private boolean mDragToTake;
	private int mListPosition;

	public DrawAnimal(String animalId, int currentAnimal) {
		Bstrip = GeneralFunction.createImage("button/button_strip.png");
		mBack = new Button(GeneralFunction.createImage("button/back.png"), 256,
				585, BUTTON_BACK, this);
		mSave = new Button(GeneralFunction.createImage("button/save.png"), 154,
				585, BUTTON_SAVE, this);
		mHOME = new Button(GeneralFunction.createImage("button/home.png"), 52,
				585, BUTTON_HOME, this);
		// -1 means no swipe yet, so nothing is overlaid and Save falls back to the backdrop.
		mCurrentImageNo = -1;
		mDragToTake = false;
		setFullScreenMode(true);
		AnimalID = animalId;
		mListPosition = currentAnimal;
		System.out.println("hhhhhh" + AppProperty.IMAGE_LENGHT[mListPosition] + "test 1  "
				+ mListPosition + "  anial id " + AnimalID);
		// With IMAGE_LENGHT 5 for this position and id cat, the backdrop is /celebrity/cat/3.jpg.
		mAnimal = GeneralFunction.createImage("/celebrity/" + AnimalID + "/"
				+ (AppProperty.IMAGE_LENGHT[mListPosition] - 2) + ".jpg");
	}

	public void showNotify() {
		super.showNotify();
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {
			public void callRepaint(int x, int y, int width, int height) {
				repaint(x, y, width, height);
			}
		});
		WMidlet.mWMidlet.unRegisterforDown();
	}

	protected void hideNotify() {
		super.hideNotify();
	}

	public void paint(Graphics g) {
		g.drawImage(mAnimal, 0, 41, 0);
		if (mDrawingImage != null) {
			g.drawImage(mDrawingImage, 0, 41, 0);
		}
		g.drawImage(Bstrip, 0, AppProperty.SCREEN_HEIGHT - Bstrip.getHeight(), 0);
		mBack.paint(g);
		mSave.paint(g);
		mHOME.paint(g);
		WMidlet.mWMidlet.paintAd(g);
	}

	public void pointerPressed(int x, int y) {
		mPressedX = x;
		mBack.pointerPressed(x, y);
		mSave.pointerPressed(x, y);
		mHOME.pointerPressed(x, y);
		// Each press arms one image step, which the next drag of more than 10 pixels takes.
		mDragToTake = true;
		WMidlet.mWMidlet.AdClicked(x, y);
	}

	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		if (mDragToTake) {
			// A leftward drag moves forward, and the number stops at IMAGE_LENGHT-1, so with 5
			// images, swipes past 4.jpg load 4.jpg again.
			if (mPressedX - x > 10) {
				mDragToTake = false;
				mCurrentImageNo++;
				if (mCurrentImageNo == AppProperty.IMAGE_LENGHT[mListPosition])
					mCurrentImageNo = AppProperty.IMAGE_LENGHT[mListPosition] - 1;
				mDrawingImage = GeneralFunction.createImage("/celebrity/"
						+ AnimalID + "/" + mCurrentImageNo + ".jpg");
				mPressedX = x;
				repaint();
			} else if (x - mPressedX > 10) {
				mDragToTake = false;
				mCurrentImageNo--;
				if (mCurrentImageNo < 0)
					mCurrentImageNo = 0;
				mDrawingImage = GeneralFunction.createImage("/celebrity/"
						+ AnimalID + "/" + mCurrentImageNo + ".jpg");
				repaint();
				mPressedX = x;
			}
		}
	}

	public void pointerReleased(int x, int y) {
	}

	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(xcord, ycord, width, height);
		repaint();
	}

	public void ButtonClicked(int buttonid) {
		switch (buttonid) {
		case BUTTON_BACK:
			WMidlet.mDisplay.setCurrent(new AnimalListCanvas());
			break;
		case BUTTON_SAVE:
			// With no swipe yet, the backdrop image is saved, named after the id and its number.
			if (mCurrentImageNo >= 0) {
				// Image 2 of id cat is saved as cat2.jpg.
				saveFile("/celebrity/" + AnimalID + "/" + mCurrentImageNo
						+ ".jpg", AnimalID + mCurrentImageNo + ".jpg");
			} else {
				saveFile("/celebrity/" + AnimalID + "/"
						+ (AppProperty.IMAGE_LENGHT[mListPosition] - 2) + ".jpg", AnimalID
						+ (AppProperty.IMAGE_LENGHT[mListPosition] - 2) + ".jpg");
			}
			break;
		case BUTTON_HOME:
			WMidlet.mWMidlet.StartMainMenu();
			break;

		}
		repaint();
	}

	/**
	 * Copies a bundled resource into a byte array in 1024-byte chunks and passes the bytes and the
	 * file name to SaveImage.writeToFile; an IOException is printed, and the stream is closed
	 * either way.
	 */
	protected void saveFile(String filepath, String filename) {
		InputStream mimagestream = getClass().getResourceAsStream(filepath);
		try {
			// The resource is read to its end, as available() and a single read may each give less
			// than its full size.
			ByteArrayOutputStream imageBytes = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int read;
			while ((read = mimagestream.read(b)) != -1) {
				imageBytes.write(b, 0, read);
			}
			new SaveImage().writeToFile(imageBytes.toByteArray(), "", filename);
		} catch (IOException E) {
			E.printStackTrace();
		} finally {
			try {
				if (mimagestream != null)
					mimagestream.close();
			} catch (IOException E) {
			}
		}
	}
}
