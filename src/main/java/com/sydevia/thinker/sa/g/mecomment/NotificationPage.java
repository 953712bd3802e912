/*
 * Shows a popup list of system notices: createView builds the list and its adapter,
 * requestNextPage asks for up to 20 notices from id 0, and onResponse adds each notice's
 * description and formatted time as one row. createView must run before any answer arrives,
 * because onResponse uses the adapter and empty view that it sets. The empty tip appears only when
 * the answer is a success or is empty and the list still has no rows.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.protobuf.Message;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.ui.SharePopupBase;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.util.TimeUtil;

/**
 * 通知: the system notifications (GET_SYS_NOTIFY), newest page only.
 */
public class NotificationPage extends SharePopupBase {
    /**
     * Set by createView; each row is one string: the description, a newline, then the time.
     */
    private ArrayAdapter<String> adapter = null;
    private View emptyView = null;

    @Override
    protected View createView() {
        View root = DisplayUtil.inflate(getContext(), R.layout.page_notification);
        adapter = new ArrayAdapter<String>(getContext(), R.layout.notification_item, R.id.notification_text);
        ((ListView) root.findViewById(R.id.notification_list)).setAdapter(adapter);
        emptyView = root.findViewById(R.id.no_content);
        return root;
    }

    @Override
    protected int getTitleResId() {
        return R.string.me_notification_title;
    }

    @Override
    protected void requestNextPage() {
        new ServerRequest(FeedRequestType.GET_SYS_NOTIFY, requestListener)
                .set("fromId", 0L).set("count", 20).send(0L);
    }

    @Override
    protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
        // Other request types return here, before onLoadFinished runs, so they neither end loading
        // nor touch the list.
        if (type != FeedRequestType.GET_SYS_NOTIFY) {
            return;
        }
        onLoadFinished();
        if (errCode == 0) {
            for (Object item : Wire.list((Message) result, "notifyList")) {
                Message notify = (Message) item;
                // The time value is cast to Long, so the answer's time field must be an int64.
                adapter.add(Wire.get(notify, "desc") + "\n" + TimeUtil.format((Long) Wire.get(notify, "time")));
            }
        }
        // 0 with an empty list or 1 (RESULT_EMPTY): nothing to show.
        if ((errCode == 0 || errCode == 1) && adapter.getCount() == 0) {
            showEmptyTip(getContext().getString(R.string.me_notification_empty), emptyView);
        }
    }
}
