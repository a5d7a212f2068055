/*
 * Holds ad unit ids and switches as mutable public static strings read by the ad code;
 * AdNew.InitAds uses ADMOB_BANNER as its banner unit id.
 */
package com.google.ads.searchads;

public class AdConst {
	
	public static String ADMOB_BANNER = "YOUR_ADMOB_BANNER_ID";
	public static String ADMOB_FULL = "YOUR_ADMOB_FULL_ID";
	
	public static String INMOBI_BANNER = 	"YOUR_INMOBI_BANNER_ID";
	public static String INMOBI_FULL = 		"YOUR_INMOBI_FULL_ID";
	
	public static String MOPUB_BANNER= 		"YOUR_MOPUB_BANNER_ID";
	public static String MOPUB_FULL= 		"YOUR_MOPUB_FULL_ID";
	
	public static String MMEDIA_BANNER= 	"YOUR_MMEDIA_BANNER_ID";
	public static String MMEDIA_FULL= 		"YOUR_MMEDIA_FULL_ID";
	
	public static String MOBILECORE_FULL =	"YOUR_MOBILECORE_FULL_ID";
		
	public static String ANALYTICS_ID = 	"YOUR_ANALYTICS_ID";
	
	
	/**
	 * The switches and BANNER_POS hold the text "true" or "false" rather than boolean values.
	 */
	public static String BANNER_SWITCH = 	"false";
	public static String FULL_SWITCH =		"false";
	public static String ANALYTICS_SWITCH = "true";
	
	public static String BANNER_POS =		"false";
}
