/*
 * Shows the privacy policy in a form whose text is read byte by byte from the bundled resource
 * /menu/privacy.txt. Building the object puts the form on the shared display at once. Its Back
 * command opens the animal list the first time it is pressed in a run, and the main menu after
 * that.
 */
package com.syradex.utilities;

import com.syradex.main.WMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyForm {

	// true until the policy has been dismissed once after the splash screen
	public static boolean mAfterSplash = true;

	public PrivacyForm() {

		DisplayPrivacyForm();

	}

	public void DisplayPrivacyForm() {
		Form f = new Form("Privacy Policy");

		f.append(returnString());

		Command BACK = new Command("Back", Command.BACK, 1);
		f.addCommand(BACK);
		f.setCommandListener(new CommandListener() {

			public void commandAction(Command c, Displayable d) {

				// The flag is static and is cleared here, so only the first Back press in a run
				// goes to the animal list.
				if (mAfterSplash) {
					WMidlet.mWMidlet.StartAnimalListCanvas();
					mAfterSplash = false;
				} else {
					WMidlet.mWMidlet.StartMainMenu();
				}
			}
		});
		WMidlet.mDisplay.setCurrent(f);
	}

	private String returnString() {

		String mPPString = null;

		InputStream mInputStream = this.getClass().getResourceAsStream("/menu/privacy.txt");

		try {
			StringBuffer sb = new StringBuffer();
			int chr = 0;
			while (chr != -1) {
				chr = mInputStream.read();
				if (chr != -1) {
					// Each byte becomes one char, with no charset decoding.
					sb.append((char) chr);
				}

			}

			mPPString = sb.toString();

		} catch (Exception e) {
		} finally {
			try {
				if (mInputStream != null) mInputStream.close();
			} catch (Exception e) {
			}
		}

		// Stays null if reading throws, because the exception is swallowed.
		return mPPString;
	}
}
