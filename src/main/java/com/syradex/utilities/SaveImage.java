/*
 * Writes a raw image byte array to a file in the photos folder named by the fileconn.dir.photos
 * system property, replacing any file of the same name. It then reports success or failure with an
 * Alert on WMidlet.mDisplay.
 */
package com.syradex.utilities;

import com.syradex.main.WMidlet;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class SaveImage {

	/**
	 * Held in fields so that the catch block can close whatever the try opened before it failed.
	 */
	FileConnection fcDir;
	FileConnection fcFile;
	String pRoot = "Phone:/";
	OutputStream os;

	public void writeToFile(byte[] rawImg, String picsDir, String fileName) {
		try {
			String fcRoot = System.getProperty("fileconn.dir.photos");
			// fileName is appended to the root URL with nothing in between, so the root must
			// already end with a separator.
			fcFile = (FileConnection) Connector.open((fcRoot + fileName),
					Connector.READ_WRITE);
			if (fcFile.exists()) {
				fcFile.delete();
			}
			fcFile.create();
			os = fcFile.openOutputStream();
			os.write(rawImg);
			os.flush();
			os.close();
			fcFile.close();
			
			Alert informationAlert = new Alert("", fileName+" saved to photos", null, AlertType.INFO);
			WMidlet.mDisplay.setCurrent(informationAlert);
			
		} catch (Exception e) {
			// On failure the stream and connection, which the success path closes, are closed
			// here, and the user is told.
			System.err.println("error " + e);
			try {
				if (os != null) os.close();
				if (fcFile != null) fcFile.close();
			} catch (Exception closeError) {
			}
			WMidlet.mDisplay.setCurrent(new Alert("", fileName+" not saved to photos", null, AlertType.ERROR));
		}

	}

}
