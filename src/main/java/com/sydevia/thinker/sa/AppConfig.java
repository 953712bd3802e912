/*
 * Static settings read at runtime. buildType and homeStyle are mutable public fields, while the
 * server and the file server share one host and port through constants.
 */
package com.sydevia.thinker.sa;

/**
 * Build-time settings and the default server addresses (this machine).
 */
public class AppConfig {
	
	// 101 wipes the stored preferences on the upgrade to database version 10
	public static int buildType = 0;
	
	// 0 is the standard home layout, any other value the alternative one
	public static int homeStyle = 0;
	
	public static final String SERVER_IP = "127.0.0.1";
	public static final int SERVER_PORT = 18620;
	
	public static final String FILE_SERVER_IP = SERVER_IP;
	public static final int FILE_PORT = SERVER_PORT;
}
