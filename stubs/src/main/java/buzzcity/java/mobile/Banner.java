/*
 * Stand-in for the BuzzCity ad SDK, which can't be had here: not the real service. A banner holds
 * the item that BCAdsClientBanner made for it.
 */
package buzzcity.java.mobile;

public class Banner {

	private Object mItem;

	Banner(Object item) {
		mItem = item;
	}

	public Object getItem() {
		return mItem;
	}
}
