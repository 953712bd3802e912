/*
 * Holds the logged-in user in memory and restores it on construction from PrefsStore, where a
 * saved temporary uid above zero counts as logged in. The name, header and follow flag come from
 * whichever platform logged in last. setUser saves the new uid, and logout saves -1 so the next
 * construction finds no session. The comment count and the new-notice flag live only in memory.
 */
package com.sydevia.thinker.sa.service.sync;

import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.thirdsdk.Platform;

/**
 * The login session and what the server told about the user. The uid is kept in PrefsStore
 * (the temporary user id), so a session outlives a restart; a restored session takes the name,
 * header and follow flag that the last login kept for its platform.
 */
public class ServerSync {
	
	private long uid;
	private String nickName;
	private String header;
	private boolean active;
	private boolean followed;
	private long displayMode;
	private int commentCount;
	private boolean newNotice;
	
	public ServerSync(){
		PrefsStore prefs = PrefsStore.instance;
		long saved = prefs.getTmpUserId();
		if(saved > 0){
			uid = saved;
			// This is the default when the last-login value matches no platform: the user then
			// counts as following and active, with no name or header.
			followed = true;
			// The profile the last login kept for its platform
			int last = prefs.getLastLogin();
			if(last == Platform.WEIBO.userType){
				nickName = prefs.getSinaNickName();
				header = prefs.getSinaIcon();
				followed = prefs.isSinaFollow();
			}else if(last == Platform.QQ.userType){
				nickName = prefs.getTxNName();
				header = prefs.getTxIcon();
				followed = prefs.isTxFollow();
			}else if(last == Platform.WEIXIN.userType){
				nickName = prefs.getWxNName();
				header = prefs.getWxIcon();
				followed = prefs.isWxFollow();
			}
			// On restore, active mirrors the follow flag, just as LoginRequest passes isFollow for
			// both.
			active = followed;
		}
	}
	
	// Clears the session and its saved state
	public static void reset(){
		UserSession.current.logout();
	}
	
	public boolean isLoggedIn(){
		return uid > 0;
	}
	
	public boolean isActive(){
		return active;
	}
	
	public boolean hasFollowed(){
		return followed;
	}
	
	public long getDisplayMode(){
		return displayMode;
	}
	
	public int getCommentCount(){
		return commentCount;
	}
	
	public void setCommentCount(int c){
		commentCount = c;
	}
	
	public boolean hasNewNotice(){
		return newNotice;
	}
	
	public void setNewNotice(boolean n){
		newNotice = n;
	}
	
	public void clearNewNotice(){
		newNotice = false;
	}
	
	// 0 when logged out
	public long getUid(){
		return uid;
	}
	
	public String getNickName(){
		return nickName;
	}
	
	public String getHeader(){
		return header;
	}
	
	public void setUser(long uid, String nickName, String header, boolean active, boolean followed){
		this.uid = uid;
		this.nickName = nickName;
		this.header = header;
		this.active = active;
		this.followed = followed;
		// Only the uid is saved here; LoginRequest saves the name, header and follow flag per
		// platform.
		PrefsStore.instance.saveTmpUserId(uid);
	}
	
	public void setFollowed(boolean f){
		followed = f;
	}
	
	public void logout(){
		uid = 0;
		nickName = null;
		header = null;
		active = false;
		followed = false;
		commentCount = 0;
		newNotice = false;
		// -1 fails the saved > 0 test, so a restart after logout leaves uid at 0 and isLoggedIn
		// false.
		PrefsStore.instance.saveTmpUserId(-1);
	}
}
