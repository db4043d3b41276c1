/*
 * Shows a full-screen scene where a door opens in four frames, a random ghost image from 0 to 10
 * appears with its matching sound, and the door closes again, with a vibration pulse on each frame
 * when enabled. A touch in the middle band of the screen, or select on the door row, calls
 * startGhostThread. When sound is on, the ghost shakes on that worker thread until
 * FileEndReachOfMedia calls startBackThread, whose end clears mGhostStatus. That flag is read and
 * written from both the UI thread and the worker threads; it keeps one sequence at a time and ends
 * the shake loop. A bottom strip of buttons and a settings panel with vibration and sound toggles
 * all report through buttonClicked, and keypad-only devices move a red highlight across five rows
 * through keyPressed.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;
import com.syradex.utilities.SaveAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Acts as the Callback for its own buttons and as the CallBack of its PlayAudioSound, so button
 * presses and the end of playback both come back into this canvas.
 */
public class CartoonCanvas extends Canvas implements Button.Callback,
		PlayAudioSound.CallBack {

	Image mBackGround = GeneralFunction.CreateImage("general/bg.png");

	Button mFileToSave, mMoreApp, mLikeButton, mSettingsButton, mBackButton;
	/**
	 * Each button id equals its column in BUTTONS_UPPER, save 0 through back 4, so keypad row 1
	 * passes the selected column straight to buttonClicked; BUTTON_SETTINGS and BUTTON_BACK are
	 * declared out of order but keep that match.
	 */
	public final int BUTTON_SAVE = 0;
	public final int BUTTON_MORE_APPS = 1;
	public final int BUTTON_LIKE = 2;
	public final int BUTTON_BACK = 4;
	public final int BUTTON_SETTINGS = 3;

	/**
	 * Ids of the two settings toggles, above the strip's columns 0 to 4 so they never equal a
	 * column index.
	 */
	public final int BUTTON_VIBRATION_STATUS = 5;
	public final int BUTTON_SOUND_STATUS = 6;

	/**
	 * Set to the current instance in the constructor.
	 */
	static CartoonCanvas mThis;

	Image mSoundOn = GeneralFunction.CreateImage("setting/soundon.png");
	Image mVibrationOn = GeneralFunction.CreateImage("setting/vibrationon.png");
	Image mSoundOff = GeneralFunction.CreateImage("setting/soundoff.png");
	Image mVibrationOff = GeneralFunction.CreateImage("setting/vibrationoff.png");
	Image mBStrip = GeneralFunction.CreateImage("button/bstrip.png");

	Button mSettingVib, mSettingSound;
	/**
	 * Both slots are null here because the toggles are not built yet; the settings case of
	 * buttonClicked fills them, and drawingForKeypad reads them only while the panel is open.
	 */
	Button BUTTON_SETTING[] = { mSettingVib, mSettingSound };
	/**
	 * Replaced with the five strip buttons only on the non-Asha path of the constructor; the
	 * keypad highlight indexes it by column.
	 */
	Button BUTTONS_UPPER[] = new Button[5];

	/**
	 * mSettingStatus is true while the vibration and sound toggles are shown; mVibrationStatus and
	 * mSoundStatus gate vibration and playback in the door and ghost threads.
	 */
	private boolean mSettingStatus = false;
	private boolean mVibrationStatus = true;
	private boolean mVibrationOnStatus;
	private boolean mSoundStatus = true;
	int mCurrentSound;
	private Image mDoorImage;
	private Image mCurrentGhost;
	private Random mRandom;

	private int mGhostNo;
	Command BACK = new Command("Back", Command.BACK, 2);
	/**
	 * Keypad focus: row 1 is the button strip, 2 the door, 3 the top ad, 4 and 5 the vibration and
	 * sound toggles; the column matters only on row 1.
	 */
	private int mCurrentRowSelected = 1;
	private int mCurrentColumnSelected;
	/**
	 * Number of columns in row 1, used for wrap-around on left and right.
	 */
	private int rowOneLength = 5;
	private int mCurrentGunNoSelected;
	/**
	 * Milliseconds each door frame stays up, and the length of each vibration pulse; the four
	 * opening frames take about 800 ms.
	 */
	int mThreadTime = 200;

	public CartoonCanvas() {
		setFullScreenMode(true);
		mRandom = new Random();

		mThis = CartoonCanvas.this;
		// Buttons sit at 5, 23, 41, 59 and 77 percent of the width, in one row whose top is one
		// download-icon height plus 3 px above the bottom; on a 240 px wide screen that gives x =
		// 12, 55, 98, 141, 184.
		if (!AppProperty.IS_IT_ASHA_501) {
			mFileToSave = new Button(GeneralFunction.CreateImage(
					"button/download.png"), getWidth() * 5 / 100,
					getHeight()
							- GeneralFunction.CreateImage("button/download.png").getHeight() - 3, BUTTON_SAVE, this);
			mMoreApp = new Button(GeneralFunction.CreateImage("button/moreapps.png"), getWidth() * 23 / 100, getHeight()
					- GeneralFunction.CreateImage("button/download.png").getHeight() - 3, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(GeneralFunction.CreateImage("button/rate.png"), getWidth() * 41 / 100, getHeight()
					- GeneralFunction.CreateImage("button/download.png").getHeight() - 3, BUTTON_LIKE, this);
			mSettingsButton = new Button(GeneralFunction.CreateImage("button/settings.png"), getWidth() * 59 / 100, getHeight()
					- GeneralFunction.CreateImage("button/download.png").getHeight() - 3, BUTTON_SETTINGS, this);
			mBackButton = new Button(GeneralFunction.CreateImage("button/back.png"), getWidth() * 77 / 100, getHeight()
					- GeneralFunction.CreateImage("button/download.png").getHeight() - 3, BUTTON_BACK, this);
			BUTTONS_UPPER = new Button[] { mFileToSave, mMoreApp, mLikeButton,
					mSettingsButton, mBackButton };
		} else {
			addCommand(BACK);
			setCommandListener(new CommandListener() {

				public void commandAction(Command c, Displayable d) {
					MainMidlet.mMainMidlet.StartMainMenu();

				}
			});

			mFileToSave = new Button(GeneralFunction.CreateImage(
					"button/download.png"), getWidth() * 8 / 100,
					AppProperty.SCREEN_HEIGHT - 37, BUTTON_SAVE, this);
			mMoreApp = new Button(GeneralFunction.CreateImage("button/moreapps.png"), getWidth() * 33 / 100, AppProperty.SCREEN_HEIGHT
					- 37, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(GeneralFunction.CreateImage("button/rate.png"), getWidth() * 58 / 100, AppProperty.SCREEN_HEIGHT
					- 37, BUTTON_LIKE, this);
			mSettingsButton = new Button(GeneralFunction.CreateImage("button/settings.png"), getWidth() * 83 / 100,
					AppProperty.SCREEN_HEIGHT - 37, BUTTON_SETTINGS, this);
		}

		// Starts on the closed-door frame, the same one the opening sequence shows first.
		mDoorImage = GeneralFunction.CreateImage("door/1.png");
	}

	/**
	 * Each time the canvas becomes visible, drops the midlet's down registration and registers for
	 * up with a callback that repaints only the given rectangle of this canvas.
	 */
	public void showNotify() {
		super.showNotify();
		
		MainMidlet.mMainMidlet.unregisterDown();
		MainMidlet.mMainMidlet
				.registerForUP(new com.syradex.main.MainMidlet.Callback() {

					public void callRepaint(int x, int y, int width, int height) {
						repaint(x, y, width, height);

					}
				});

	}

	/**
	 * Clearing mGhostStatus ends the shake loop on the worker thread, and any playing sound is
	 * stopped while the canvas is hidden.
	 */
	protected void hideNotify() {
		super.hideNotify();
		mGhostStatus = false;
		mPlayAudioSound.stopAll();
	}

	/**
	 * Draws the red keypad focus for the current row; two slightly offset full ellipses (360
	 * degree arcs) give a thick ring around a strip button.
	 */
	private void drawingForKeypad(Graphics g) {
	
		switch (mCurrentRowSelected) {
		case 1:
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX() - 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getY(),
					BUTTONS_UPPER[mCurrentColumnSelected].getWidth() + 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getHeight() - 1, 22,
					360);
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX(),
					BUTTONS_UPPER[mCurrentColumnSelected].getY() + 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getWidth() - 1,
					BUTTONS_UPPER[mCurrentColumnSelected].getHeight() - 3, 22,
					360);

			break;
		// The hand marker at the centre shows that the door can be selected, and is hidden while a
		// ghost sequence runs.
		case 2:
			if (!mGhostStatus) {
				g.drawImage(GeneralFunction.CreateImage("general/hand.png"), getWidth() / 2, getHeight() / 2,
						0);
			}
			break;
		// Frames the top ad band, 3 px taller than the ad image, and draws nothing when no ad
		// image is loaded.
		case 3:
			if (MainMidlet.mAdUpImage != null)
				g
						.drawRect(0, 0, getWidth(),
								MainMidlet.mAdUpImage.getHeight() + 3);
			break;
		// If the panel has closed, for example because a toggle press closed it through
		// buttonClicked, focus moves back to the settings button (row 1, column 3) during paint
		// itself, so the next key press starts from there.
		case 4:
			if (mSettingStatus) {
				g.drawRect(BUTTON_SETTING[0].getX(),
						BUTTON_SETTING[0].getY(),
						BUTTON_SETTING[0].getWidth(),
						BUTTON_SETTING[0].getHeight());
			} else {
				mCurrentColumnSelected = 3;
				mCurrentRowSelected = 1;
				g.drawArc(BUTTONS_UPPER[3].getX() - 1,
						BUTTONS_UPPER[3].getY(),
						BUTTONS_UPPER[3].getWidth() + 1,
						BUTTONS_UPPER[3].getHeight() - 1, 22, 360);
				g.drawArc(BUTTONS_UPPER[3].getX(),
						BUTTONS_UPPER[3].getY() + 1,
						BUTTONS_UPPER[3].getWidth() - 1,
						BUTTONS_UPPER[3].getHeight() - 3, 22, 360);
			}
			break;
		case 5:
			if (mSettingStatus) {

				g.drawRect(BUTTON_SETTING[1].getX(),
						BUTTON_SETTING[1].getY(),
						BUTTON_SETTING[1].getWidth(),
						BUTTON_SETTING[1].getHeight());
			} else {
				mCurrentColumnSelected = 3;
				mCurrentRowSelected = 1;
				g.drawArc(BUTTONS_UPPER[3].getX() - 1,
						BUTTONS_UPPER[3].getY(),
						BUTTONS_UPPER[3].getWidth() + 1,
						BUTTONS_UPPER[3].getHeight() - 1, 22, 360);
				g.drawArc(BUTTONS_UPPER[3].getX(),
						BUTTONS_UPPER[3].getY() + 1,
						BUTTONS_UPPER[3].getWidth() - 1,
						BUTTONS_UPPER[3].getHeight() - 3, 22, 360);
			}
			break;
		}
	}

	/**
	 * Layers from back to front: background, the ghost shifted by mCurrentGhostX, the door frame
	 * over it, the bottom strip and its buttons, the settings toggles, the keypad focus or touch
	 * hint, and last the ad so it stays on top.
	 */
	protected void paint(Graphics g) {
		g.drawImage(mBackGround, 0, 0, 0);
		if (mCurrentGhost != null) {
			g.drawImage(mCurrentGhost, mCurrentGhostX, 0, 0);
		}
		g.drawImage(mDoorImage, 0, 0, 0);

		g.drawImage(mBStrip, 0, getHeight() - mBStrip.getHeight(),
				0);
		mFileToSave.paint(g);
		mMoreApp.paint(g);
		mLikeButton.paint(g);
		mSettingsButton.paint(g);

		// The back button is built only off the Asha path, so it is painted only there.
		if (!AppProperty.IS_IT_ASHA_501) {
			mBackButton.paint(g);
		}

		if (mSettingStatus) {
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}
		// Devices without pointer events get the red focus; touch devices instead get a white
		// prompt while no ghost is shown.
		if (!this.hasPointerEvents()) {
			g.setColor(0xff0000);
			drawingForKeypad(g);
		} else {
			if (!mGhostStatus) {
				g.setColor(0xffffff);
				g.drawString("Touch the screen", getWidth() / 3 - 15,
						getHeight() / 2, 0);
			}
		}
		MainMidlet.mMainMidlet.paintAd(g);
	}

	// Raw device key codes: -1 up, -2 down, -3 left, -4 right, -5 select
	protected void keyPressed(int keyCode) {
		
		// Down moves from row 1 to 3 to 2 and back to 1 (strip, top ad, door), and up goes the
		// other way, except that with the panel open, up from row 1 or 2 enters the sound toggle
		// at row 5; rows 4 and 5 step between the toggles.
		switch (mCurrentRowSelected) {
		case 1:
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				buttonClicked(mCurrentColumnSelected);

			} else if (keyCode == -3) {

				// Left and right wrap: left on column 0 goes to column 4, and right on column 4
				// goes to column 0.
				if (mCurrentColumnSelected > 0) {
					mCurrentColumnSelected--;
				} else {
					mCurrentColumnSelected = rowOneLength - 1;
				}
			} else if (keyCode == -4) {

				if (mCurrentColumnSelected < rowOneLength - 1) {
					mCurrentColumnSelected++;
				} else {
					mCurrentColumnSelected = 0;
				}
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				mCurrentRowSelected = 3;
				mCurrentColumnSelected = mCurrentGunNoSelected;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {

				if (mSettingStatus) {
					mCurrentRowSelected = 5;
					mCurrentColumnSelected = mCurrentGunNoSelected;

				} else {
					mCurrentRowSelected = 2;
				}

				mCurrentColumnSelected = mCurrentGunNoSelected;

			}
			break;
		case 2:
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				startGhostThread();
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = mCurrentGunNoSelected;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				if (mSettingStatus) {
					mCurrentRowSelected = 5;
					mCurrentColumnSelected = mCurrentGunNoSelected;

				} else {
					mCurrentRowSelected = 3;
				}
				mCurrentColumnSelected = mCurrentGunNoSelected;
			}
			break;
		case 3:
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				MainMidlet.mMainMidlet.adUpClicked();
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				mCurrentRowSelected = 2;
				mCurrentColumnSelected = 0;

			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = mCurrentGunNoSelected;
			}
			break;
		case 4:
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				buttonClicked(BUTTON_VIBRATION_STATUS);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				mCurrentRowSelected = 5;
				mCurrentColumnSelected = 0;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				mCurrentRowSelected = 2;
				mCurrentColumnSelected = 0;
				mSettingStatus = false;
			}
			break;
		case 5:
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				buttonClicked(BUTTON_SOUND_STATUS);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				// Down from the sound toggle returns focus to the settings button in row 1.
				mCurrentRowSelected = 1;
				mCurrentColumnSelected = 3;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				mCurrentRowSelected = 4;
				mCurrentColumnSelected = 0;
			}
			break;
		}
		// Repaints after every key so the new focus is drawn.
		repaint();
	}

	/**
	 * A press between 40 and 80 percent of the height starts the ghost when none is running; on a
	 * 320 px screen that is y from 129 to 255. The press then goes to the settings button, then to
	 * the toggles when the panel is open or else to the strip buttons, and finally to the ad.
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		if (!mGhostStatus) {
			if (y > getHeight() * 40 / 100 && y < getHeight() * 80 / 100) {
				startGhostThread();
			}
		}
		// The settings button gets every press, so the same button can close the panel as well as
		// open it.
		mSettingsButton.pointerPressed(x, y);
		if (mSettingStatus) {
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);
		} else {
			if (!AppProperty.IS_IT_ASHA_501) {
				mBackButton.pointerPressed(x, y);
			}
			mFileToSave.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
		}
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	private boolean mGhostStatus;

	private void startGhostThread() {
		// Set before the thread starts, so neither a touch nor the keypad select on row 2 starts a
		// second thread while a ghost is shown.
		if (mGhostStatus)
			return;
		mGhostStatus = true;
		// The worker steps the door through frames 1 to 4, each shown for mThreadTime ms with an
		// optional vibration pulse of the same length, and then loads the chosen ghost.
		new Thread(new Runnable() {

			public void run() {
				mDoorImage = GeneralFunction.CreateImage("door/1.png");
				repaint();
				if (mVibrationStatus)
					GeneralFunction.startVibrate(mThreadTime);
				GeneralFunction.sleepThread(mThreadTime);
				mDoorImage = GeneralFunction.CreateImage("door/2.png");
				repaint();
				if (mVibrationStatus)
					GeneralFunction.startVibrate(mThreadTime);
				GeneralFunction.sleepThread(mThreadTime);
				mDoorImage = GeneralFunction.CreateImage("door/3.png");
				repaint();
				if (mVibrationStatus)
					GeneralFunction.startVibrate(mThreadTime);
				GeneralFunction.sleepThread(mThreadTime);
				mDoorImage = GeneralFunction.CreateImage("door/4.png");
				repaint();
				if (mVibrationStatus)
					GeneralFunction.startVibrate(mThreadTime);
				GeneralFunction.sleepThread(mThreadTime);
				repaint();
				// Index 0 to 10 picks both the ghost image and the sound file, and stays in mGhostNo
				// so the save button later copies the sound of the last ghost shown.
				mGhostNo = mRandom.nextInt(11);
				mCurrentGhost = GeneralFunction.CreateImage("ghost/" + mGhostNo
						+ ".png");

				// With sound on, playback starts and this same worker thread stays in the shake
				// loop until mGhostStatus is cleared; with sound off the flag is cleared at once,
				// while the closing frames still run on their own thread.
				if (mSoundStatus) {
					mPlayAudioSound.PlaySample("sounds/" + mGhostNo
							+ ".mp3", false, 1, "audio/mpeg");
					startAnimationThread();
				} else {
					startBackThread();
					mGhostStatus = false;
				}
			}
		}).start();
	}
	private int mCurrentGhostX;

	/**
	 * Despite its name, runs on the calling thread and blocks it: the ghost is drawn at x 10 then
	 * at x -10, 100 ms each, so it shakes 20 px about five times a second until mGhostStatus turns
	 * false, and then x returns to 0.
	 */
	private void startAnimationThread() {
		while (mGhostStatus) {
			mCurrentGhostX = 10;
			GeneralFunction.sleepThread(100);
			repaint();
			mCurrentGhostX = -10;
			GeneralFunction.sleepThread(100);
			repaint();
		}
		mCurrentGhostX = 0;
	}

	/**
	 * Plays the door frames 3, 2 and 1 in reverse on a new thread, mThreadTime ms each.
	 */
	public void startBackThread() {
		new Thread(new Runnable() {
			public void run() {
				mDoorImage = GeneralFunction.CreateImage("door/3.png");
				repaint();
				// Vibrates only while mVibrationStatus is on, like the opening sequence.
				if (mVibrationStatus)
					GeneralFunction.startVibrate(mThreadTime);
				GeneralFunction.sleepThread(mThreadTime);
				mDoorImage = GeneralFunction.CreateImage("door/2.png");
				repaint();
				if (mVibrationStatus)
					GeneralFunction.startVibrate(mThreadTime);
				GeneralFunction.sleepThread(mThreadTime);
				mDoorImage = GeneralFunction.CreateImage("door/1.png");
				repaint();
				if (mVibrationStatus)
					GeneralFunction.startVibrate(mThreadTime);
				GeneralFunction.sleepThread(mThreadTime);
				// The ghost is removed and the flag cleared only after the door is shut, so in the
				// sound case no new sequence can start mid-close; clearing the flag also ends the
				// shake loop.
				mCurrentGhost = null;
				mGhostStatus = false;
			}
		}).start();
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
	}

	/**
	 * Repaints on every drag move.
	 */
	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		repaint();
	}

	/**
	 * Any id other than settings closes the panel first, so a toggle press flips its setting and
	 * also closes the panel.
	 */
	public void buttonClicked(int buttonId) {
		if (buttonId != BUTTON_SETTINGS)
			mSettingStatus = false;

		switch (buttonId) {
		case BUTTON_SAVE:// Save The sound File.
			// Uses mGhostNo, which is 0 until a ghost has been shown, so saving before any touch
			// saves sound 0; mGhostNo must stay a valid index into SOUND_NAMES.
			saveFile("/sounds/" + mGhostNo
					+ ".mp3", AppProperty.SOUND_NAMES[mGhostNo]
					+ ".mp3");

			break;
		// Opens the more-apps link through the platform; a failure is only printed.
		case BUTTON_MORE_APPS:// //More APPs
			try {
				MainMidlet.mMainMidlet
						.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException e1) {
				e1.printStackTrace();
			}
			break;
		case BUTTON_LIKE:// //Like Button
			try {
				MainMidlet.mMainMidlet
						.platformRequest("https://social.example/pages/example-studio");
			} catch (ConnectionNotFoundException e1) {
				e1.printStackTrace();
			}
			break;
		// Each press rebuilds both toggles so their images match the current flags. Both sit at
		// the settings button's x minus half the sound icon width minus 10, the vibration toggle
		// 50 px above the settings button and the sound toggle at the y the vibration toggle gives
		// through getLastY; for x = 141 and a 40 px icon, x is 111.
		case BUTTON_SETTINGS:// //Settings panel toggle
			mSettingStatus = !mSettingStatus;
			if (mVibrationStatus) {
				mSettingVib = new Button(mVibrationOn, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10, mSettingsButton.getY()
						- 50, BUTTON_VIBRATION_STATUS, this);
			} else {
				mSettingVib = new Button(mVibrationOff, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10, mSettingsButton.getY()
						- 50, BUTTON_VIBRATION_STATUS, this);
			}
			// Storing the new buttons in BUTTON_SETTING keeps the keypad focus on the objects
			// actually drawn.
			BUTTON_SETTING[0] = mSettingVib;

			if (mSoundStatus) {
				mSettingSound = new Button(mSoundOn, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10, mSettingVib
						.getLastY(), BUTTON_SOUND_STATUS, this);
			} else {
				mSettingSound = new Button(mSoundOff, mSettingsButton.getX()
						- mSoundOn.getWidth() / 2 - 10, mSettingVib
						.getLastY(), BUTTON_SOUND_STATUS, this);
			}
			BUTTON_SETTING[1] = mSettingSound;
			break;
		case BUTTON_BACK:// Back to main menu
			if (!mSettingStatus) {
				MainMidlet.mMainMidlet.StartMainMenu();
			} else {
				mSettingStatus = false;
			}
			break;
		case BUTTON_VIBRATION_STATUS:// //Vibration Swap State

			// The image now shown, compared by reference, decides the new state, so flag and image
			// stay paired; mVibrationOnStatus is set along with mVibrationStatus.
			if (mSettingVib.getImage() == mVibrationOff) {
				mVibrationStatus = true;
				mVibrationOnStatus = true;
				mSettingVib.setImage(mVibrationOn);
			} else {
				mVibrationStatus = false;
				mVibrationOnStatus = false;
				mSettingVib.setImage(mVibrationOff);
			}
			break;
		case BUTTON_SOUND_STATUS:// Sound Swap State

			// Same reference test as the vibration toggle, here flipping mSoundStatus, which
			// startGhostThread reads when the next ghost appears.
			if (mSettingSound.getImage() == mSoundOff) {
				mSoundStatus = true;
				mSettingSound.setImage(mSoundOn);
			} else {
				mSoundStatus = false;
				mSettingSound.setImage(mSoundOff);
			}
			break;
		}
		repaint();
	}

	/**
	 * Built with this canvas as its CallBack, so the end of playback arrives in
	 * FileEndReachOfMedia; hideNotify uses it to stop playback.
	 */
	PlayAudioSound mPlayAudioSound = new PlayAudioSound(this);

	/**
	 * Ignores fileno and starts closing the door, whose end clears mGhostStatus and so stops the
	 * shake loop.
	 */
	public void FileEndReachOfMedia(int fileno) {
		startBackThread();
	}

	/**
	 * Copies a packaged resource into a file called filename through SaveAudio; an IOException is
	 * printed and reported with an error Alert naming the file, and a stream that was opened is
	 * closed in the finally block.
	 */
	public void saveFile(String filepath, String filename) {
		InputStream mAudioStream = getClass()
				.getResourceAsStream(filepath);
		byte[] b;
		try {
			// The resource is read to its end, as available() and a single read() may each give
			// less than its whole length. A missing resource gives a null stream here, which the
			// IOException handler does not catch.
			ByteArrayOutputStream audioBytes = new ByteArrayOutputStream();
			b = new byte[1024];
			int read;
			while ((read = mAudioStream.read(b)) != -1) {
				audioBytes.write(b, 0, read);
			}
			new SaveAudio().writeToFile(audioBytes.toByteArray(), "", filename);
		} catch (IOException e) {
			e.printStackTrace();
			MainMidlet.mDisplay.setCurrent(new Alert("", filename
					+ " not saved", null, AlertType.ERROR));
		} finally {
			try {
				if (mAudioStream != null)
					mAudioStream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Repaints the whole canvas.
	 */
	public void callRepaint() {
		repaint();

	}

	/**
	 * Ignores the given area and repaints the whole canvas.
	 */
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();

	}

	/**
	 * Unlike the callback built in showNotify, which repaints only the given rectangle, this one
	 * repaints the whole canvas.
	 */
	public void callRepaint(int x, int y, int width, int height) {
		repaint();

	}

}
