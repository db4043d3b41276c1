/*
 * Drives the animal list and picture viewer through Phone: taps, drags and keypad moves over the
 * list's 70-pixel rows, which start at y 50, and the viewer's stepping, saving and leaving. Each
 * test makes a new list current.
 */
package com.syradex.main;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.syradex.general.AppProperty;
import com.syradex.general.MainMenu;

public class ListAndViewerTest {

	/**
	 * Drive c of the emulator's file system, where the viewer's save writes.
	 */
	static final File PHOTOS = new File(System.getProperty("user.home"), ".microemulator/filesystem/c");
	AnimalListCanvas list;

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.startToList();
	}

	/** Each test starts on a new list, as the viewer's Back opens one. */
	@Before
	public void newList() throws Exception {
		list = new AnimalListCanvas();
		WMidlet.mDisplay.setCurrent(list);
		Phone.waitFor(AnimalListCanvas.class, 2000);
	}

	@Test
	public void tapOnARowOpensThatEntry() throws Exception {
		assertEquals(AppProperty.LIST_ITEM_NO, list.mAnimalContainer.getSize());
		// 50 + 2 * 70 + 35 = 225 is the middle of the row at index 2, which opens "Butterfly 3".
		Phone.tap(120, 50 + 2 * 70 + 35);
		assertEquals("Butterfly 3", ((DrawAnimal) Phone.current()).AnimalID);
	}

	@Test
	public void keypadMovesOverBackRowsAndAdScrollingTheListAndSelectOpensTheRow() throws Exception {
		Phone.keys(-1);
		assertEquals(AppProperty.LIST_ITEM_NO, list.mCurrentItemSelected);
		// Past the last row the list scrolls so its eight rows end at -280 + 560 = 280, 40 above
		// the screen's bottom.
		assertEquals(320 - 70 * 8 - 40, list.mAnimalContainer.getYCordi());
		Phone.keys(-2);
		assertEquals(-1, list.mCurrentItemSelected);
		assertEquals(50, list.mAnimalContainer.getYCordi());

		// Three presses move the selection without scrolling; the fourth scrolls one row, 50 - 70
		// = -20.
		Phone.keys(-2, -2, -2);
		assertEquals(50, list.mAnimalContainer.getYCordi());
		Phone.keys(-2);
		assertEquals(50 - 70, list.mAnimalContainer.getYCordi());
		Phone.keys(-5);
		assertEquals("Butterfly 4", ((DrawAnimal) Phone.current()).AnimalID);
	}

	@Test
	public void dragScrollsTheRowsAndIsNotATap() throws Exception {
		Phone.drag(120, 200, 100);
		assertSame(list, Phone.current());
		// Dragging up 100 moves the list from 50 to -50; row 3 then spans 160 to 230, so a tap at
		// 225 opens "Butterfly 4".
		assertEquals(-50, list.mAnimalContainer.getYCordi());
		assertEquals(-50 + 70, list.listAnimal[1].getYCordi());

		Phone.tap(120, 225);
		assertEquals("Butterfly 4", ((DrawAnimal) Phone.current()).AnimalID);
	}

	@Test
	public void backButtonOverRowsScrolledUnderTheHeaderOpensTheMenu() throws Exception {
		Phone.drag(120, 200, 60);
		// A tap at y 25 lies above the container's top of 50, so no row is picked and only the
		// back button acts.
		assertEquals(-90, list.mAnimalContainer.getYCordi());
		Phone.tap(210, 25);
		assertTrue(Phone.current() instanceof MainMenu);
	}

	@Test
	public void backButtonByTouchOrKeypadOpensTheMenu() throws Exception {
		Phone.tap(210, 25);
		assertTrue(Phone.current() instanceof MainMenu);
		newList();
		Phone.keys(-5);
		assertTrue(Phone.current() instanceof MainMenu);
	}

	@Test
	public void nextAndPrevStepThroughTheEntrysPicturesAndStopAtBothEnds() throws Exception {
		Phone.tap(120, 50 + 2 * 70 + 35);
		DrawAnimal viewer = (DrawAnimal) Phone.current();
		Phone.keys(-2, -5, -5);
		assertEquals(0, viewer.mCurrentImageNo);
		Phone.keys(-3);
		for (int i = 0; i < 8; i++) {
			Phone.keys(-5);
		}
		// Eight steps forward stop at 6, the last of seven pictures.
		assertEquals(7 - 1, viewer.mCurrentImageNo);
		assertNotNull(viewer.mDrawingImage);
		Phone.keys(-4, -5);
		assertEquals(5, viewer.mCurrentImageNo);
	}

	@Test
	public void saveWritesTheShownPictureIntoPhotosAndSaysSo() throws Exception {
		Phone.tap(120, 50 + 2 * 70 + 35);
		assertSaved("Butterfly 35.jpg", "/celebrity/Butterfly 3/5.jpg");
		Phone.command("OK");
		Phone.keys(-2, -3, -5);
		assertSaved("Butterfly 30.jpg", "/celebrity/Butterfly 3/0.jpg");
	}

	void assertSaved(String name, String resource) throws Exception {
		File file = new File(PHOTOS, name);
		// Deleted first, so the bytes read below can only come from this save.
		file.delete();
		Phone.tap(122, 298);
		assertEquals(name + " saved to photos", ((Alert) Phone.current()).getString());
		InputStream in = getClass().getResourceAsStream(resource);
		byte[] expected = new byte[in.available()];
		in.read(expected);
		assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void viewerBackOpensANewListAndHomeTheMenu() throws Exception {
		Phone.tap(120, 85);
		Phone.tap(167, 298);
		assertTrue(Phone.current() instanceof AnimalListCanvas);
		// The viewer's Back builds a new list rather than returning the old one.
		assertNotSame(list, Phone.current());
		Phone.tap(120, 85);
		Phone.tap(77, 298);
		assertTrue(Phone.current() instanceof MainMenu);
	}
}
