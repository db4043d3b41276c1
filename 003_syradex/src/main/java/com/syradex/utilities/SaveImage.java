package com.syradex.utilities;

import com.syradex.main.WMidlet;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class SaveImage {

	FileConnection fcDir;
	FileConnection fcFile;
	String pRoot = "Phone:/";
	OutputStream os;

	/**
	 * picsDir is not used; the file goes under the system photos directory and replaces any
	 * existing file of that name.
	 */
	public void writeToFile(byte[] rawImg, String picsDir, String fileName) {
		try {
			String fcRoot = System.getProperty("fileconn.dir.photos");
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
			// On failure the user is told, and the stream and connection are closed below.
			System.err.println("error " + e);
			WMidlet.mDisplay.setCurrent(new Alert("", fileName+" not saved to photos", null, AlertType.ERROR));
		} finally {
			try {
				if (os != null) os.close();
				if (fcFile != null) fcFile.close();
			} catch (Exception e) {
			}
		}

	}

}
