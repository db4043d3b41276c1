/*
 * Shows the base image for one entry and lets the user step through a numbered image sequence
 * drawn over it. A strip of five buttons along the bottom handles moving through the steps,
 * saving, going home and returning to the list; a banner ad sits at the top. Images come from
 * /celebrity/<id>/<n>.jpg. The base image is number IMAGE_LENGHT-2, and the steps run from 0 to
 * IMAGE_LENGHT-1. Touch and keypad input both end in ButtonClicked. Keypad row 0 is the top ad and
 * row 1 is the button strip.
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
	final int BUTTON_BAK  = 0;
	final int BUTTON_NXT  = 4;
	
	int mPressedX;
	Image mAnimal;	
	Image Bstrip =  GeneralFunction.createImage("button/button_strip.png");
	Button mBAK,mNXT,mBack,mSave,mHOME;
	Button[] BUTTONS_UPPER;
	/**
	 * Same order as BUTTONS_UPPER, so a keypad column index gives both the button to outline and
	 * the id to pass to ButtonClicked. The order follows the buttons' x positions from left to
	 * right: 12, 57, 102, 147 and 192.
	 */
	int[] Button_id = {BUTTON_BAK,BUTTON_HOME,BUTTON_SAVE,BUTTON_BACK,BUTTON_NXT};
	
	/**
	 * -1 means no step has been shown yet; the first press of next moves it to 0.
	 */
	public int mCurrentImageNo = -1;
	public int mCurrentAnimal = 0;
	int mCurrentRowSelected = 0;
	int mCurrentColumnSelected = 0;
 
	public Image mDrawingImage;
	
	String AnimalID;
	
	private int mListPosition;
	/** 
	 * Constructor of DrawAnimal 
	 * @param AnimalName = Name of the Animal that would be drawn on should be same as ID
	 * @param currentAnimal position on the list
	 */
	public DrawAnimal(String AnimalName,int currentAnimal){
		setFullScreenMode(true);	
		AnimalID = AnimalName;		
		mListPosition = currentAnimal;
		mCurrentAnimal = currentAnimal;
		// The base image is number IMAGE_LENGHT-2; for example, a length of 10 loads 8.jpg.
		mAnimal =  GeneralFunction.createImage("/celebrity/"+AnimalID+"/"+(AppProperty.IMAGE_LENGHT[mListPosition]-2)+".jpg");		
		mBAK = new Button(GeneralFunction.createImage("button/bak.png"),12,278,BUTTON_BAK,this);
		mNXT = new Button(GeneralFunction.createImage("button/nxt.png"),192,278,BUTTON_NXT,this);
		mBack = new Button(GeneralFunction.createImage("button/back.png"),147,278,BUTTON_BACK,this);
		mSave = new Button(GeneralFunction.createImage("button/save.png"),102,278,BUTTON_SAVE,this);
		mHOME = new Button(GeneralFunction.createImage("button/home.png"),57,278,BUTTON_HOME,this);
		BUTTONS_UPPER = new Button[]{mBAK,mHOME,mSave,mBack,mNXT};
	}
	
	public void showNotify() {		
		super.showNotify();
		// Top and bottom banners are swapped here, the reverse of the list canvas.
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {
			
			public void callRepaint(int xCord, int yCord, int width, int height) {
				DrawAnimal.this.repaint(xCord,yCord,width,height);
			}
		});
		WMidlet.mWMidlet.unRegisterforDown();
	}
	
	protected void hideNotify() {
		super.hideNotify();
	}
	
	/**
	 * In row 0 the top ad is outlined; with no ad image yet, this becomes a zero-height line
	 * across the screen width.
	 */
	public void DrawingForKeypad(Graphics g){
		if(mCurrentRowSelected == 0){
			if(WMidlet.mAdUpImage != null) {
				g.drawRect(0, 0, WMidlet.mAdUpImage.getWidth(), WMidlet.mAdUpImage.getHeight()+2);
			} else {
				g.drawRect(0, 0, getWidth(), 0);
			}
		} else {
			g.drawRect(BUTTONS_UPPER[mCurrentColumnSelected].getX()-1,BUTTONS_UPPER[mCurrentColumnSelected].getY()-1, BUTTONS_UPPER[mCurrentColumnSelected].mImageUnPressed.getWidth(), BUTTONS_UPPER[mCurrentColumnSelected].getHeight());
		}
	}
	
	public void paint(Graphics g) {			
		// The step image is drawn at the same offset of 41 as the base image, so it overlays the
		// base image.
		g.drawImage(mAnimal,0,41,0);
		if(mDrawingImage != null)
		g.drawImage(mDrawingImage,0,41,0);	
		
		g.drawImage(Bstrip,0,AppProperty.SCREEN_HEIGHT - Bstrip.getHeight(),0);
		
		mBack.paint(g);
		mBAK.paint(g);
		mSave.paint(g);
		mHOME.paint(g);
		mNXT.paint(g);
		
		g.setColor(0x0000);
		DrawingForKeypad(g);
		WMidlet.mWMidlet.paintAd(g);
	}

	/**
	 * Touch reaches only the back, save and home buttons; bak and nxt can be reached only from the
	 * keypad.
	 */
	public void pointerPressed(int x, int y) {
		
		mPressedX = x;
		mBack.pointerPressed(x, y);
		mSave.pointerPressed(x, y);
		mHOME.pointerPressed(x, y);
		WMidlet.mWMidlet.AdClicked(x,y);
		
	
	}
	
	protected void keyPressed(int keyCode) {		
		super.keyPressed(keyCode);
		// raw soft-key codes: -1 up, -2 down, -3 left, -4 right, -5 select
		switch (keyCode) {
		case -5:
			if(mCurrentRowSelected == 0){
				WMidlet.mWMidlet.adUpClicked();
			} else {
				ButtonClicked(Button_id[mCurrentColumnSelected]);
			}
			break;
		// Up and down do the same thing with two rows: they toggle the row, and entering the
		// button row always starts at column 0.
		case -2:
			if(mCurrentRowSelected == 0){
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = 0;
			} else {
				mCurrentRowSelected = 0;
			}
			break;
		case -1:
			if(mCurrentRowSelected == 0){
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = 0;
			} else {
				mCurrentRowSelected = 0;
			}
			break;
		// Left and right wrap around the five buttons: left from 0 goes to 4, and right from 4
		// goes to 0.
		case -3:
			if(mCurrentRowSelected == 1){
				mCurrentColumnSelected--;
				if(mCurrentColumnSelected < 0) {
					mCurrentColumnSelected = 4;
				}
			}
			break;
		case -4:
			if(mCurrentRowSelected == 1){
			mCurrentColumnSelected++;
				if(mCurrentColumnSelected == 5) {
					mCurrentColumnSelected = 0;
				 }
			}
			break;
		}
		repaint();
	}
	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(xcord,ycord,width,height);
		repaint();
	}

	public void ButtonClicked(int buttonid) {
		
		switch (buttonid) {
		case BUTTON_SAVE:
			// Saves the step on screen, or the base image if no step has been shown; the file name
			// joins the id and the number, for example cat3.jpg.
			if(mCurrentImageNo >= 0){
				saveFile("/celebrity/"+AnimalID+"/"+mCurrentImageNo+".jpg",AnimalID+mCurrentImageNo+".jpg");
			} else {
				 saveFile("/celebrity/"+AnimalID+"/"+(AppProperty.IMAGE_LENGHT[mCurrentAnimal]-2)+".jpg",AnimalID+(AppProperty.IMAGE_LENGHT[mListPosition]-2)+".jpg");
			}
			break;
		case BUTTON_HOME:
			WMidlet.mWMidlet.StartMainMenu();
			break;
		case BUTTON_BACK:
			WMidlet.mDisplay.setCurrent(new AnimalListCanvas());
			break;
		case BUTTON_BAK:
			// The result is clamped at 0, so from the starting value of -1 the first press still
			// shows step 0.
			mCurrentImageNo--;
			if(mCurrentImageNo <= 0){
				mCurrentImageNo = 0;
			} 
			mDrawingImage = GeneralFunction.createImage("/celebrity/"+AnimalID+"/"+mCurrentImageNo+".jpg");
			break;
		case BUTTON_NXT:
			mCurrentImageNo++;
			// Clamped to the last step; for example, a length of 10 turns 10 back into 9.
			if(mCurrentImageNo >= AppProperty.IMAGE_LENGHT[mCurrentAnimal]){
				mCurrentImageNo = AppProperty.IMAGE_LENGHT[mCurrentAnimal] - 1;
			}
			mDrawingImage = GeneralFunction.createImage("/celebrity/"+AnimalID+"/"+mCurrentImageNo+".jpg");
			break;
		default:
			break;
		}
		repaint();
	}	
	/**
	 * Copies a bundled resource into memory in 1024 byte chunks, then hands the bytes to SaveImage
	 * with an empty folder argument and the given file name. An IOException is printed, and the
	 * stream is closed either way.
	 */
	protected void saveFile(String filepath,String filename){
		InputStream mimagestream = getClass().getResourceAsStream(filepath);
		try{
			// The resource is read to its end, as available() and one read() call may each give
			// less than its full size.
			ByteArrayOutputStream mImageBytes = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int mRead;
			while((mRead = mimagestream.read(b)) != -1){
				mImageBytes.write(b, 0, mRead);
			}
			new SaveImage().writeToFile(mImageBytes.toByteArray(),"",filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(mimagestream != null) mimagestream.close();
			} catch (IOException e) {
			}
		}
	}
}
