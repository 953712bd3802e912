/*
 * Static colour blending and lenient number parsing.
 */
package com.sydevia.thinker.sa.util;

/**
 * Blends two ARGB colours; also parses the numbers of push payloads.
 */
public class ColorEvaluator {
	
	// fraction 0 gives from, 1 gives to
	public static int evaluate(float fraction, int from, int to){
		// Alpha uses >>> so a colour with the top bit set, such as 0xff000000, gives 255 and not a
		// negative value. Each channel moves linearly: from 0x00 to 0xff at 0.5 gives 0 +
		// (int)(255 * 0.5) = 127.
		int a = (from >>> 24) + (int)(((to >>> 24) - (from >>> 24)) * fraction);
		int r = ((from >> 16) & 0xff) + (int)((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
		int g = ((from >> 8) & 0xff) + (int)((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
		int b = (from & 0xff) + (int)(((to & 0xff) - (from & 0xff)) * fraction);
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
	
	// 0 when the text is no number
	public static int toInt(String s){
		try{
			// A null string (through trim's NullPointerException), blanks around digits are fine,
			// but text or a value out of int range gives 0.
			return Integer.parseInt(s.trim());
		}catch(Exception ex){
			return 0;
		}
	}
	
	public static long toLong(String s){
		try{
			return Long.parseLong(s.trim());
		}catch(Exception ex){
			return 0;
		}
	}
}
