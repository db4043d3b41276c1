/*
 * Walks the like page by keypad: its first row asks the phone to open the like URL while the
 * MIDlet keeps running, and the next row exits, after which the emulator holds no context for it.
 */
package com.syradex.main;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.syradex.utilities.FbLikeCanvas;

public class ExitTest {

	@Test
	public void likePageKeypadRowsLikeThenExitEndsTheMidletThroughTheEndAd() throws Exception {
		Phone.startToList();
		Phone.tap(210, 25);
		Phone.tap(195, 155);
		FbLikeCanvas like = Phone.waitFor(FbLikeCanvas.class, 2000);
		Phone.keys(-2, -5);
		MenuTest.assertAsked(like.mLikeURL);
		assertSame(WMidlet.mWMidlet, MIDletBridge.getCurrentMIDlet());

		Phone.keys(-2, -5);
		assertNull(MIDletBridge.getMIDletContext(WMidlet.mWMidlet));
		assertNotSame(WMidlet.mWMidlet, MIDletBridge.getCurrentMIDlet());
	}
}
