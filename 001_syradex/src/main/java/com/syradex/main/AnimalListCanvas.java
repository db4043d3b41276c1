/*
 * Shows the scrollable list of animals. The constructor builds one ListItem per entry and hands
 * each to a ListItemContainer, whose paint and pointer handlers draw and scroll the list. Each
 * pointer event goes first to the container, then to the back button and the ad hit test, and ends
 * in a full repaint. While shown, the canvas takes WMidlet's bottom ad slot and gives up the top
 * one. A tapped item opens a new DrawAnimal for that index.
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

public class AnimalListCanvas extends Canvas
		implements Button.CallBack, ListItem.Callback {
	ListItem listAnimal[] = new ListItem[AppProperty.LIST_ITEM_NO];
	Button mBackButton;
	ListItemContainer mAnimalContainer;
	Image mListIcon;
	Image mBackGround;

	public AnimalListCanvas() {
		mListIcon = GeneralFunction.createImage("list/listicon.png");
		mBackGround = GeneralFunction.createImage("general/bg.png");
		setFullScreenMode(true);
		mBackButton = new Button(GeneralFunction.createImage("list/back.png"),
				1, this);
		// The y value reduces to the button image height minus 30, so a 60-pixel-high image sits
		// at y 30; x keeps a 5-pixel margin from the right edge.
		mBackButton.SetCordinate(AppProperty.SCREEN_WIDTH
				- mBackButton.mImageUnPressed.getWidth()
				- 5,
				AppProperty.SCREEN_HEIGHT
						- (AppProperty.SCREEN_HEIGHT - mBackButton.mImageUnPressed
								.getHeight()) - 30);
		mAnimalContainer = new ListItemContainer(0,
				(AppProperty.SCREEN_HEIGHT * 12) / 100 + 2);
				
		// Item index i is also the id passed back to listItemPressed, so the order must match both
		// LIST_ITEM and Animal_Heading.
		for (int i = 0; i < listAnimal.length; i++) {
			listAnimal[i] = new ListItem("/list/cel_icons/"+ AppProperty.LIST_ITEM[i]
					+ ".jpg", AppProperty.Animal_Heading[i], i, this);
			mAnimalContainer.addListItem(listAnimal[i]);
		}
	}

	protected void showNotify() {
		super.showNotify();
		WMidlet.mWMidlet.unRegisterForUp();
		// If the bottom slot is already registered, WMidlet ignores this call and keeps its
		// earlier callback.
		WMidlet.mWMidlet.registerForDown(new WMidlet.CallBack() {
			public void callRepaint(int x, int y, int width, int height) {
				repaint(x, y, width, height);
			}
		});
	}

	protected void hideNotify() {
		super.hideNotify();
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.drawImage(mBackGround, 0, 0, 0);
		mAnimalContainer.paint(g);
		g.drawImage(mListIcon, 0, 0, 0);
		mBackButton.paint(g);
		WMidlet.mWMidlet.paintAd(g);
	}

	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(xcord, ycord, width, height);
		repaint();
	}

	public void ButtonClicked(int buttonid) {
		WMidlet.mWMidlet.StartAnimalListCanvas();
	}

	public void pointerPressed(int x, int y) {
		mAnimalContainer.pointerPressed(x, y);
		if (mBackButton.pointerPressed(x, y)) {
			// The back button leads to a newly built MainMenu, not the one cached by
			// WMidlet.StartMainMenu.
			WMidlet.mDisplay.setCurrent(new MainMenu());
		}
		WMidlet.mWMidlet.AdClicked(x, y);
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

	public void listItemPressed(int id) {
		WMidlet.mDisplay.setCurrent(new DrawAnimal(AppProperty.LIST_ITEM[id], id));
	}
}
