/*
 * Shows a full-screen base image, frame 1 of "/celebrity/<id>/", with a second image drawn over
 * it. The overlay is chosen by stepping mCurrentImageNo with the back and next buttons, and a
 * bottom strip also holds home and save buttons. Keypad focus has two rows: row 0 is the upper ad,
 * and row 1 is the strip, where mCurrentColumnSelected 0 to 3 maps through Button_id to a button
 * id. Keypad selection ends in ButtonClicked, the same callback the buttons are built with. Save
 * reads the current image resource into memory and hands the bytes to SaveImage.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.SaveImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAnimal extends Canvas implements Button.CallBack
{
	/**
	 * Ids given to the buttons; Button_id and BUTTONS_UPPER list them in the same left-to-right
	 * order, so a column index maps straight to an id.
	 */
	final int BUTTON_BAK=0,BUTTON_Save=2,BUTTON_HOME=1,BUTTON_NXT=3;
	Image mAnimal;
	Image Bstrip;
	Button mBAK,mSave,mHOME,mNXT;
	Button[] BUTTONS_UPPER;
	/**
	 * Column order follows the x positions 15, 103, 185 and 282: back, home, save, next.
	 */
	int[] Button_id={BUTTON_BAK,BUTTON_HOME,BUTTON_Save,BUTTON_NXT};
	public int mCurrentAnimal=0;
	/**
	 * A value of -1 means no overlay has been picked, and mDrawingImage stays null until a back or
	 * next press.
	 */
	public int mCurrentImageNo=-1;
	public Image mDrawingImage;
	String AnimalID;
	int mCurrentRowSelected=0;
	int mCurrentColumnSelected=0;
	private int mListPosition;
	public DrawAnimal(String animalId,int CurrentAnimal)
	{
		Bstrip=GeneralFunction.createImage("button/button_strip.png");
		
		mBAK=new Button(GeneralFunction.createImage("button/bak.png"),15 , AppProperty.SCREEN_HEIGHT-35, BUTTON_BAK,DrawAnimal.this);
		mSave=new Button(GeneralFunction.createImage("button/save.png"), 185, AppProperty.SCREEN_HEIGHT-35, BUTTON_Save,DrawAnimal.this);
		mHOME=new Button(GeneralFunction.createImage("button/home.png"), 103, AppProperty.SCREEN_HEIGHT-35, BUTTON_HOME,DrawAnimal.this);
		mNXT=new Button(GeneralFunction.createImage("button/nxt.png"), 282, AppProperty.SCREEN_HEIGHT-35, BUTTON_NXT,DrawAnimal.this);
		BUTTONS_UPPER=new Button[]{mBAK,mHOME,mSave,mNXT};
		setFullScreenMode(true);
		AnimalID=animalId;
		// mCurrentAnimal indexes AppProperty.IMAGE_LENGHT, which bounds the frame numbers in
		// ButtonClicked.
		mListPosition=CurrentAnimal;
		mCurrentAnimal=CurrentAnimal;
		mAnimal=GeneralFunction.createImage("/celebrity/"+AnimalID+"/1"+".jpg");
		
	}
	
	public void showNotify() 
	{
		super.showNotify();
		// Only the upper ad gets a repaint callback and the lower one is dropped, since focus row
		// 0 is the upper ad.
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() 
		{
			
			public void callRepaint(int xcord, int ycord, int width, int height) 
			{
				DrawAnimal.this.repaint(xcord, ycord, width, height);
			}
		});
		WMidlet.mWMidlet.unRegisterforDown();
	}
	
	@Override
	protected void hideNotify() 
	{
		super.hideNotify();
	}
	
	public void DrawingForKeypad(Graphics g)
	{
		if(mCurrentRowSelected==0)
		{
			// Without an upper ad image, the outline collapses to a zero-height line across the
			// top.
			if(WMidlet.mAdUpImage!=null)
				g.drawRect(0, 0, WMidlet.mAdUpImage.getWidth(), WMidlet.mAdUpImage.getHeight()+2);
			else 
				g.drawRect(0, 0, getWidth(), 0);
		}
		else
		{
			// The outline starts 1 px up and left of the focused button and takes its width from
			// the unpressed image.
			g.drawRect(BUTTONS_UPPER[mCurrentColumnSelected].getX()-1, BUTTONS_UPPER[mCurrentColumnSelected].getY()-1, BUTTONS_UPPER[mCurrentColumnSelected].mImageUnPressed.getWidth(), BUTTONS_UPPER[mCurrentColumnSelected].getHeight());
		}
	}
	
	public void paint(Graphics g)
	{
		// Both images are centred horizontally against SCREEN_WIDTH and pinned to the top; the
		// overlay is painted second so it covers the base.
		g.drawImage(mAnimal, (AppProperty.SCREEN_WIDTH-mAnimal.getWidth())/2, 0, 0);
		
		if(mDrawingImage!=null)
		{
			g.drawImage(mDrawingImage, (AppProperty.SCREEN_WIDTH-mDrawingImage.getWidth())/2, 0, 0);
		}
		
		g.drawImage(Bstrip, 0, AppProperty.SCREEN_HEIGHT-Bstrip.getHeight(), 0);
		
		mBAK.paint(g);
		mSave.paint(g);
		mHOME.paint(g);
		mNXT.paint(g);
		
		if(AppProperty.KEY_PRESS_ACTIVE)
		{
			g.setColor(0xFFFFFF);
			DrawingForKeypad(g);
		}
		
		WMidlet.mWMidlet.paintAd(g);
	}
	
	
	public void pointerPressed(int x, int y)
	{
		mNXT.pointerPressed(x, y);
		mBAK.pointerPressed(x, y);
		mHOME.pointerPressed(x, y);
		mSave.pointerPressed(x, y);
				
		WMidlet.mWMidlet.AdClicked(x, y);
	}
	
	
	
	protected void keyPressed(int keyCode) 
	{
		super.keyPressed(keyCode);
		
		switch (keyCode)
		{
		// Left and right act only in the strip row, wrapping column 0 to 3 and 3 to 0.
		case -3:
			if(mCurrentRowSelected==1)
			{
				mCurrentColumnSelected--;
				if(mCurrentColumnSelected<0)
				{
					mCurrentColumnSelected=3;
				}
			}
			
		break;
		
		case -4:
			if(mCurrentRowSelected==1)
			{
				mCurrentColumnSelected++;
				if(mCurrentColumnSelected==4)
				{
					mCurrentColumnSelected=0;
				}
			}
		break;
		
		
		// Either of these keys toggles between the ad row and the strip; entering the strip always
		// puts focus on its first button.
		case -1:
		case -2:
		{
			if(mCurrentRowSelected==0)
			{
				mCurrentRowSelected=1;
				mCurrentColumnSelected=0;
				break;
			}
			else
			{
				mCurrentRowSelected=0;
				break;
			}
		}
		
		// After the select action, control falls into default, which only breaks.
		case -5:
		{
			if(mCurrentRowSelected==0)
			WMidlet.mWMidlet.adUpClicked();
			else 
				ButtonClicked(Button_id[mCurrentColumnSelected]);
		}
		default:
			
			break;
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
			case BUTTON_BAK:
			{
				// From the start value -1, a back press gives -2, which is clamped to 0, so frame
				// 0 loads; from 3 it gives 2.
				mCurrentImageNo--;
				if(mCurrentImageNo<=0)
				{
					mCurrentImageNo=0;
				}
				mDrawingImage=GeneralFunction.createImage("/celebrity/"+AnimalID+"/"+mCurrentImageNo+".jpg");
			}
			break;
			
			case BUTTON_HOME:
			{
				WMidlet.mWMidlet.StartMainMenu();
			}
			break;
			
			case BUTTON_Save:
			{
				// With no overlay picked, the file read is frame IMAGE_LENGHT-2 of this id, while
				// the saved name is still built from mCurrentImageNo.
				if(mCurrentImageNo>=0)
				{
					saveFile("/celebrity/"+AnimalID+"/"+mCurrentImageNo+".jpg", mCurrentImageNo+".jpg");
				}
				else
				{
					saveFile("/celebrity/"+AnimalID+"/"+(AppProperty.IMAGE_LENGHT[mCurrentAnimal]-2)+".jpg", mCurrentImageNo+".jpg");
				}
			}
			break;
			
			case BUTTON_NXT:
			{
				mCurrentImageNo++;
				// Upper clamp: with IMAGE_LENGHT 5, the index climbs from -1 through 0 up to 5,
				// and a further press to 6 is pulled back to 5.
				if(mCurrentImageNo>=(AppProperty.IMAGE_LENGHT[mCurrentAnimal]+1))
				{
					mCurrentImageNo=AppProperty.IMAGE_LENGHT[mCurrentAnimal];
				}
				mDrawingImage=GeneralFunction.createImage("/celebrity/"+AnimalID+"/"+mCurrentImageNo+".jpg");
			}
			break;
			
			default:
				break;
		}
		repaint();
	}
	
	protected  void  saveFile(String filepath,String filename)
	 {
		 InputStream mimagestream=(this.getClass().getResourceAsStream(filepath));
			try
			{
				// The resource is read to its end, as available() and a single read may each give
				// less than its full size.
				ByteArrayOutputStream mImageBytes=new ByteArrayOutputStream();
				byte[] b=new byte[1024];
				int mRead;
				while((mRead=mimagestream.read(b))!=-1)
				{
					mImageBytes.write(b, 0, mRead);
				}
				new SaveImage().writeToFile(mImageBytes.toByteArray(),"", filename);
			} catch (IOException e) 
			{
				
				e.printStackTrace();
			}
			finally
			{
				try
				{
					if(mimagestream!=null)
						mimagestream.close();
				} catch (IOException e)
				{
				}
			}
	 }
	
}
