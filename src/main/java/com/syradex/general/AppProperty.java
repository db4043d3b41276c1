package com.syradex.general;

import com.syradex.main.WMidlet;

public class AppProperty {

    public static int SCREEN_WIDTH = 240; //Screen Width
    public static int SCREEN_HEIGHT = 320; //Screen Height
    public static String MORE_APP_LINK = //Your More Apps Link on ovi Store
            "http://store.ovi.com/publisher/SamplePublisher";
    public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/SamplePage/100000000000000";
    public static int ABOUT_TEXT_COLOR = 0x00000000; //Text Color in About Screen
    //Vendor Name from the MIDlet-Vendor property
    public static String VENDOR_NAME = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor"); 
    public static boolean KEY_PRESS_ACTIVE = true; //Activate Key Pressing Process
    /**
     * Holds eight entries, one per list item, matching LIST_ITEM_NO.
     */
    public static int IMAGE_LENGHT[]={12,8,7,6,16,5,4,14}; //Lenght of Images
    public static int LIST_ITEM_HEIGHT = 70; //Height of List Item
    /**
     * Keep equal to the lengths of LIST_ITEM, Animal_Heading and IMAGE_LENGHT.
     */
    public static int LIST_ITEM_NO = 8; //No of List Items
    public static String[] LIST_ITEM = { //List Item
        "Butterfly 1", "Butterfly 2", "Butterfly 3", "Butterfly 4",
        "Butterfly 5", "Butterfly 6", "Butterfly 7", "Butterfly 8"
    };
    public static String[] Animal_Heading = {//Heading for each item
        "Butterfly 1", "Butterfly 2", "Butterfly 3", "Butterfly 4",
        "Butterfly 5", "Butterfly 6", "Butterfly 7", "Butterfly 8"
    };
}
