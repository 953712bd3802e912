/*
 * Mirrors the web page's lifecycle into StateManager from broadcasts: an open action marks the
 * page SUB, and a to-back action marks TOBACK then asks the manager to check state, the same order
 * BaseActivity gets from onUserLeaveHint before onPause.
 */
package com.sydevia.thinker.sa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydevia.thinker.sa.state.PageState;
import com.sydevia.thinker.sa.state.StateManager;
import com.sydevia.thinker.sa.util.DebugLog;

public class WebViewNotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		DebugLog.log("....................", action);
		//如果开启网页
		if("BM_THINKER_WV_OPEN".equals(action)){
			StateManager.getInstance().setState(PageState.SUB);
		}
		//如果网页退到后台
		else if("BM_THINKER_WV_TO_BACK".equals(action)){
			StateManager.getInstance().setState(PageState.TOBACK);
			StateManager.getInstance().checkState();
		}
	}

}
