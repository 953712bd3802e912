/*
 * Loads the briefNative library once and exposes native byte-array encode and decode through one
 * shared instance.
 */
package com.sydevia.thinker.sa.interact;

public class CPCrypt {	
	static{
		System.loadLibrary("briefNative");
	}
	static public  CPCrypt instance = new CPCrypt();
	private CPCrypt(){
		
	}
	
	public native byte[] nativeEncode(byte[] source,String key,double factor);	
	public native byte[] nativeDecode(byte[] source, String key,double factor);
	
}
