/*
 * Shows a scrolling list of entries built from the AppProperty tables, with a back button at the
 * top right and a banner ad at the bottom. Touch events go to the list container, the button and
 * the ad hit test. Keys move one selection index across three zones: the back button, the list
 * rows and the ad. When the canvas is shown, ad registration switches from the top banner to the
 * bottom one, so the ad thread repaints this canvas. Choosing a row opens DrawAnimal for that
 * entry.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.general.ListItem;
import com.syradex.general.ListItemContainer;
import com.syradex.general.MainMenu;
import com.syradex.utilities.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimalListCanvas extends Canvas implements Button.CallBack,ListItem.Callback{
	
	Button mBackButton;	
	ListItem[] listAnimal = new ListItem[AppProperty.LIST_ITEM_NO];	
	ListItemContainer mAnimalContainer;
	/**
	 * Static, so the background loads once when the class initializes and is shared by every
	 * instance.
	 */
	public static Image mBackground = GeneralFunction.createImage("general/bg.png");
	Image mListIcon = GeneralFunction.createImage("/list/listicon.png");
	/**
	 * Selection index used only by the keypad: -1 is the back button, 0 to LIST_ITEM_NO-1 are list
	 * rows, and LIST_ITEM_NO is the bottom ad.
	 */
	int mCurrentItemSelected = -1;
	
	public AnimalListCanvas() {
		
		setFullScreenMode(true);
		mBackButton = new Button(GeneralFunction.createImage("/list/back.png"),1,this);
		mBackButton.SetCordinate(AppProperty.SCREEN_WIDTH-mBackButton.mImageUnPressed.getWidth()-5,5);
		
		/*Draw the different animal icons*/
		mAnimalContainer = new ListItemContainer(0,50);
		// Each row gets its icon path from LIST_ITEM[i] and its heading from Animal_Heading[i];
		// its id i comes back later through listItemPressed.
		for(int i=0; i<listAnimal.length;i++){
			listAnimal[i] = new ListItem("/list/cel_icons/"+AppProperty.LIST_ITEM[i]+".jpg",AppProperty.Animal_Heading[i],i,this);
			mAnimalContainer.addListItem(listAnimal[i]);
		}
	}
	protected void showNotify() {
		super.showNotify();	
		// Top and bottom banners are swapped here; the callback lets the ad thread repaint only
		// the banner area of this canvas.
		WMidlet.mWMidlet.unRegisterForUp();
		WMidlet.mWMidlet.registerForDown(new WMidlet.CallBack() {
		
			public void callRepaint(int xCord, int yCord, int width, int height) {
				AnimalListCanvas.this.repaint(xCord,yCord,width,height);
			}
		});
	}
	
	protected void hideNotify() {

		super.hideNotify();
	}
	
	/**
	 * Outlines the current keypad selection. When no bottom ad image has arrived yet, a fixed 45
	 * pixel band starting 40 pixels above the bottom is outlined instead.
	 */
	protected void DrawingForKeypad(Graphics g){
		if(mCurrentItemSelected == -1){
			g.drawRect(mBackButton.getX(),mBackButton.getY()+5, mBackButton.getWidth(), mBackButton.getHeight()-10);
		} else if(mCurrentItemSelected == AppProperty.LIST_ITEM_NO){
			if(WMidlet.mAdDownImage != null) {
				g.drawRect(0,getHeight()-WMidlet.mAdDownImage.getHeight()-5, getWidth(),WMidlet.mAdDownImage.getHeight());
			} else {
				g.drawRect(0,getHeight()-40, getWidth(), 45);		
			}
		} else{			
			g.drawRect(listAnimal[mCurrentItemSelected].getXCordi(),listAnimal[mCurrentItemSelected].getYCordi(), getWidth()-2,ListItem.ITEM_HEIGHT);			
		}
	}
	 
	/**
	 * Order matters: the list icon is drawn after the container, so rows scrolled under the header
	 * are hidden, and the ads are drawn last so they stay on top.
	 */
	protected void paint(Graphics g){
		
			g.drawImage(mBackground, 0, 0, 0);
		mAnimalContainer.paint(g);
		g.drawImage(mListIcon, 0, 0, 0);
		mBackButton.paint(g);
		
		g.setColor(0xff0000);
		DrawingForKeypad(g);
		WMidlet.mWMidlet.paintAd(g);
		
	}
	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(xcord,ycord, width, height);
		repaint();
	}
	public void ButtonClicked(int buttonid) {
		WMidlet.mWMidlet.StartMainMenu();
	}
	public void pointerPressed(int x, int y) {
		mAnimalContainer.pointerPressed(x, y);
		if(mBackButton.pointerPressed(x,y)){
			WMidlet.mDisplay.setCurrent(new MainMenu());
		}
		WMidlet.mWMidlet.AdClicked(x,y);
		repaint();
	}
	
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		// raw soft-key codes: -1 up, -2 down, -5 select
		switch (keyCode) {
		// Up from the back button wraps to the ad and scrolls the list so its last row sits above
		// it; for example, a height of 320, ITEM_HEIGHT 60 and 4 rows give 320-240-40 = 40.
		case -1:
			if(mCurrentItemSelected == -1){
				mCurrentItemSelected= mAnimalContainer.getSize();
				mAnimalContainer.setYCordi(getHeight()-(ListItem.ITEM_HEIGHT*mAnimalContainer.getSize())-40);
			} else if(mCurrentItemSelected == 0) {
				mCurrentItemSelected =  -1;
				mAnimalContainer.setYCordi(50);
			} else {
				mCurrentItemSelected--;
				// Scrolls the list down one row once the new selection is more than two rows above
				// the last row.
				if((-listAnimal[mCurrentItemSelected].getYCordi()+mAnimalContainer.getLastYCordi()) > 2*ListItem.ITEM_HEIGHT){
					mAnimalContainer.setYCordi(mAnimalContainer.getYCordi()+ListItem.ITEM_HEIGHT);
				}
			}
			break;
		// Down from the ad wraps back to the back button and resets the list to its starting
		// offset of 50.
		case -2:
			if(mCurrentItemSelected == listAnimal.length){
				mCurrentItemSelected = -1;
				mAnimalContainer.setYCordi(50);
			} else if(mCurrentItemSelected == listAnimal.length-1){
				mCurrentItemSelected++;
			} else {
				mCurrentItemSelected++;
				// Scrolls the list up one row once the selection is three or more rows below the
				// container top.
				if((-mAnimalContainer.mYCordi + listAnimal[mCurrentItemSelected].getYCordi()) >= 3*ListItem.ITEM_HEIGHT){
					mAnimalContainer.setYCordi(mAnimalContainer.getYCordi()-ListItem.ITEM_HEIGHT);
				}
			}
			break;
		// Select acts on the current zone: the back button, the chosen row, or a click on the
		// bottom ad.
		case -5:
			if(mCurrentItemSelected == -1){
				ButtonClicked(1);
			} else if( mCurrentItemSelected < mAnimalContainer.getSize()){
				listItemPressed(mCurrentItemSelected);
			} else if( mCurrentItemSelected == mAnimalContainer.getSize()){
				WMidlet.mWMidlet.adDownClicked();
			}
			break;
		}
		repaint();
	}
	
	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		mAnimalContainer.pointerReleased(x, y);
		repaint();		
	}
	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		mAnimalContainer.pointerDragged(x, y);
		repaint();
	}
	
	/**
	 * The id is the row index, so it selects both the entry name in LIST_ITEM and the list
	 * position passed to DrawAnimal.
	 */
	public void listItemPressed(int id) {
		WMidlet.mDisplay.setCurrent(new DrawAnimal(AppProperty.LIST_ITEM[id],id));
	}
}
