/*
 * Starts the phone from nothing and checks the opening: the splash screen, then after at least 2 s
 * the privacy form holding the text of /menu/privacy.txt, whose Back opens the animal list.
 */
package com.syradex.main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import com.syradex.utilities.SplashScreen;

public class StartTest {

	@Test
	public void splashThenPrivacyPolicyWhoseFirstBackOpensTheList() throws Exception {
		long started = System.currentTimeMillis();
		Phone.start();
		assertTrue(Phone.current() instanceof SplashScreen);

		Form privacy = Phone.waitFor(Form.class, 5000);
		assertTrue(System.currentTimeMillis() - started >= 2000);
		assertEquals("Privacy Policy", privacy.getTitle());
		assertEquals(resource("/menu/privacy.txt"), ((StringItem) privacy.get(0)).getText());

		Phone.command("Back");
		assertTrue(Phone.current() instanceof AnimalListCanvas);
	}

	/**
	 * Reads the resource one byte at a time; ISO-8859-1 turns each byte into exactly one
	 * character, so the expected text matches the file byte for byte.
	 */
	static String resource(String name) throws Exception {
		InputStream in = StartTest.class.getResourceAsStream(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read()) {
			out.write(b);
		}
		return out.toString("ISO-8859-1");
	}
}
