/*
 * Stand-in for the BuzzCity ad SDK, which can't be had here: not the real service. Every banner
 * it gives is a blank banner-sized image, and a click is only reported on standard output.
 */
package buzzcity.java.mobile;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BCAdsClientBanner {

	private static final int WIDTH = 240;
	private static final int HEIGHT = 32;
	private int mPartnerId;

	public BCAdsClientBanner(int partnerId, int bannerType, MIDlet midlet) {
		mPartnerId = partnerId;
	}

	public Banner getBanner() {
		return new Banner(Image.createImage(WIDTH, HEIGHT));
	}

	public void clickAd() {
		System.out.println("Ad clicked: banner of partner " + mPartnerId);
	}
}
