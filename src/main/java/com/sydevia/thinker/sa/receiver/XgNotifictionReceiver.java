/*
 * Handles push callbacks from the XG push service. A tapped notification of action type 0 or 1 is
 * routed through IntentRouter by the key found in its custom JSON content. A follow text message
 * is routed and then shown as a local notification opening MainActivity, but only when
 * AppSession's followNotifyFlag is 1. Registration and tag callbacks only log or do nothing.
 */
package com.sydevia.thinker.sa.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.sydevia.thinker.sa.MainActivity;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.control.IntentRouter;
import com.sydevia.thinker.sa.session.AppSession;
import com.sydevia.thinker.sa.util.ColorEvaluator;
import com.sydevia.thinker.sa.util.DebugLog;
import com.sydevia.thinker.sa.util.Tracer;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONObject;

public class XgNotifictionReceiver extends XGPushBaseReceiver{

	private void showNotification(Context context, String title, String content,int number) {

		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);


		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.app_icon);

		builder.setContentTitle(title);
		builder.setContentText(content);
		builder.setTicker(title);
		builder.setNumber(number);
		builder.setLargeIcon(bm);
		builder.setAutoCancel(true);
		// Uses the system default sound, vibration and lights, and auto-cancel removes the
		// notification once it is tapped.
		builder.setDefaults(Notification.DEFAULT_ALL);

		Intent i = new Intent(context,MainActivity.class);		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that always opens
		// MainActivity (immutable, as targetSdk 31+ requires).
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(pi);
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 means a newer notification replaces the previous one instead of stacking.
		nm.notify(0, builder.build());
	}
	
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		DebugLog.log("onDeleteTagResult",tagName);
	}


	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult result) {
		Tracer.trace(result == null?"message is null":result.toString());

		// The trace above runs even for null results; nothing is routed without both context and
		// result.
		if(context==null || result==null){
			return;
		}
		DebugLog.log("onNotifactionClickedResult", result.getNotificationActionType() + "--------------");
		
		// Only action types 0 and 1 route; other types fall through and are ignored.
		switch(result.getNotificationActionType()){

		case 0:
		case 1:
			try{
				String strJson = result.getCustomContent();
				JSONObject customJson = new JSONObject(strJson);
				// Keys are tried in the order intoPage, openUrl, updateApp, intoSubject, and only
				// the first present one routes; {"intoPage":12,"categoryId":3} gives
				// route("intoPage", 12, null, 3). A missing categoryId or bad JSON throws and is
				// swallowed, so nothing routes.
				if(customJson.has("intoPage")){
					long cid = customJson.getLong("intoPage");
					int categoryid = customJson.getInt("categoryId");
					Tracer.trace("intopage cid:" + cid + ",categoryId:" +categoryid);					
					IntentRouter.instance.route("intoPage", cid,null, categoryid);
				}else if(customJson.has("openUrl")){					
					IntentRouter.instance.route("openUrl",0,customJson.getString("openUrl"),0);
				}else if(customJson.has("updateApp")){					
					IntentRouter.instance.route("updateApp",0,null,0);
				}else if(customJson.has("intoSubject")){
					long cid = customJson.getLong("intoSubject");
					int categoryid = customJson.getInt("categoryId");
					IntentRouter.instance.route("intoSubject", cid,null, categoryid);
				}
			}catch(Exception e){
				
			}
			break;
			
		}

	}

	
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult result) {
		DebugLog.log("onNotifactionShowedResult",result.getNotificationActionType() + "-----------------");

	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {

		try{
			Tracer.trace(message.toString());
			String strJson = message.getCustomContent();
			String strTitle = message.getTitle();
			String strContent = message.getContent();

			JSONObject customJson = new JSONObject(strJson);
			// Only follow messages act, and only while followNotifyFlag is 1; other types are
			// ignored. The fields here use the lowercase key categoryid and arrive as strings
			// converted with ColorEvaluator.
			if("follow".equals(customJson.getString("type"))&&AppSession.instance.followNotifyFlag==1){
				String action = customJson.getString("action");
				int categoryid = ColorEvaluator.toInt(customJson.getString("categoryid"));

				long cid = ColorEvaluator.toLong(customJson.getString("cid"));

				int followCount = ColorEvaluator.toInt(customJson.getString("count"));

				// Routing happens before the notification is posted, so a throw in routing leaves
				// nothing shown.
				IntentRouter.instance.route(action, cid,null,categoryid);

				showNotification(context, strTitle, strContent, followCount);
			}

		}catch(Exception e){
			// Any failure, including missing keys or bad JSON, is only traced.
			Tracer.trace(e);
		}

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		
	}
}
