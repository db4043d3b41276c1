/*
 * Shows a full-screen menu of six buttons in two rows of three over a background, with upper and
 * lower ad regions. Keypad focus uses mCurrentRowSelected 0 to 3 (upper ad, first button row,
 * second button row, lower ad) and mCurrentColumnSelected 0 to 2 within a button row. keyPressed
 * moves the focus and DrawingForKeyPad outlines it. Select calls ButtonClicked with the column as
 * id in the first row, or 3 plus the column in the second, and ButtonClicked maps ids 0 to 5 to
 * the next screen or action.
 */
package com.syradex.general;

import com.syradex.main.DrawAnimal;
import com.syradex.main.WMidlet;
import com.syradex.utilities.Button;
import com.syradex.utilities.FbLikeCanvas;
import com.syradex.utilities.PrivacyForm;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.CallBack
{
	Image mImage;
	/**
	 * Ids 0 to 2 form the top row at y 35, and ids 3 to 5 form the bottom row at y 125.
	 */
	Button mButtonArray[]=new Button[6];
	AboutOrHelp mAboutOrHelp;
	private int mCurrentColumnSelected=0;
	private int mCurrentRowSelected=0;
	public  MainMenu()
	{
		setFullScreenMode(true);
		mImage=GeneralFunction.createImage("general/bg.png");
		
		for(int i=0;i<3;i++)
		{
			mButtonArray[i]=new Button(GeneralFunction.createImage("menu/"+(i+1)+"p.png"),i,MainMenu.this);
			// Spreads three buttons with equal gaps: gap=(SCREEN_WIDTH-3*w)/4 and
			// x=gap*(col+1)+w*col; for example, a 360 px screen with 100 px images gives a gap of
			// 15 and x values of 15, 130 and 245, leaving 15 px on the right.
			int Xcordi=(((AppProperty.SCREEN_WIDTH-mButtonArray[i].mImageUnPressed.getWidth()*3)/4)*(i+1))+(mButtonArray[i].mImageUnPressed.getWidth()*i);
			int Ycordi=35;
			mButtonArray[i].SetCordinate(Xcordi, Ycordi);
		}
		int j=0;
		for(int i=3;i<6;i++)
		{
			// Here i is the id and image number (4p to 6p), while j is the column 0 to 2 used for
			// x.
			mButtonArray[i]=new Button(GeneralFunction.createImage("menu/"+(i+1)+"p.png"),i,MainMenu.this);
			int Xcordi=(((AppProperty.SCREEN_WIDTH-mButtonArray[i].mImageUnPressed.getWidth()*3)/4)*(j+1))+(mButtonArray[i].mImageUnPressed.getWidth()*j);
			int Ycordi=125;
			mButtonArray[i].SetCordinate(Xcordi, Ycordi);
			j++;
		}
	}
	
	@Override
	protected void showNotify() 
	{
		super.showNotify();
		// Both ad regions get repaint callbacks, since focus can reach either.
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() 
		{
			public void callRepaint(int xcord, int ycord, int width, int height) 
			{
				MainMenu.this.repaint(xcord, ycord, width, height);
			}
		});
		WMidlet.mWMidlet.registerForDown(new WMidlet.CallBack() 
		{
			public void callRepaint(int xcord, int ycord, int width, int height) 
			{
				MainMenu.this.repaint(xcord, ycord, width, height);
			}
		});
		
	}
	
	@Override
	protected void hideNotify() 
	{
		super.hideNotify();
	}
	
	
	protected void DrawingForKeyPad(Graphics g1)
	{
		// Ad outlines are 32 px bands and are skipped when that ad image isn't loaded, which
		// leaves no visible focus on those rows.
		if(mCurrentRowSelected==0&&WMidlet.mAdUpImage!=null)
		{
			g1.drawRect(0, 0, AppProperty.SCREEN_WIDTH, 32);
		}
		else
		if(mCurrentRowSelected==1)
		{
			// Button focus is an oval drawn inside the button's bounds, 2 px smaller each way.
			g1.drawArc(mButtonArray[mCurrentColumnSelected].getX(), mButtonArray[mCurrentColumnSelected].getY(), mButtonArray[mCurrentColumnSelected].getWidth()-2, mButtonArray[mCurrentColumnSelected].getHeight()-2, 0, 360);
		}
		else
			if(mCurrentRowSelected==2)
			{
			g1.drawArc(mButtonArray[3+mCurrentColumnSelected].getX(), mButtonArray[3+mCurrentColumnSelected].getY(), mButtonArray[3+mCurrentColumnSelected].getWidth()-2, mButtonArray[3+mCurrentColumnSelected].getHeight()-2, 0, 360);
			}
		else
			if(mCurrentRowSelected==3&&WMidlet.mAdDownImage!=null)
			{
				g1.drawRect(0, AppProperty.SCREEN_HEIGHT-32,AppProperty.SCREEN_WIDTH , 32);
			}
		repaint();
	}
	
	protected void paint(Graphics g1)
	{
		g1.drawImage(mImage, 0, 0, 0);
		
		for(int i=0;i<mButtonArray.length;i++)
		{
			mButtonArray[i].paint(g1);
		}
		
		// Unlike the list and viewer screens, this screen draws the focus outline on every paint,
		// with no KEY_PRESS_ACTIVE check.
		g1.setColor(0XFFFFFF);
		DrawingForKeyPad(g1);
		WMidlet.mWMidlet.paintAd(g1);
		
	}
	
	protected void pointerPressed(int x, int y)
	{
		for(int i=0;i<mButtonArray.length;i++)
		{
			mButtonArray[i].pointerPressed(x,y);
		}
		WMidlet.mWMidlet.AdClicked(x, y);
	}
	protected void keyPressed(int keyCode) 
	{
		super.keyPressed(keyCode);
		// Codes -1/-2 and number keys 2/8 cycle rows 0 to 3 with wrap-around and reset the column
		// to 0.
		if(keyCode==-1||keyCode==KEY_NUM2)
		{
			if(mCurrentRowSelected==0)
			{
				mCurrentRowSelected=3;
			}
			else
				mCurrentRowSelected--;
			mCurrentColumnSelected=0;
		}
		if(keyCode==-2||keyCode==KEY_NUM8)
		{
			if(mCurrentRowSelected==3)
			{
				mCurrentRowSelected=0;
			}
			else
				mCurrentRowSelected++;
			mCurrentColumnSelected=0;
		}
		// Left past column 0 moves to column 2 of the row above, so from the first button row it
		// lands on the upper ad row.
		if(keyCode==-3||keyCode==KEY_NUM4)
		{
			if(mCurrentRowSelected==1||mCurrentRowSelected==2)
			{
				if(mCurrentColumnSelected>=0)
				{
					mCurrentColumnSelected--;
					if(mCurrentColumnSelected==-1)
					{
						if(mCurrentRowSelected==1)
						{
						mCurrentRowSelected=0;
						}
						else
						{
							mCurrentRowSelected=1;
						}
						mCurrentColumnSelected=2;
					}
				}
			}
		}
		// Right past column 2 moves to column 0 of the next row, so from the second button row
		// focus reaches the lower ad.
		if(keyCode==-4||keyCode==KEY_NUM6)
		{
			if(mCurrentRowSelected==1||mCurrentRowSelected==2)
			{
				if(mCurrentColumnSelected<=2)
				{
					mCurrentColumnSelected++;
					if(mCurrentColumnSelected==3)
					{
						if(mCurrentRowSelected==2)
						{
							mCurrentRowSelected=3;
						}
						else
							mCurrentRowSelected=2;
						mCurrentColumnSelected=0;
					}
				}
			}
		}
		// Select, by code -5 or key 5, acts on the focused row: either ad, or a button whose id is
		// the column, plus 3 in the second row.
		if(-5 == keyCode || KEY_NUM5 == keyCode)
		{
			if(mCurrentRowSelected==0)
			{
				WMidlet.mWMidlet.adUpClicked();
			}
			else 
				if(mCurrentRowSelected==1)
				{
					ButtonClicked(mCurrentColumnSelected);
				}
				else 
				if(mCurrentRowSelected==2)
				{
					ButtonClicked(3+mCurrentColumnSelected);
				}
				else 
					if(mCurrentRowSelected==3)
					{
						WMidlet.mWMidlet.adDownClicked();
					}
			
		}
		repaint();
	}
	
	public void AreaToRepaint(int xcord, int ycord, int width, int height) 
	{
		repaint(xcord, ycord, width, height);
		repaint();
	}
	public void ButtonClicked(int buttonid) 
	{
		switch (buttonid)
		{
		case 0:
			// Opens the image viewer on the "wallpaper" folder at index 0.
			WMidlet.mDisplay.setCurrent(new DrawAnimal("wallpaper", 0));
			break;
		case 1:
			mAboutOrHelp=new AboutOrHelp(AboutOrHelp.About);
			WMidlet.mDisplay.setCurrent(mAboutOrHelp);
			break;
		case 2:
			mAboutOrHelp=new AboutOrHelp(AboutOrHelp.Help);
			WMidlet.mDisplay.setCurrent(mAboutOrHelp);
			break;
		case 3:
			try {
				WMidlet.mWMidlet.platformRequest(AppProperty.MORE_APP_LINK);
				// The break inside try ends the case on success; on ConnectionNotFoundException
				// the trace is printed and the menu stays current.
				break;
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			// Only constructs a PrivacyForm; this menu sets no new display itself.
			new PrivacyForm();
			break;
		case 5:
			WMidlet.mDisplay.setCurrent(new FbLikeCanvas());
			break;
		default:
			break;
		}
		
	}
}
