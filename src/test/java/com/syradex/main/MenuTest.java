/*
 * Checks the main menu's six buttons by touch and keypad, the About and Help screens, the like
 * page and the mid ad. Screens are painted into a Recorder to read their strings and positions,
 * and each test or press starts on a new menu so no earlier state carries over.
 */
package com.syradex.main;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.syradex.general.AboutOrHelp;
import com.syradex.general.AppProperty;
import com.syradex.general.MainMenu;
import com.syradex.utilities.FbLikeCanvas;

public class MenuTest {

	/** Centres of the six menu buttons: 60x60 at x 15, 90, 165 and y 35, 125. */
	static final int[][] BUTTON = {{45, 65}, {120, 65}, {195, 65}, {45, 155}, {120, 155}, {195, 155}};

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.startToList();
		// The list's back button brings up the menu for the whole class.
		Phone.tap(210, 25);
	}

	/** Each test starts on a new menu, as the list's back button and About's Back open one. */
	@Before
	public void newMenu() throws Exception {
		WMidlet.mDisplay.setCurrent(new MainMenu());
		Phone.waitFor(MainMenu.class, 2000);
	}

	Displayable press(int button) throws Exception {
		newMenu();
		Phone.tap(BUTTON[button][0], BUTTON[button][1]);
		return Phone.current();
	}

	@Test
	public void eachButtonByTouchOpensItsScreen() throws Exception {
		DrawAnimal wallpaper = (DrawAnimal) press(0);
		assertEquals("wallpaper", wallpaper.AnimalID);
		assertNotNull(wallpaper.mAnimal);
		assertTrue(press(1) instanceof AboutOrHelp);
		assertTrue(painted().strings.contains(AppProperty.VENDOR_NAME));
		assertTrue(press(2) instanceof AboutOrHelp);
		assertTrue(painted().strings.isEmpty());
		Phone.urls.clear();
		press(3);
		assertAsked(AppProperty.MORE_APP_LINK);
		assertEquals("Privacy Policy", ((Form) press(4)).getTitle());
		Phone.command("Back");
		assertTrue(Phone.current() instanceof MainMenu);
		assertTrue(press(5) instanceof FbLikeCanvas);
	}

	@Test
	public void keypadReachesAndFiresButtonsOnBothRowsWithItsWrapping() throws Exception {
		Phone.keys(-2, -4, -5);
		assertTrue(painted().strings.contains("Butterfly Wallpapers"));
		newMenu();
		Phone.keys(-2, -4, -4, -4, -4, -5);
		assertTrue(Phone.current() instanceof Form);
		newMenu();
		Phone.keys(-1, -1, -4, -4, -3, -3, -3, -5);
		assertTrue(painted().strings.isEmpty());
		newMenu();
		Phone.keys(-1, -1, -4, -4, -5);
		assertTrue(Phone.current() instanceof FbLikeCanvas);
	}

	@Test
	public void aboutShowsTheManifestValuesAndItsDragStaysWithinBounds() throws Exception {
		press(1);
		Recorder start = painted();
		assertTrue(start.strings.contains("Butterfly Wallpapers"));
		assertTrue(start.strings.contains("Bluefin Studio"));
		// Version and vendor come out as one string.
		assertTrue(start.strings.contains("1.0.0Bluefin Studio"));
		assertEquals(48, start.imageY);

		// Dragging 5 down moves the first image from 48 to 53, and 20 more keeps it at 53, so
		// there is a top bound.
		Phone.drag(120, 100, 105);
		assertEquals(53, painted().imageY);
		Phone.drag(120, 105, 125);
		assertEquals(53, painted().imageY);

		// Thirty 50-pixel upward drags carry the picture above the screen, yet the last string
		// stays on it, so scrolling stops at a bottom bound too.
		for (int i = 0; i < 30; i++) {
			Phone.drag(120, 300, 250);
		}
		Recorder end = painted();
		assertTrue(end.imageY < 0);
		assertTrue(end.lastY < start.lastY);
		assertTrue(end.lastY > 0 && end.lastY < 320);
	}

	@Test
	public void helpAndAboutBackReturnToAMenu() throws Exception {
		press(2);
		Phone.command("Back");
		assertTrue(Phone.current() instanceof MainMenu);
		press(1);
		Phone.command("Back");
		assertTrue(Phone.current() instanceof MainMenu);
	}

	@Test
	public void likeButtonHandsTheLikePageToThePhone() throws Exception {
		FbLikeCanvas like = (FbLikeCanvas) press(5);
		Phone.urls.clear();
		// 320 - 30 - 46 + 15 = 259, on the like page's button.
		Phone.tap(120, 320 - 30 - 46 + 15);
		assertAsked(like.mLikeURL);
	}

	@Test
	public void everyThirdReturnToTheMenuPassesTheMidAdAndLandsOnTheMenu() throws Exception {
		// The MIDlet's private field for the mid ad screen, read by reflection and cleared before
		// each return so afterwards it shows only what that return set.
		Field midAdScreen = WMidlet.class.getDeclaredField("vservDisplayable");
		midAdScreen.setAccessible(true);
		Displayable menu = null;
		for (int i = 0; i < 3; i++) {
			Phone.tap(BUTTON[0][0], BUTTON[0][1]);
			midAdScreen.set(WMidlet.mWMidlet, null);
			Phone.tap(77, 298);
			assertTrue(Phone.current() instanceof MainMenu);
			if (menu != null) {
				assertSame(menu, Phone.current());
			}
			menu = Phone.current();
			// The menu is stored there only on returns where mCount is a multiple of three; the
			// same menu object comes back each time.
			assertEquals(WMidlet.mWMidlet.mCount % 3 == 0 ? menu : null, midAdScreen.get(WMidlet.mWMidlet));
		}
	}

	/** Waits up to 2 s for the MIDlet to ask the phone to open this URL. */
	static void assertAsked(String url) throws InterruptedException {
		// 100 polls of 20 ms make the 2 s wait; the list is emptied so the next check starts
		// clean.
		for (int i = 0; i < 100 && !Phone.urls.contains(url); i++) {
			Thread.sleep(20);
		}
		assertTrue(Phone.urls.contains(url));
		Phone.urls.clear();
	}

	static Recorder painted() throws InterruptedException {
		// Settling first means the painted screen is the one left after every queued event.
		Phone.settle();
		Recorder recorder = new Recorder();
		Phone.display().paint(recorder);
		return recorder;
	}

	/** Keeps what a screen draws: its strings, the y of its first image and of its last string. */
	static class Recorder extends Graphics {
		Vector<String> strings = new Vector<String>();
		int imageY = Integer.MIN_VALUE;
		int lastY;

		public void drawString(String s, int x, int y, int anchor) {
			strings.add(s);
			lastY = y;
		}

		public void drawImage(Image image, int x, int y, int anchor) {
			// An image at y 0 is passed over, so imageY follows the first one drawn elsewhere;
			// MIN_VALUE marks none yet.
			if (imageY == Integer.MIN_VALUE && y != 0) {
				imageY = y;
			}
		}

		/**
		 * Colour and font changes have no effect on what is recorded.
		 */
		public void setColor(int color) {
		}

		public void setFont(Font font) {
		}
	}
}
