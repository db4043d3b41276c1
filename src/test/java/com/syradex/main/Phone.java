package com.syradex.main;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/**
 * The phone for the tests: WMidlet started in MicroEmulator's headless mode, as the suite's
 * manifest describes it, and pressed through the emulator's own event queue.
 */
public class Phone {

	/** The URLs the MIDlet has asked the phone to open. */
	static final Vector<String> urls = new Vector<String>();

	static void start() throws Exception {
		// Every message is taken as a request to open a URL, and only its text from the first
		// "http" on is kept. A message with no "http" makes substring throw.
		Message.addListener((level, title, text, e) -> urls.add(text.substring(text.indexOf("http"))));
		// The 240 by 320 size here must match the image that screen() paints into.
		Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad",
				"target/classes/META-INF/MANIFEST.MF", "--impl", "org.microemu.cldc.file.FileSystem",
				"--resizableDevice", "240", "320", WMidlet.class.getName()});
	}

	/** Starts the phone and takes the privacy form's first Back, which opens the list. */
	static AnimalListCanvas startToList() throws Exception {
		start();
		waitFor(Form.class, 5000);
		command("Back");
		return waitFor(AnimalListCanvas.class, 2000);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(WMidlet.mWMidlet).getDisplayAccess();
	}

	/** Waits until the emulator has handled every event queued so far. */
	static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		WMidlet.mDisplay.callSerially(done::countDown);
		// The await gives up after five seconds without failing, so a stuck queue shows up only as
		// a wrong screen afterwards.
		done.await(5, TimeUnit.SECONDS);
	}

	static Displayable current() throws InterruptedException {
		settle();
		return display().getCurrent();
	}

	static <T> T waitFor(Class<T> type, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!type.isInstance(current()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// On timeout this cast throws ClassCastException, which fails the test. If there is no
		// current screen, the cast gives null instead.
		return type.cast(current());
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	static void drag(int x, int fromY, int toY) throws InterruptedException {
		display().pointerPressed(x, fromY);
		display().pointerDragged(x, toY);
		display().pointerReleased(x, toY);
		settle();
	}

	static void keys(int... codes) throws InterruptedException {
		for (int code : codes) {
			display().keyPressed(code);
			display().keyReleased(code);
		}
		settle();
	}

	/** Presses the current screen's command with this label, as its soft key does. */
	static void command(String label) throws InterruptedException {
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			Command command = ((CommandUI) ui).getCommand();
			// Every command with this label is pressed. If none matches, nothing happens and no
			// error is raised.
			if (command.getLabel().equals(label)) {
				display().commandAction(command, display().getCurrent());
			}
		}
		settle();
	}

	/** The current screen as painted, one RGB value a pixel, 240 to a row. */
	static int[] screen() throws InterruptedException {
		settle();
		Image image = Image.createImage(240, 320);
		display().paint(image.getGraphics());
		int[] rgb = new int[240 * 320];
		// The scan length of 240 lays the pixels out row by row, so pixel (10, 2) is at index 2 *
		// 240 + 10 = 490.
		image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}
}
