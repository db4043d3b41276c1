/*
 * Full-screen canvas that shows either an About page or a Help page, chosen by the int passed to
 * the constructor and compared with About or Help. The constructor reads the MIDlet's name, vendor
 * and version and wires Back to open a new MainMenu. showNotify loads the images, wraps the
 * disclaimer and computes the scroll limit, and hideNotify drops the images, so showNotify must
 * run before paint. On About, paint places each line at a percentage of the screen height plus a
 * scroll offset, and pointer drags shift that offset.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class AboutOrHelp extends Canvas {
	private String mSupportString = "support@bluefinstudio.example";	
	private String mComURL = "www.bluefinstudio.example";
	private String mCopyRightStr = " ©2013 Bluefin Studio";
	private String mAbout[] = new String[]{"Developed And Published By","Director","Alan Reed","Executive Producer","Beth Carver","Programmer","Carl Dunn","Dana Ellis","Evan Ford",                             
										   "Graphic Designer","Fay Grant","Gus Hart","QA","Hugo Irwin","Ida James"};
	private Image mbgimage;
	private Image mHelp;
	private Image mCompanyLogoImage;
	private int mSelect;
	public static int About = 1;
	public static int Help = 2;
	private int mLastPointerY;
	Command mBack = new Command("Back",Command.BACK,2);
	private String mMidletName;
	private String mMidletVendor;
	private String mMidletVersion;
	private final int mStartYCordinate = 10;
	private int EndYCordinate;
	private int scrollYCordinate;
	Font SmallFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	Font MediumFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	String mDisclaimerLines[];
	String disclaimer = "This software is provided without warranty of any kind." +
		       "Bluefin Studio will not be liable for any con-sequential or incidental damages related to your use of this software." +
		       "All use of this software is sub-ject to the terms and conditions at bluefinstudio.example.";
	RecordStore mRecordStore;
	public static String TYPE_ABOUT = "About";
	public static String TYPE_HELP = "Help";
	

	/**
	 * The value is kept as given; a value other than About or Help makes paint draw only the
	 * background.
	 */
	public AboutOrHelp (int pSelectHelpOrAbout){
		setFullScreenMode(true);
		addCommand(mBack);
		setCommandListener(new CommandListener() {
			public void commandAction(Command cm , Displayable arg1) {
				WMidlet.mDisplay.setCurrent(new MainMenu());
				}
			});

		mMidletName = WMidlet.mWMidlet.getAppProperty("MIDlet-Name");
		mMidletVendor = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
		mMidletVersion = WMidlet.mWMidlet.getAppProperty("MIDlet-Version");

		mSelect = pSelectHelpOrAbout;
	}
	
	public void showNotify () {
		mCompanyLogoImage = GeneralFunction.createImage("general/appicon.png");
		mbgimage = GeneralFunction.createImage("general/bg.png");
		if (mSelect==Help) {
			mHelp = GeneralFunction.createImage("menu/help.png");
		}
		
		// Disclaimer lines are drawn from x = 10, so a wrap width of getWidth() - 10 makes them
		// end at the right edge.
		mDisclaimerLines = wrapText(disclaimer,SmallFont, getWidth()-10);
		// Bottom of the About content: 130% of the height, plus 156, plus the disclaimer's height.
		// With a height of 320 and five 15-pixel lines, this is 416 + 156 + 75 = 647, so
		// pointerDragged lets the offset fall to 320 - 647 = -327.
		EndYCordinate = (130*getHeight()/100) + (156 + (mDisclaimerLines.length * SmallFont.getHeight()));
	}
	
	protected void hideNotify(){
		super.hideNotify();
		mCompanyLogoImage = null;
		mbgimage = null;
		mHelp = null;
	}

    // Word-wraps text into lines that fit within aTextWidth for the given font
    public static String[] wrapText(String text, Font font, int aTextWidth) {
        // start and end bracket one word between spaces. A word is appended to buffer until the
        // buffer gets too wide; the previous line is then saved and buffer restarts with that
        // word. For "one two three", where "one two" fits but the whole string does not, the
        // result is {"one two", "three"}.
        int start = 0, end = text.indexOf(' ');
        Vector lineList = new Vector();
        StringBuffer buffer = new StringBuffer();
        String line = "";
    
        while (start != -1) {
            String word;
            start = (start == 0) ? 0 : start + 1;
            if (end != -1) {
                word = text.substring(start, end);
            } else {
                word = text.substring(start);
            }
        
            start = end;
            end = text.indexOf(' ', start + 1);
            // Empty words from consecutive spaces are skipped, so no extra spaces are added.
            if (word.length() == 0) {
                continue;
            }
        
            if (buffer.length() > 0) {
                buffer.append(' ');
            }
        
            buffer.append(word);
            // A single word wider than aTextWidth is never split; it becomes its own line.
            if (font.stringWidth(buffer.toString()) > aTextWidth) {
                if (line.length() > 0) {
                    lineList.addElement(line);
                }
                buffer.setLength(0);
                buffer.append(word);
            }
        
            line = buffer.toString();
        }
    
        // The last line is still in line when the loop ends and is only added here.
        if (line.length() > 0) {
            lineList.addElement(line);
        }
        
        String[] lines = new String[lineList.size()];
        lineList.copyInto(lines);
	        return lines;
    }
    /**
     * Percentages above 100 place content below the visible area. For example, 155% of 320 is 496,
     * which shows only after the offset is dragged negative.
     */
    private int getYAtPercent(int percent){
		return ((getHeight() * percent)/ 100) + scrollYCordinate;
	}
	private int getCentredX(String str){
		return (getWidth() - SmallFont.stringWidth(str))/2;
	}


	protected void paint(Graphics g) {
		// An anchor of 0 is TOP|LEFT in MIDP, so every image and string is placed by its top-left
		// corner.
		g.drawImage(mbgimage, 0, 0, 0);
		
		if (mSelect == About) {
			g.setFont(SmallFont);
			g.setColor(0xffffff);
			
			g.drawImage(mCompanyLogoImage, (getWidth() - mCompanyLogoImage.getWidth())/2, getYAtPercent(15), 0);
			g.drawString(mMidletName, (getWidth() - SmallFont.stringWidth(mMidletName))/2,  getYAtPercent(37), 0);

			g.setFont(SmallFont);
			g.drawString(mAbout[0], getCentredX(mAbout[0]), getYAtPercent(48), 0);
			
			g.setFont(SmallFont);
			g.drawString(mMidletVendor, (getWidth() - SmallFont.stringWidth(mMidletVendor))/2, getYAtPercent(62), 0);

			g.setFont(SmallFont);
			g.drawString(mSupportString, getCentredX(mSupportString),  getYAtPercent(67), 0);
			g.drawString(mComURL,getCentredX(mComURL), getYAtPercent(57), 0);
			g.drawString(mCopyRightStr, getCentredX(mCopyRightStr), getYAtPercent(72), 0);
			g.drawString(mMidletVersion + mMidletVendor, getCentredX(mMidletVersion + mMidletVendor), getYAtPercent(77), 0);
			g.drawString(mAbout[1], getCentredX(mAbout[1]), getYAtPercent(84), 0);
			g.drawString(mAbout[2], getCentredX(mAbout[2]), getYAtPercent(88), 0);
			g.drawString(mAbout[3], getCentredX(mAbout[3]), getYAtPercent(95), 0);
			g.drawString(mAbout[4], getCentredX(mAbout[4]), getYAtPercent(99), 0);
			g.drawString(mAbout[5], getCentredX(mAbout[5]), getYAtPercent(106), 0);
			g.drawString(mAbout[6], getCentredX(mAbout[6]), getYAtPercent(110), 0);
			g.drawString(mAbout[7], getCentredX(mAbout[7]), getYAtPercent(114), 0);
			g.drawString(mAbout[8], getCentredX(mAbout[8]), getYAtPercent(118), 0);
			g.drawString(mAbout[9], getCentredX(mAbout[9]), getYAtPercent(125), 0);
			g.drawString(mAbout[10], getCentredX(mAbout[10]), getYAtPercent(129), 0);
			g.drawString(mAbout[11], getCentredX(mAbout[11]), getYAtPercent(133), 0);
			g.drawString(mAbout[12], getCentredX(mAbout[12]), getYAtPercent(140), 0);
			g.drawString(mAbout[13], getCentredX(mAbout[13]), getYAtPercent(144), 0);
			g.drawString(mAbout[14], getCentredX(mAbout[14]), getYAtPercent(148), 0);



			// Disclaimer lines are stacked one font height apart, starting at 155% of the height,
			// which matches the height added to EndYCordinate.
			for (int i = 0;i < mDisclaimerLines.length;i++){
				g.drawString(mDisclaimerLines[i], 10, getYAtPercent(155) + (i*SmallFont.getHeight()), 0);
			}
			
		}else if (mSelect==Help) {
			// The help image is drawn at the origin over the background; the scroll offset is not
			// used.
			g.drawImage(mHelp,0,0, 0);
		}
		
	}
	
	protected void pointerPressed(int x, int y) {
		mLastPointerY = y;
	}
	
	protected void pointerDragged(int x, int y) {
		// mLastPointerY is updated on every drag event, even one whose step is rejected, so each
		// diff is measured from the previous event. For example, with an offset of 5, a +10 drag
		// gives 15, which is not below 10, so the offset stays at 5.
		int diff = y - mLastPointerY;
		mLastPointerY = y;
		int newY = scrollYCordinate + diff;
		
		// The offset stays between (getHeight() - EndYCordinate) and mStartYCordinate; a drag step
		// landing outside, or exactly on 0, is ignored instead of clamped.
		if(newY > 0 && newY < mStartYCordinate) {
			scrollYCordinate = newY;
		}
		if (newY < 0 && newY > (getHeight() - EndYCordinate)) {
			scrollYCordinate = newY;
		}
		
		repaint();
	}
	


}
