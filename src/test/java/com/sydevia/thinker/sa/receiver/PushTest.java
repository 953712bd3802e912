/*
 * Robolectric tests that broadcast push intents shaped like a push SDK's and check which activity
 * the app starts and which notifications it posts. send() broadcasts an intent, idles the main
 * looper so the receiver registered in the manifest runs, and pops the next started activity, so
 * null means nothing was opened. clicked builds a notification-click feedback intent and
 * textMessage builds a message intent. Both carry custom_content as a JSON string that names the
 * target. followNotifyFlag in AppSession is static, so setUp sets it to 1 and every test starts
 * with follow notices on.
 */
package com.sydevia.thinker.sa.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.data.CategoryTable;
import com.sydevia.thinker.sa.MainActivity;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.activity.WebViewActivity;
import com.sydevia.thinker.sa.session.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * J17: push intents sent as the XG SDK sends them reach XgNotifictionReceiver through its manifest
 * registration, and IntentRouter opens the screen the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private ShadowApplication shadowApp;
    private ShadowNotificationManager notifications;
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // The shadow lets the tests count posted notifications and read them by id.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        AppSession.instance.followNotifyFlag = 1;
    }

    @After
    public void tearDown() {
        // MainActivity stays the holder's current activity (a static) until it is destroyed.
        if (home != null) {
            home.destroy();
        }
    }

    /** Sends the broadcast and returns the activity it started, or null. */
    private Intent send(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcast delivery and the routing it triggers run on the main looper, so idling it lets
        // the receiver finish before the check.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowApp.getNextStartedActivity();
    }

    public static Intent clicked(String customContent) {
        Intent intent = new Intent("com.tencent.android.tpush.action.FEEDBACK");
        intent.putExtra("feedback", 5);
        intent.putExtra("custom_content", customContent);
        return intent;
    }

    public static Intent textMessage(String customContent) {
        Intent intent = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
        intent.putExtra("title", "关注更新");
        intent.putExtra("content", "你关注的人发布了新内容");
        intent.putExtra("custom_content", customContent);
        return intent;
    }

    @Test
    public void clickedIntoPageOpensThatArticle() {
        // intoPage 104 opens article 104 by id, which the load_by_id extra marks.
        Intent started = send(clicked("{\"intoPage\":104,\"categoryId\":1}"));
        assertEquals(JtDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(104L, started.getLongExtra("cid", 0));
        assertTrue(started.getBooleanExtra("load_by_id", false));
    }

    @Test
    public void clickedOpenUrlOpensTheWebPage() {
        Intent started = send(clicked("{\"openUrl\":\"https://example.com/a/101\"}"));
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/a/101", started.getStringExtra("url"));
    }

    @Test
    public void clickedUpdateAppBringsUpTheHomeScreen() {
        // updateApp carries no target and only brings up the home screen.
        Intent started = send(clicked("{\"updateApp\":1}"));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void clickedIntoSubjectOpensHomeOnThatCategory() {
        // intoSubject carries categoryId 2 into the home intent, and the MainActivity started
        // below must show that category.
        Intent started = send(clicked("{\"intoSubject\":0,\"categoryId\":2}"));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("categoryId", 0));
        // home is kept so tearDown destroys this activity.
        home = Robolectric.buildActivity(MainActivity.class, started).setup();
        MainActivity main = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's index comes from CategoryTable.indexOf(2), not from the id itself.
        assertEquals(CategoryTable.indexOf(2), ((ViewPager) main.findViewById(R.id.page_home_main)).getCurrentItem());
    }

    @Test
    public void followMessageRoutesAndNotifiesOnlyWhileTheSwitchIsOn() {
        // In this message the ids and the count are strings, unlike the numeric fields of the
        // click payloads.
        String follow = "{\"type\":\"follow\",\"action\":\"intoPage\",\"categoryid\":\"1\",\"cid\":\"116\",\"count\":\"3\"}";
        // With the switch off, a follow message starts nothing and posts no notice.
        AppSession.instance.followNotifyFlag = 0;
        assertNull(send(textMessage(follow)));
        assertEquals(0, notifications.size());

        AppSession.instance.followNotifyFlag = 1;
        Intent started = send(textMessage(follow));
        assertEquals(116L, started.getLongExtra("cid", 0));
        Notification shown = notifications.getNotification(0);
        // The notification's number shows the message's count of 3.
        assertEquals(3, shown.number);
        // Tapping the notice opens MainActivity, even though the message itself routed straight to
        // article 116.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** A notification push goes to the callback JtApplication registers (PushNotificationCallback), which shows it. */
    @Test
    public void notificationPushIsShownByTheAppCallback() {
        // type 2 marks a notification push; it is posted under notify_id 7, which the check reads
        // back.
        Intent intent = textMessage("{}").putExtra("type", 2).putExtra("notify_id", 7);
        send(intent);
        assertEquals("关注更新", notifications.getNotification(7).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void malformedCustomContentIsIgnored() {
        // Truncated JSON and plain text both fail to parse, so nothing is opened and nothing is
        // posted.
        assertNull(send(clicked("{\"intoPage\":")));
        assertNull(send(textMessage("follow 116")));
        assertEquals(0, notifications.size());
    }
}
