/*
 * Shows a full-screen list with one row per slot of AppProperty.LIST_ITEM_NO, titled from
 * Animal_Heading, with a back button and a lower ad band, driven by touch or keypad.
 * mCurrentItemSelected holds keypad focus: -1 is the back button, 0 to LIST_ITEM_NO-1 a row, and
 * LIST_ITEM_NO the lower ad. keyPressed moves that focus and scrolls the ListItemContainer, and
 * paint outlines it. listItemPressed, the callback each ListItem is built with, opens a DrawAnimal
 * for the chosen row.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.general.ListItem;
import com.syradex.general.ListItemContainer;
import com.syradex.general.MainMenu;
import com.syradex.utilities.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimalListCanvas extends Canvas implements Button.CallBack,ListItem.Callback
{
	/**
	 * The array length doubles as the focus index of the lower ad, one past the last row.
	 */
	ListItem listAnimal[]=new ListItem[AppProperty.LIST_ITEM_NO];
	ListItemContainer mAnimalContainer;
	Button mBackButton;
	Image mBackGround=GeneralFunction.createImage("general/bg.png");
	Image mListIcon=GeneralFunction.createImage("list/listicon.png");
	/**
	 * Starting at -1 puts keypad focus on the back button first.
	 */
	int mCurrentItemSelected=-1;
	public AnimalListCanvas() 
	{
		setFullScreenMode(true);
		
		mBackButton=new Button(GeneralFunction.createImage("list/back.png"), 260, -1, 1 ,AnimalListCanvas.this);
		
		mAnimalContainer=new ListItemContainer(0, 50);
		// Each row's index i is both its position and the id later handed to listItemPressed.
		for(int i=0;i<listAnimal.length;i++)
		{
			listAnimal[i]=new ListItem("/list/cel_icons/"+"Mehndi for Hands"+".png",AppProperty.Animal_Heading[i], i,AnimalListCanvas.this);
			mAnimalContainer.addListItem(listAnimal[i]);
		}
		
	}
	
	@Override
	protected void showNotify() 
	{
		super.showNotify();
		WMidlet.mWMidlet.unRegisterForUp();
		// Registers a repaint callback for the lower ad and drops the upper one, matching the
		// lower ad band this screen can focus.
		WMidlet.mWMidlet.registerForDown(new WMidlet.CallBack() 
		{
					
					public void callRepaint(int xcord, int ycord, int width, int height) 
					{
						AnimalListCanvas.this.repaint(xcord, ycord, width, height);
					}
		});
	}
	
	@Override
	protected void hideNotify() 
	{
		super.hideNotify();
	}
	
	protected void DrawingForKeypad(Graphics g1)
	{
		// The back button outline is inset: it starts 5 px below the button's top and is 10 px
		// shorter.
		if(mCurrentItemSelected==-1)
		{
			g1.drawRect(mBackButton.getX(),mBackButton.getY()+5, mBackButton.getWidth(), mBackButton.getHeight()-10);
		}
		else 
		if(mCurrentItemSelected==AppProperty.LIST_ITEM_NO)
		{
			// Without a loaded lower ad image, a fixed 45 px band starting 40 px above the bottom
			// edge is outlined instead.
			if(WMidlet.mAdDownImage!=null)
			g1.drawRect(0, getHeight()-WMidlet.mAdDownImage.getHeight()-5, getWidth(), WMidlet.mAdDownImage.getHeight());
			else
				g1.drawRect(0, getHeight()-40,getWidth(),45);
		}
		else
		g1.drawRect(listAnimal[mCurrentItemSelected].getXCordi(), listAnimal[mCurrentItemSelected].getYCordi(),getWidth()-2 ,ListItem.ITEM_HEIGHT);
	}
	
	protected void paint(Graphics g)
	{
		// Draw order sets stacking: the list icon is drawn at the origin after the list, so it
		// covers rows scrolled under the top, and the ad is drawn last over everything.
		g.drawImage(mBackGround, 0, 0, 0);
		mAnimalContainer.paint(g);
		g.drawImage(mListIcon, 0, 0, 0);
		
		mBackButton.paint(g);
		
		if(AppProperty.KEY_PRESS_ACTIVE)
		{
			g.setColor(0xFFFFFF);
			DrawingForKeypad(g);
		}
		
		WMidlet.mWMidlet.paintAd(g);
	}
	
	
	public void AreaToRepaint(int xcord, int ycord, int width, int height)
	{
		repaint(xcord, ycord, width, height);
		repaint();
	}
	
	public void ButtonClicked(int buttonid) 
	{
		WMidlet.mWMidlet.StartMainMenu();
	}
	
	public void pointerPressed(int x, int y)
	{
		mAnimalContainer.pointerPressed(x, y);
		// Here the back button swaps in a new MainMenu directly, while the keypad path goes
		// through ButtonClicked.
		if(mBackButton.pointerPressed(x, y))
		{
			WMidlet.mDisplay.setCurrent(new MainMenu());
		}
		WMidlet.mWMidlet.AdClicked(x, y);
		repaint();
	}
	
	protected void keyPressed(int keyCode) 
	{
		super.keyPressed(keyCode);
		switch (keyCode)
		{
		
		case -1:
			// Moving before the back button wraps to the lower ad and scrolls the container so the
			// last row ends 40 px above the bottom edge.
			if(mCurrentItemSelected==-1)
			{
			mCurrentItemSelected=mAnimalContainer.getSize();
			mAnimalContainer.setYCordi(getHeight()-(ListItem.ITEM_HEIGHT*mAnimalContainer.getSize())-40);
			}
			else
			if(mCurrentItemSelected==0)
			{
				mCurrentItemSelected=-1;
				mAnimalContainer.setYCordi(50);
			}
			else
			{
				mCurrentItemSelected--;
				// The list shifts down one row height only once the new row lies more than two row
				// heights above getLastYCordi, so focus moves a little before the list scrolls.
				if(-listAnimal[mCurrentItemSelected].getYCordi()+mAnimalContainer.getLastYCordi()>(ListItem.ITEM_HEIGHT)*2)
				mAnimalContainer.setYCordi(mAnimalContainer.getYCordi()+ListItem.ITEM_HEIGHT);		
			}
		break;
				
		case -2:
		{
			// Past the lower ad, focus wraps to the back button and scrolling resets; from the
			// last row it steps onto the ad without scrolling.
			if(mCurrentItemSelected==listAnimal.length)
			{
				mCurrentItemSelected=-1;
				mAnimalContainer.setYCordi(50);
			}
			else
			if(mCurrentItemSelected==listAnimal.length-1)
			{
				mCurrentItemSelected++;
			}
			else
			{
				mCurrentItemSelected++;
				// When the new row is three or more row heights below the container's y, the list
				// scrolls up one row so the focused row stays in view.
				if(-mAnimalContainer.mYCordi+listAnimal[mCurrentItemSelected].getYCordi()>=3*ListItem.ITEM_HEIGHT)
				mAnimalContainer.setYCordi((mAnimalContainer.getYCordi()-ListItem.ITEM_HEIGHT));
			}
		}
		break;
		
		case -5:
		{
			if(mCurrentItemSelected==-1)
			ButtonClicked(1);
			else
			if(mCurrentItemSelected<mAnimalContainer.getSize())
			{
				listItemPressed(mCurrentItemSelected);
			}
			else
				if(mCurrentItemSelected==mAnimalContainer.getSize())
				{
					WMidlet.mWMidlet.adDownClicked();
				}
		}
		break;
		
		default:
			
			break;
		}		
		repaint();
	}
	
	public void pointerReleased(int x, int y) 
	{
		super.pointerReleased(x, y);
		mAnimalContainer.pointerReleased(x,y);
		repaint();
	}
	public void pointerDragged(int x, int y) 
	{
		super.pointerDragged(x, y);
		mAnimalContainer.pointerDragged(x,y);
		repaint();
	}
	
	public void listItemPressed(int id) 
	{
		// Passes this row's LIST_ITEM entry and its index, which DrawAnimal uses to look up
		// IMAGE_LENGHT.
		WMidlet.mDisplay.setCurrent(new DrawAnimal(AppProperty.LIST_ITEM[id], id));
	}
	
}
