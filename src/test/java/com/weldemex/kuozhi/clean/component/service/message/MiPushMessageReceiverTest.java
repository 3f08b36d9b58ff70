/*
 * Builds a push body, nests it as a JSON string inside the message the push SDK delivers,
 * broadcasts it to the app's own package, and runs the main looper so the receiver posts a
 * notification. Each test then reads the one notification from the shadow NotificationManager. The
 * tap helper replays the notification's content intent through KuozhiActivity and builds the
 * activity that KuozhiActivity starts next. Notifications stay posted within a test, so a test
 * that pushes again cancels all of them first, and the follow test logs in before pushing because
 * its screen lists friends from the server.
 */
package com.weldemex.kuozhi.clean.component.service.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.weldemex.chinapm.KuozhiActivity;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.kuozhi.clean.module.main.news.imNotice.FriendNoticeActivity;
import com.weldemex.kuozhi.clean.module.main.news.notification.course.CourseNotificationActivity;
import com.weldemex.kuozhi.ui.app.Const;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Pushes delivered through the push stand-in: the notification each processor posts, what
 * tapping it opens, and the IM friends the follow notice leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {

    /**
     * The application context is used both to send the broadcast and to reach the notification
     * service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void threadPushIsStoredOnceAndItsTapOpensCourseNotifications() {
        JsonObject body = body("course.question.answered", "Teacher replied", "<b>What is a WBS?</b>");
        // The same msgNo is pushed twice. The single notification and the single list row asserted
        // below show that the repeat adds neither a second notification nor a second stored entry.
        push("m1", body);
        push("m1", body);

        Notification notification = onlyNotification();
        // For an answered question, the title is questionTitle with its markup stripped, and the
        // text is a fixed line for this type rather than the body's title or message.
        assertEquals("What is a WBS?", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您收到一条问答回复", notification.extras.getString(Notification.EXTRA_TEXT));
        Activity opened = tap(notification);
        assertTrue(opened instanceof CourseNotificationActivity);
        ListView list = (ListView) ((android.view.ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        // Each stored row joins the notification title and text with a newline.
        assertEquals("What is a WBS?\n您收到一条问答回复", list.getAdapter().getItem(0));
    }

    @Test
    public void threadContentFollowsTheNotificationType() {
        // For a created question, the title comes from the body's title with tags removed, and the
        // text is a fixed prefix followed by the stripped questionTitle.
        push("m2", body("course.question.created", "<p>New question</p>", "<i>Scope?</i>"));
        Notification created = onlyNotification();
        assertEquals("New question", created.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("「课程问答」:Scope?", created.extras.getString(Notification.EXTRA_TEXT));

        // Clears the first notification so that onlyNotification sees only the next push.
        manager().cancelAll();
        // With no questionTitle, the title has its entity decoded and the text falls back to the
        // body's message field.
        push("m3", body("course.thread.created", "New &amp; thread", null));
        Notification other = onlyNotification();
        assertEquals("New & thread", other.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("message of course.thread.created", other.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void followPushOpensFriendNoticeListingFriendsFromServer() throws Exception {
        // Logs in first, because the friend notice screen loads its friends from the server as
        // that user.
        TestAccounts.logIn("student", "secret");
        push("m4", body("user.follow", "New follower", null));

        Notification notification = onlyNotification();
        assertEquals("New follower", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("message of user.follow", notification.extras.getString(Notification.EXTRA_TEXT));
        Activity opened = tap(notification);
        assertTrue(opened instanceof FriendNoticeActivity);
        ListView list = (ListView) ((android.view.ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        // Polls up to 100 times with 50 ms sleeps until the adapter has rows from the server.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Teacher"));
    }

    @Test
    public void unknownUserTypeGivesPlainLaunchIntent() {
        // A type without a target still posts a notification, but its intent carries no
        // INTENT_TARGET extra and only names KuozhiActivity.
        push("m5", body("user.blocked", "Blocked", null));
        Intent intent = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        assertFalse(intent.hasExtra(Const.INTENT_TARGET));
        assertEquals(KuozhiActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * The message field is always "message of " plus the type, so a test can tell when the
     * notification text fell back to it.
     */
    private static JsonObject body(String type, String title, String questionTitle) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("title", title);
        body.addProperty("message", "message of " + type);
        body.addProperty("questionTitle", questionTitle);
        return body;
    }

    /**
     * Wraps the body as a string field of an outer message. msgNo is the key the repeat test
     * reuses, and convNo and createdTime are fixed. The broadcast carries the SDK's receive action
     * and is limited to this package, and idling the looper makes the receiver finish before the
     * caller asserts.
     */
    private void push(String msgNo, JsonObject body) {
        JsonObject messageBody = new JsonObject();
        messageBody.addProperty("msgNo", msgNo);
        messageBody.addProperty("convNo", "notifications");
        messageBody.addProperty("createdTime", 1767000000000L);
        messageBody.addProperty("body", body.toString());
        MiPushMessage message = new MiPushMessage();
        message.setContent(messageBody.toString());
        context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Fails unless exactly one notification is posted at this point.
     */
    private Notification onlyNotification() {
        List<Notification> notifications = shadowOf(manager()).getAllNotifications();
        assertEquals(1, notifications.size());
        return notifications.get(0);
    }

    /**
     * Starts what the notification's intent starts, and the screen that start goes on to.
     */
    private static Activity tap(Notification notification) {
        // getSavedIntent gives the intent that the notification's PendingIntent was built from.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Whatever the saved intent names, it is delivered to KuozhiActivity, and the screen
        // checked is the one KuozhiActivity starts next.
        Activity start = Robolectric.buildActivity(KuozhiActivity.class, intent).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        try {
            // Loads the started intent's class by name and builds that activity with the same
            // intent, so it sees the extras KuozhiActivity passed on.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found is turned into a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
