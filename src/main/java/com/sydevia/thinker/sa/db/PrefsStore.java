/*
 * Wraps one private SharedPreferences file with typed save and get pairs. It holds profiles and
 * tokens for the sina, wx and tx accounts, server addresses, start page and category settings,
 * counters keyed per uid, and several timestamps. Each save opens an Editor, puts its values and
 * calls commit, which writes on the calling thread before returning, so a group of puts lands
 * together. Each getter supplies its own default for an absent key, and these differ from key to
 * key (0, -1, null, an empty string or an AppConfig constant), so callers must test the sentinel
 * that matches.
 */
package com.sydevia.thinker.sa.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sydevia.thinker.sa.AppConfig;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.model.CategoryInfo;
import com.sydevia.thinker.sa.model.LocationInfo;
import com.sydevia.thinker.sa.model.StartPageInfo;
import com.sydevia.thinker.sa.model.SysCounts;

public class PrefsStore {
    
	/**
	 * Created when the class is first loaded, which relies on JtApplication.getContext() returning
	 * a usable context at that moment.
	 */
	public static PrefsStore instance = new PrefsStore();
	
	private SharedPreferences prefs;
	
	private PrefsStore(){
		prefs = JtApplication.getContext().getSharedPreferences("jt_storeage", Context.MODE_PRIVATE);
	}
	
	/**
	 * Only the sina and start page keys are named here; the wx and tx methods spell their keys
	 * inline. Renaming a key means editing every save and get method that spells it.
	 */
	private final String sinaNickNameKey = "sina_nick_name";
	private final String sinaDescKey = "sina_desc";
	private final String sinaIconKey = "sina_icon";
	private final String sinaUidKey = "sina_uid"; 
	private final String sinaIdKey = "sina_id";
	private final String sinaIsFollowKey = "sina_is_follow";
	private final String lastLoginKey = "last_login";
	private final String sinaTokenKey = "sina_token";
	private final String sinaExpireKey = "sina_expire";
	private final String sinaContentStatusKey = "sina_content_status";
	private final String sinaCommentStatusKey = "sina_comment_status";
	private final String tmpUserIdKey = "TmpUserId";
	private final String hasShowFirstSplashKey = "hasShowFirstSplash";
	private final String startPageVerKey = "start_page_ver";
	private final String startPageLimitTimeKey = "start_page_limit_time";
	private final String startPageBackColorKey = "start_page_backcolor";
	private final String startPageBackImageKey = "start_page_back_image";
	private final String startPageImageKey = "start_page_image";
	private final String startPageStayTimeKey = "start_page_stay_time";
	
	@SuppressLint("CommitPrefEdits")
	public void saveSinaUser(long uid, String id, String nickName, String desc, String icon, int contentStatus, int commentStatus, boolean follow){
		Editor editor = prefs.edit();
		editor.putLong(sinaUidKey, uid);
		editor.putString(sinaNickNameKey, nickName);
		editor.putString(sinaDescKey, desc);
		editor.putString(sinaIconKey, icon);
		editor.putString(sinaIdKey, id);
		editor.putInt(sinaContentStatusKey, contentStatus);
		editor.putInt(sinaCommentStatusKey, commentStatus);
		editor.putBoolean(sinaIsFollowKey, follow);
		editor.commit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveWxUser(long uid, String id, String nickName, String desc, String icon, int contentStatus, int commentStatus, boolean follow){
		Editor editor = prefs.edit();
		// This key begins with "wv_" while the other fields use "wx_"; getWxUid reads the same
		// key, so the two must change together.
		editor.putLong("wv_uid", uid);
		editor.putString("wx_id", id);
		editor.putString("wx_n_name", nickName);
		editor.putString("wx_desc", desc);
		editor.putString("wx_icon", icon);
		editor.putInt("wx_content_status", contentStatus);
		editor.putInt("wx_comment_status", commentStatus);
		editor.putBoolean("wx_is_follow", follow);
		editor.commit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveTxUser(long uid, String id, String nickName, String desc, String icon, int contentStatus, int commentStatus, boolean follow){
		Editor editor = prefs.edit();
		editor.putLong("tx_uid", uid);
		editor.putString("tx_id", id);
		editor.putString("tx_n_name", nickName);
		editor.putString("tx_desc", desc);
		editor.putString("tx_icon", icon);
		editor.putInt("tx_content_status", contentStatus);
		editor.putInt("tx_comment_status", commentStatus);
		editor.putBoolean("tx_is_follow", follow);
		editor.commit();
	}

	@SuppressLint("CommitPrefEdits")
	public void saveSinaToken(String token, long expire){
		Editor editor = prefs.edit();
		editor.putString(sinaTokenKey, token);
		editor.putLong(sinaExpireKey, expire);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void updateSinaProfile(String nick, String desc){
		Editor editor = prefs.edit();
		if(nick != null && nick.length() > 0){
			editor.putString(sinaNickNameKey, nick);
		}
		if(desc != null && desc.length() > 0){
			editor.putString(sinaDescKey, desc);
		}
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void updateWxProfile(String nick, String desc){
		Editor editor = prefs.edit();
		if(nick != null && nick.length() > 0){
			editor.putString("wx_n_name", nick);
		}
		if(desc != null && desc.length() > 0){
			editor.putString("wx_desc", desc);
		}
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void updateTxProfile(String nick, String desc){
		Editor editor = prefs.edit();
		if(nick != null && nick.length() > 0){
			editor.putString("tx_n_name", nick);
		}
		if(desc != null && desc.length() > 0){
			editor.putString("tx_desc", desc);
		}
		editor.commit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveSinaStatus(int contentStatus, int commentStatus){
		Editor editor = prefs.edit();
		editor.putInt(sinaContentStatusKey, contentStatus);
		editor.putInt(sinaCommentStatusKey, commentStatus);
		editor.commit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveWxStatus(int contentStatus, int commentStatus){
		Editor editor = prefs.edit();
		editor.putInt("wx_content_status", contentStatus);
		editor.putInt("wx_comment_status", commentStatus);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void saveTxStatus(int contentStatus, int commentStatus){
		Editor editor = prefs.edit();
		editor.putInt("tx_content_status", contentStatus);
		editor.putInt("tx_comment_status", commentStatus);
		editor.commit();
	}

	@SuppressLint("CommitPrefEdits")
	public void saveLastLogin(int status){
		Editor editor = prefs.edit();
		editor.putInt(lastLoginKey, status);
		editor.commit();
	}
	
	/**
	 * Returns 0 until saveLastLogin has stored a value.
	 */
	public int getLastLogin(){
		return prefs.getInt(lastLoginKey, 0);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveWebFontSize(int size){
		Editor editor = prefs.edit();
		editor.putInt("web_font_size", size);
		editor.commit();
	}
	
	public int getWebFontSize(){
		// Defaults to 1, not 0, when no size has been saved.
		return prefs.getInt("web_font_size", 1);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveNewLastRefreshTime(){
		Editor editor = prefs.edit();
		editor.putLong("new_last_refresh_time", System.currentTimeMillis());
		editor.commit();
	}
	
	public long getNewLastRefreshTime(){
		return prefs.getLong("new_last_refresh_time", 0);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveLastMax(long maxId, int feedType){
		Editor editor = prefs.edit();
		// One key per feed type, for example "last_max_7" for type 7.
		editor.putLong("last_max_" + feedType, maxId);
		editor.commit();
	}
	
	/**
	 * A feed type that was never saved reads as 0.
	 */
	public long getLastMax(int feedType){
		return prefs.getLong("last_max_" + feedType, 0);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveLastClearTime(){
		Editor editor = prefs.edit();
		editor.putLong("last_clear_time", System.currentTimeMillis());
		editor.commit();
	}
	
	public long getLastClearTime(){
		return prefs.getLong("last_clear_time", 0);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveHomeTitleSeq(String seq){
		Editor editor = prefs.edit();
		editor.putString("home_title_seq", seq);
		editor.commit();
	}
	
	// Comma separated list of at least two ids; an invalid entry drops the stored value
	public int[] getHomeTitleSeq(){
		int[] seq = null;
		String seqs = prefs.getString("home_title_seq", null);
		if(seqs == null)
			return seq;
		// split drops trailing empty strings, so "3,1," gives {3,1}, while "3" alone gives one
		// element and returns null without removing the stored value.
		String[] slist = seqs.split(",");
		if(slist == null || slist.length < 2)
			return seq;
		seq = new int[slist.length];
		boolean valid = true;
		for(int i=0; i<slist.length; i++){
			// -1 doubles as the failure marker, so a stored entry "-1" is rejected just like text
			// that is not a number.
			int id = -1;
			try{
				// Any parse failure is swallowed and leaves id at -1. An entry with spaces such as
				// " 2", or an empty first entry as in ",3", fails this way.
				id = Integer.parseInt(slist[i]);
			}catch(Exception ex){}
			if(id == -1){
				valid = false;
				break;
			}
			seq[i] = id;
		}
		if(!valid){
			seq = null;
			// Removal happens only for an entry that is not a valid number; a missing or
			// one-element value is left in place.
			prefs.edit().remove("home_title_seq").commit();
		}
		return seq;
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveAppStartTime(){
		Editor editor = prefs.edit();
		editor.putLong("app_start_time", System.currentTimeMillis());
		editor.commit();
	}
	
	public long getAppStartTime(){
		// The -1 default tells "never saved" apart from any real timestamp.
		return prefs.getLong("app_start_time", -1);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void incrementBackStartCount(){
		int count = prefs.getInt("back_start_count", 0);
		Editor editor = prefs.edit();
		editor.putInt("back_start_count", ++count);
		editor.commit();
	}
	
	public int getBackStartCount(){
		return prefs.getInt("back_start_count", 0);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void removeBackStartCount(){
		Editor editor = prefs.edit();
		editor.remove("back_start_count");
		editor.commit();
	}

	@SuppressLint("CommitPrefEdits")
	public void markFirstSplashShown(){
		Editor editor = prefs.edit();
		editor.putBoolean(hasShowFirstSplashKey, true);
		editor.commit();
	}
	
	public boolean isFirstSplashShown(){
		// Stays false until markFirstSplashShown runs, and clearAll makes it false again.
		return prefs.getBoolean(hasShowFirstSplashKey, false);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveFileServer(String ip, int port){
		Editor editor = prefs.edit();
		editor.putString("file_server", ip);
		editor.putInt("file_port", port);
		editor.commit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveServer(String ip, int port){
		Editor editor = prefs.edit();
		editor.putString("server_ip", ip);
		editor.putInt("server_port", port);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void removeServer(){
		Editor editor = prefs.edit();
		editor.remove("server_ip");
		editor.remove("server_port");
		editor.commit();
	}

	@SuppressLint("CommitPrefEdits")
	public void saveTmpUserId(long uid){
		Editor editor = prefs.edit();
		editor.putLong(tmpUserIdKey, uid);
		editor.commit();
	}
	
	/**
	 * Reads the same key with the same -1 default as getTmpUserId, so the two always return the
	 * same value.
	 */
	public long getTmpUserIdAlt(){
		return prefs.getLong(tmpUserIdKey, -1);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveStartPage(StartPageInfo info){
		Editor editor = prefs.edit();
		editor.putLong(startPageVerKey, info.version);
		editor.putLong(startPageLimitTimeKey, info.limitTime);
		editor.putInt(startPageBackColorKey, info.backColor);
		editor.putString(startPageBackImageKey, info.backImage);
		editor.putString(startPageImageKey, info.image);
		editor.putInt(startPageStayTimeKey, info.stayTime);
		editor.commit();
	}

	@SuppressLint("CommitPrefEdits")
	public void clearStartPage(){
		Editor editor = prefs.edit();
		editor.remove(startPageVerKey);
		editor.remove(startPageLimitTimeKey);
		editor.remove(startPageBackColorKey);
		editor.remove(startPageBackImageKey);
		editor.remove(startPageImageKey);
		editor.remove(startPageStayTimeKey);
		editor.commit();
	}
	
	/**
	 * The version acts as a presence flag. When it is 0 or missing, the other fields are not read
	 * and keep StartPageInfo's own initial values. When it is, say, 5, all fields are loaded, and
	 * a missing back color reads as -1.
	 */
	public StartPageInfo getStartPage(){
		StartPageInfo info = new StartPageInfo();
		info.version = prefs.getLong(startPageVerKey, 0);
		if(info.version > 0){
			info.limitTime = prefs.getLong(startPageLimitTimeKey, 0);
			info.backColor = prefs.getInt(startPageBackColorKey, -1);
			info.backImage = prefs.getString(startPageBackImageKey, null);
			info.image = prefs.getString(startPageImageKey, null);
			info.stayTime = prefs.getInt(startPageStayTimeKey, 0);
		}
		return info;
	}
	public long getStartPageVer(){
		return prefs.getLong(startPageVerKey, 0);
	}
	@SuppressLint("CommitPrefEdits")
	public void saveFirstCategory(CategoryInfo info){
		Editor editor = prefs.edit();
		editor.putLong("first_category_ver", info.version);
		editor.putInt("first_category_from_h", info.fromHour);
		editor.putInt("first_category_from_m", info.fromMinute);
		editor.putInt("first_category_to_h", info.toHour);
		editor.putInt("first_category_to_m", info.toMinute);
		editor.putInt("first_category_title", info.tabIndex);
		editor.commit();
	}
	public CategoryInfo getFirstCategory(){
		CategoryInfo info = new CategoryInfo();
		// Every field defaults to -1 except tabIndex, which defaults to 0.
		info.version = prefs.getLong("first_category_ver", -1);
		info.fromHour = prefs.getInt("first_category_from_h", -1);
		info.fromMinute = prefs.getInt("first_category_from_m", -1);
		info.toHour = prefs.getInt("first_category_to_h", -1);
		info.toMinute = prefs.getInt("first_category_to_m", -1);
		info.tabIndex = prefs.getInt("first_category_title", 0);
		return info;
	}

	@SuppressLint("CommitPrefEdits")
	public void saveHomePageFirstPage(int p){
		Editor editor = prefs.edit();
		editor.putInt("home_page_first_page", p);
		editor.commit();
	}
	
	public int getHomePageFirstPage(){
		// -1 means no page has been saved.
		return prefs.getInt("home_page_first_page", -1);
	}
	// Negative values leave the stored count untouched
	@SuppressLint("CommitPrefEdits")
	public void saveSysCounts(long uid, int up, int comment, int fans, int notify, int feedback){
		Editor editor = prefs.edit();
		// The uid is appended straight to each key, so uid 42 gives "sys_up_count42"; each user's
		// counts are kept apart.
		if(up>=0){
			editor.putInt("sys_up_count" + uid, up);
		}
		if(comment >= 0){
			editor.putInt("sys_comment_count" + uid, comment);
		}
		if(fans >= 0){
			editor.putInt("sys_fans_count" + uid, fans);
		}
		if(notify >= 0){
			editor.putInt("sys_notify_count" + uid, notify);
		}
		if(feedback >= 0){
			// Stored as a boolean. Only 1 becomes true; 0, 2 or any other non-negative value
			// becomes false.
			editor.putBoolean("sys_have_feedback" + uid, feedback == 1);
		}
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void removeSysUpCount(long uid){
		Editor editor = prefs.edit();
		editor.remove("sys_up_count" + uid);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void removeSysCommentCount(long uid){
		Editor editor = prefs.edit();
		editor.remove("sys_comment_count" + uid);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void removeSysFansCount(long uid){
		Editor editor = prefs.edit();
		editor.remove("sys_fans_count" + uid);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void removeSysHaveFeedback(long uid){
		Editor editor = prefs.edit();
		editor.remove("sys_have_feedback" + uid);
		editor.commit();
	}
	/**
	 * Absent counts read as 0 and feedback as false, which is what the remove methods leave
	 * behind.
	 */
	public SysCounts getSysCounts(long uid){
		SysCounts counts = new SysCounts();
		counts.upCount = prefs.getInt("sys_up_count" + uid, 0);
		counts.commentCount = prefs.getInt("sys_comment_count" + uid, 0);
		counts.fansCount = prefs.getInt("sys_fans_count" + uid, 0);
		counts.notifyCount = prefs.getInt("sys_notify_count" + uid, 0);
		counts.haveFeedback = prefs.getBoolean("sys_have_feedback" + uid, false);
		return counts;
	}

	/**
	 * Sina nickname and description default to an empty string, while getWxNName and getTxNName
	 * default to null, so a null check alone does not cover every account.
	 */
	public String getSinaNickName(){
		return prefs.getString(sinaNickNameKey, "");
	}
	public String getSinaDesc(){
		return prefs.getString(sinaDescKey, "");
	}
	public String getSinaIconUrl(){
		// Reads the same key with the same null default as getSinaIcon.
		return prefs.getString(sinaIconKey, null);
	}

	public long getSinaUid(){
		// -1 means no sina user has been saved.
		return prefs.getLong(sinaUidKey, -1);
	}
	public String getTxId(){
		return prefs.getString("tx_id", null);
	}
	public String getWxId(){
		return prefs.getString("wx_id", null);
	}
	public long getWxUid() {
		return prefs.getLong("wv_uid", -1);
	}
	public long getTxUid(){
		return prefs.getLong("tx_uid", -1);
	}
	public int getSinaContentStatus(){
		return prefs.getInt(sinaContentStatusKey, 0);
	}
	public int getSinaCommentStatus(){
		return prefs.getInt(sinaCommentStatusKey, 0);
	}
	public boolean isSinaFollow(){
		return prefs.getBoolean(sinaIsFollowKey, false);
	}

	public String getSinaIcon(){
		return prefs.getString(sinaIconKey, null);
	}
	public String getWxIcon(){
		return prefs.getString("wx_icon", null);
	}
	public String getTxIcon(){
		return prefs.getString("tx_icon", null);
	}
	public String getWxNName(){
		return prefs.getString("wx_n_name", null);
	}
	public String getTxNName(){
		return prefs.getString("tx_n_name", null);
	}
	public String getWxDesc(){
		return prefs.getString("wx_desc", "");
	}
	public String getTxDesc(){
		return prefs.getString("tx_desc", "");
	}
	public int getWxContentStatus(){
		return prefs.getInt("wx_content_status", 0);
	}
	public int getTxContentStatus() {
		return prefs.getInt("tx_content_status", 0);
	}
	public int getWxCommentStatus(){
		return prefs.getInt("wx_comment_status", 0);
	}
	public int getTxCommentStatus(){
		return prefs.getInt("tx_comment_status", 0);
	}
	public boolean isWxFollow(){
		return prefs.getBoolean("wx_is_follow", false);
	}
	public boolean isTxFollow(){
		return prefs.getBoolean("tx_is_follow", false);
	}
	@SuppressLint("CommitPrefEdits")
	public void saveJpushId(String jId){
		Editor editor = prefs.edit();
		editor.putString("jpush_id", jId);
		editor.commit();
	}
	public String getJpushId(){
		return prefs.getString("jpush_id", null);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveTxToken(String token, String exTime){
		Editor editor = prefs.edit();
		editor.putString("tx_token", token);
		editor.putString("tx_ex_time", exTime);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void saveWxToken(String token, String exTime, String refresh){
		Editor editor = prefs.edit();
		editor.putString("wx_token", token);
		editor.putString("wx_ex_time", exTime);
		editor.putString("wx_refresh_token", refresh);
		editor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public void saveLocation(String province, String city, String district){
		Editor editor = prefs.edit();
		editor.putString("location_p", province);
		editor.putString("location_c", city);
		editor.putString("location_d", district);
		editor.commit();
	}
	public LocationInfo getLocation(){
		LocationInfo info = new LocationInfo();
		info.province = prefs.getString("location_p", null);
		info.city = prefs.getString("location_c", null);
		info.district= prefs.getString("location_d", null);
		return info;
	}

	public String getWxRefreshToken(){
		return prefs.getString("wx_refresh_token", null);
	}
	
	public String getTxExTime(){
		return prefs.getString("tx_ex_time", null);
	}

	public String getTxToken(){
		return prefs.getString("tx_token", null);
	}
	
	@SuppressLint("CommitPrefEdits")
	public void clearAll(){
		Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public void saveVerUpdateTipsTime(){
		Editor editor = prefs.edit();
		editor.putLong("ver_update_tips_time", System.currentTimeMillis());
		editor.commit();
	}
	
	public long getVerUpdateTipsTime(){
		return prefs.getLong("ver_update_tips_time", 0);
	}

	public long getTmpUserId() {
		return prefs.getLong(tmpUserIdKey, -1);
	}

	public String getServerIp(){
		// Returns the saved address or, until saveServer has run, AppConfig.SERVER_IP.
		return prefs.getString("server_ip", AppConfig.SERVER_IP);
	}

	public int getServerPort(){
		return prefs.getInt("server_port", AppConfig.SERVER_PORT);
	}

	public String getFileServer(){
		// Returns the saved file server or, until saveFileServer has run,
		// AppConfig.FILE_SERVER_IP.
		return prefs.getString("file_server", AppConfig.FILE_SERVER_IP);
	}

	public int getFilePort(){
		return prefs.getInt("file_port", AppConfig.FILE_PORT);
	}
}
