/*
 * A process-wide holder of login fields. takeSession copies uid, nick name and header from
 * UserSession.current and marks the state as logged in, leaving operate unchanged.
 */
package com.sydevia.thinker.sa.g.clicks;

import com.sydevia.thinker.sa.account.UserSession;

/**
 * Login state of the detail process, copied by JtDetail from the first detail intent.
 */
public class AppState {
	public static AppState instance = new AppState();

	public long uid = 0;
	public boolean isLogin = false;
	public String nickName = null;
	public String header = null;
	public boolean operate = false;

	/**
	 * Takes the session of a login made in this process.
	 */
	public void takeSession() {
		isLogin = true;
		uid = UserSession.current.getUid();
		nickName = UserSession.current.getNickName();
		header = UserSession.current.getHeader();
	}
}
