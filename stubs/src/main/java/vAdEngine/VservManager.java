/*
 * Stand-in for the Vserv ad SDK, which can't be had here: not the real service. It shows no ad and
 * hands straight back to the MIDlet: "start" calls startMainApp, "mid" calls resumeMainApp and
 * "end" ends the MIDlet.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	public VservManager(MIDlet midlet, Hashtable config) {
		Object showAt = config.get("showAt");
		if ("start".equals(showAt)) {
			((VservInterface) midlet).startMainApp();
		} else if ("mid".equals(showAt)) {
			((VservInterface) midlet).resumeMainApp();
		} else if ("end".equals(showAt)) {
			midlet.notifyDestroyed();
		}
	}
}
