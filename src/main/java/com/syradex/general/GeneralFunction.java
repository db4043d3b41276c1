package com.syradex.general;

import javax.microedition.lcdui.Image;

public class GeneralFunction {

	/**
	 * Loads an image resource; the name may be given with or without its leading '/'. A resource
	 * that can't be read prints the error and gives null.
	 */
	public static Image createImage(String path) {
		try {
			return Image.createImage(path.startsWith("/") ? path : "/" + path);
		} catch (Exception e) {
			System.err.println("error " + path + " " + e);
			// Any exception gives null, so callers that draw or measure the image must allow for a
			// missing resource.
			return null;
		}
	}
}
