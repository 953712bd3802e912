/*
 * Keeps one ServerSync for the whole process, created when the class loads, as the current
 * session.
 */
package com.sydevia.thinker.sa.account;

import com.sydevia.thinker.sa.service.sync.ServerSync;

/**
 * Holds the session of the user of this app.
 */
public class UserSession {
	public static final ServerSync current = new ServerSync();
}
