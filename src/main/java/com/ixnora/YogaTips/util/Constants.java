package com.ixnora.YogaTips.util;

public class Constants {

	/** How many times a pose page has been opened since the app started. */
	public static int countToShowInterstitial = 0;
}
