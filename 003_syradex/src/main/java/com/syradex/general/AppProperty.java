/*
 * Static, app-wide settings: screen size defaults, outbound links, an about-text colour, a
 * key-press flag, the vendor name, list row height and count, and three parallel eight-entry
 * arrays for a list of names with image lengths and headings.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;

public class AppProperty {
	public static int SCREEN_WIDTH 	= 240;
	public static int SCREEN_HEIGHT = 320;
	public static String MORE_APP_LINK = "http://store.ovi.com/publisher/BluefinStudio";
	public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/BluefinStudio/000000000000000";
	public static int ABOUT_TEXT_COLOR = 0;//rgb
	/**
	 * Read once when the class initializes, from WMidlet.mWMidlet, so WMidlet.mWMidlet must
	 * already be assigned before any code first touches AppProperty.
	 */
	public static String VENDOR_NAME = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
	public static boolean KEY_PRESS_ACTIVE = false;
	public static int IMAGE_LENGHT[] = 	{18,15,18,19,15,20,19,17};
	public static int LIST_ITEM_HEIGHT  = 70;
	
	/**
	 * IMAGE_LENGHT, LIST_ITEM and Animal_Heading each hold eight entries, matching this count, so
	 * adding or removing an item means changing all four together.
	 */
	public static int LIST_ITEM_NO = 8; 

	public static String LIST_ITEM[] = {"Angelina",                      
										"Barack Obama",                  
										"Beyonce",                       
										"Bob Marley",                    
										"Brad Pitt",                     
										"Cameron Diaz",                  
										"Cristiano Ronaldo",
										"Eminem"                                                     
										};
										
	/**
	 * Indexed like LIST_ITEM; some entries are the fuller form of the short label at the same
	 * index.
	 */
	public static String Animal_Heading[] = 	{"Angelina Jolly",                      
												 "Barack Obama",                  
												 "Beyonce Nails",                       
												 "Bob Marley",                    
												 "Brad Pitt",                     
												 "Cameron Diaz",                  
													"Cristiano Ronaldo",
													"Eminem"                                                     
													};
	
}
