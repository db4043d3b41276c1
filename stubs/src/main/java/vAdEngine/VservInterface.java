/*
 * Stand-in for the Vserv ad SDK, which can't be had here: not the real service. It holds only the
 * members that the program's MIDlet implements and the stand-in VservManager calls.
 */
package vAdEngine;

public interface VservInterface {
	public void startMainApp();

	public void resumeMainApp();
}
