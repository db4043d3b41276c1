package com.syradex.general;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A column of ListItems, one under the other from (x, mYCordi); a drag scrolls them and a press
 * released without dragging, at or below the container's top, picks the row under it.
 */
public class ListItemContainer {

	int mXCordi;
	/**
	 * Assigning this field directly does not move the rows. setYCordi updates the field and every
	 * row together.
	 */
	public int mYCordi;
	Vector mItems = new Vector();
	int mLastPointerY;
	/**
	 * Set by a press and cleared by a drag, so only a press released in place picks a row.
	 */
	boolean mTapped;
	/**
	 * The top of the container's own area; rows scrolled above it lie under the screen's header.
	 */
	int mTopCordi;

	public ListItemContainer(int x, int y) {
		mXCordi = x;
		mYCordi = y;
		mTopCordi = y;
	}

	public void addListItem(ListItem item) {
		mItems.addElement(item);
		// Re-laying every row after each add puts the new row under the last one at the current
		// scroll offset.
		setYCordi(mYCordi);
	}

	public int getSize() {
		return mItems.size();
	}

	public int getYCordi() {
		return mYCordi;
	}

	/**
	 * Moves the first row to y and every other row under it.
	 */
	public void setYCordi(int y) {
		mYCordi = y;
		for (int i = 0; i < mItems.size(); i++) {
			ListItem item = (ListItem) mItems.elementAt(i);
			item.mXCordi = mXCordi;
			item.mYCordi = y + i * ListItem.ITEM_HEIGHT;
		}
	}

	public int getLastYCordi() {
		// Vector.lastElement throws on an empty container, so at least one item must have been
		// added.
		return ((ListItem) mItems.lastElement()).getYCordi();
	}

	public void paint(Graphics g) {
		for (int i = 0; i < mItems.size(); i++) {
			((ListItem) mItems.elementAt(i)).paint(g);
		}
	}

	public void pointerPressed(int x, int y) {
		mLastPointerY = y;
		mTapped = true;
	}

	public void pointerDragged(int x, int y) {
		if (y != mLastPointerY) {
			// Scrolling has no bound here. The rows follow the finger by the change since the last
			// event.
			setYCordi(mYCordi + y - mLastPointerY);
			mLastPointerY = y;
			mTapped = false;
		}
	}

	public void pointerReleased(int x, int y) {
		if (!mTapped) {
			return;
		}
		mTapped = false;
		if (y < mTopCordi) {
			return;
		}
		// Rows are laid edge to edge without overlap, so at most one callback fires. A y past the
		// last row picks nothing.
		for (int i = 0; i < mItems.size(); i++) {
			ListItem item = (ListItem) mItems.elementAt(i);
			if (y >= item.mYCordi && y < item.mYCordi + ListItem.ITEM_HEIGHT) {
				item.mCallback.listItemPressed(item.mId);
			}
		}
	}
}
