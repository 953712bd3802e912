/*
 * Static helpers that read the device clock in the default time zone.
 */
package com.sydevia.thinker.sa.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers on the device clock.
 */
public class TimeUtil {
	
	// "MM-dd HH:mm" of the given time in milliseconds
	public static String format(long millis){
		// Uses the default time zone, so 0 ms in a UTC+8 zone gives 01-01 08:00.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
	}
	
	public static int getHour(){
		// 24-hour value, 0 to 23.
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}
	
	public static int getMinute(){
		return Calendar.getInstance().get(Calendar.MINUTE);
	}
}
