package com.syradex.general;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One row of a ListItemContainer: an icon and a heading, ITEM_HEIGHT pixels high.
 */
public class ListItem {

	/**
	 * Shared by every row. ListItemContainer spaces rows by this height, and paint centres within
	 * it.
	 */
	public static int ITEM_HEIGHT = AppProperty.LIST_ITEM_HEIGHT;
	Image mIcon;
	String mHeading;
	int mId;
	Callback mCallback;
	/**
	 * Set only by ListItemContainer.setYCordi. They stay at 0 until the item is added to a
	 * container.
	 */
	int mXCordi;
	int mYCordi;

	public ListItem(String iconPath, String heading, int id, Callback callback) {
		mIcon = GeneralFunction.createImage(iconPath);
		mHeading = heading;
		mId = id;
		mCallback = callback;
	}

	public int getXCordi() {
		return mXCordi;
	}

	public int getYCordi() {
		return mYCordi;
	}

	/**
	 * The icon sits 5 px in and is centred in the row; the heading follows it 10 px further on.
	 */
	void paint(Graphics g) {
		int textX = mXCordi + 5;
		if (mIcon != null) {
			g.drawImage(mIcon, textX, mYCordi + (ITEM_HEIGHT - mIcon.getHeight()) / 2, 0);
			textX += mIcon.getWidth() + 10;
		}
		Font font = g.getFont();
		g.setColor(0xffffff);
		// Centring uses the font already set on g, so the caller's font decides where the heading
		// sits.
		g.drawString(mHeading, textX, mYCordi + (ITEM_HEIGHT - font.getHeight()) / 2, 0);
	}

	public interface Callback {
		public void listItemPressed(int id);
	}
}
