/*
 * Checks the MIDlet's ad banners through Phone: which bands of the 240x320 screen each screen
 * fills, and which taps and keypad selects count as ad clicks. Clicks are counted from the "Ad
 * clicked" lines the banner client prints, so standard output is captured for the whole class and
 * emptied before each test.
 */
package com.syradex.main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.syradex.general.MainMenu;

public class AdTest {

	static final int WHITE = 0xffffff;
	static ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Starts on the menu, which claims both slots, and waits for the ad thread's two banners. */
	@BeforeClass
	public static void startPhoneAndFetchBanners() throws Exception {
		System.setOut(new PrintStream(out, true));
		Phone.startToList();
		Phone.tap(210, 25);
		// Polls every 100 ms for at most 300 rounds, about 30 s, until the ad thread has set both
		// images.
		for (int i = 0; i < 300 && (WMidlet.mAdUpImage == null || WMidlet.mAdDownImage == null); i++) {
			Thread.sleep(100);
		}
	}

	@Before
	public void newMenu() throws Exception {
		WMidlet.mDisplay.setCurrent(new MainMenu());
		Phone.waitFor(MainMenu.class, 2000);
		// Emptied once the new menu is up, so clicks() counts only what this test does.
		out.reset();
	}

	@Test
	public void fetchedBannersArePaintedInTheSlotsEachScreenClaims() throws Exception {
		assertBanners(true, true);
		Phone.tap(45, 65);
		assertTrue(Phone.current() instanceof DrawAnimal);
		assertBanners(true, false);
		Phone.tap(167, 298);
		assertTrue(Phone.current() instanceof AnimalListCanvas);
		assertBanners(false, true);
	}

	/** Whether the middle of the top band and of the bottom band show the stand-in's white banner. */
	static void assertBanners(boolean top, boolean bottom) throws Exception {
		int[] screen = Phone.screen();
		// Pixels are indexed y * 240 + x, so this is (120, 16), mid-height of the top band;
		// masking drops the alpha byte.
		assertEquals(top, (screen[16 * 240 + 120] & WHITE) == WHITE);
		assertEquals(bottom, (screen[304 * 240 + 120] & WHITE) == WHITE);
	}

	@Test
	public void aTapStrictlyInsideASlotClicksItsAdAndOneOnItsEdgeOrOutsideDoesNot() throws Exception {
		// y 0 and 32, x 0 and y 288 lie on the slots' edges and y 250 between them, so none adds a
		// click until y 304 hits the bottom slot.
		Phone.tap(120, 16);
		assertEquals(1, clicks());
		Phone.tap(120, 0);
		Phone.tap(0, 16);
		Phone.tap(120, 32);
		Phone.tap(120, 288);
		Phone.tap(120, 250);
		assertEquals(1, clicks());
		Phone.tap(120, 304);
		assertEquals(2, clicks());
	}

	@Test
	public void keypadSelectOnAnAdRowClicksIt() throws Exception {
		Phone.keys(-5);
		assertEquals(1, clicks());
		Phone.keys(-1, -5);
		assertEquals(2, clicks());
		WMidlet.mWMidlet.StartAnimalListCanvas();
		Phone.waitFor(AnimalListCanvas.class, 2000);
		Phone.keys(-1, -5);
		assertEquals(3, clicks());
	}

	static int clicks() {
		// The -1 limit keeps trailing empty strings, so there is one more piece than matches: "aAd
		// clickedbAd clicked" splits into three, giving 2.
		return out.toString().split("Ad clicked", -1).length - 1;
	}
}
