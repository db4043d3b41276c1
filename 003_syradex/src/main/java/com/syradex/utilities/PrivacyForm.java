/*
 * Shows the privacy policy text, read from the /menu/privacy.txt resource, in a Form with a Back
 * command, and constructing the object displays it at once. A static flag sends the first Back of
 * the app's run to the wallpaper DrawAnimal screen and each later Back to a new MainMenu.
 */
package com.syradex.utilities;

import com.syradex.general.MainMenu;
import com.syradex.main.DrawAnimal;
import com.syradex.main.WMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyForm {

	public PrivacyForm() {
		DisplayPrivacyForm();
	}

	public void DisplayPrivacyForm() {
		Form f = new Form("Privacy Policy");
		f.append(returnString());
		final Command BACK = new Command("Back", Command.BACK, 1);
		f.addCommand(BACK);
		f.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				if (mAfterSplash) {
					WMidlet.mDisplay.setCurrent(new DrawAnimal("wallpaper", 0));
					mAfterSplash = false;
				} else {
					WMidlet.mDisplay.setCurrent(new MainMenu());
				}
			}
		});
		WMidlet.mDisplay.setCurrent(f);
	}

	/**
	 * Static, so it holds across every PrivacyForm instance and flips to false after the first
	 * Back.
	 */
	private static boolean mAfterSplash = true;

	/**
	 * Reads the resource one byte at a time, casting each byte to a char, and returns null if
	 * reading throws.
	 */
	private String returnString() {
		String mPPString = null;
		InputStream mInputStream = getClass().getResourceAsStream("/menu/privacy.txt");
		try {
			StringBuffer sb = new StringBuffer();
			int chr;
			while ((chr = mInputStream.read()) != -1) {
				sb.append((char) chr);
			}
			mPPString = sb.toString();
		} catch (Exception e) {

		} finally {
			try {
				if (mInputStream != null) mInputStream.close();
			} catch (Exception e) {
			}
		}
		return mPPString;
	}
}
