/*
 * Gives EventBus a prebuilt table that tells it, for each subscriber class, which handler methods
 * take a MessageEvent, and on which thread, with what priority and whether they are sticky. The
 * static block fills the map once, through putIndex, when the class is loaded. After that,
 * getSubscriberInfo only reads from it. EventBus calls that lookup once for each class in a
 * subscriber's hierarchy as it registers the subscriber, so base classes have their own entries.
 */
package com.weldemex.kuozhi;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index mapping subscriber classes to their event handler methods. */
public class ESEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so two classes with the same simple name in different
     * packages, such as the several BaseActivity types, get separate entries.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is filled only inside this static initializer. Java class initialization makes
        // these writes visible to any thread that later calls getSubscriberInfo.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The two-argument SubscriberMethodInfo falls back to EventBus defaults:
        // ThreadMode.POSTING, priority 0 and not sticky. The handler runs on whatever thread
        // posted the event. The true argument is the library's shouldCheckSuperclass flag.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.clean.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.clean.BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        // Each method name must match a method that really exists on the subscriber and takes a
        // single MessageEvent, because EventBus resolves these strings by reflection. If a handler
        // is renamed and this string is not updated, registration of that class breaks.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.thread.mine.MyThreadFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshList", MessageEvent.class),
        }));

        // Five arguments are thread mode, priority and sticky. Here MAIN, 0 and true mean the
        // handler runs on the main thread and, on registration, also receives the last sticky
        // MessageEvent that was posted.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.news.NewsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.DefaultPageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.user.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.tasks.testpaper.SelectQuestionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.download.v1.DownloadSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadStatus", MessageEvent.class, ThreadMode.MAIN),
        }));

        // A class can list several handlers for the same event type. EventBus then calls each of
        // them for every MessageEvent posted.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.clean.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
            new SubscriberMethodInfo("onCredentialExpired", MessageEvent.class),
        }));

        // Three arguments set only the thread mode. This handler runs on the main thread but is
        // not sticky, even though its name suggests otherwise.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.v3.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCredentialExpired", MessageEvent.class),
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.tasks.video.LessonVideoPlayerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.download.v1.DownloadManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getReceiveDeleteVideoCacheMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.standard.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCredentialExpired", MessageEvent.class),
        }));

        // The handlers mix modes. onReceiveMessage runs on the posting thread and is sticky, while
        // onFinishTask and onBackStudy are delivered on the main thread without stickiness.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.task.catalog.CourseTasksGammaFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBackStudy", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.thread.DiscussDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.clean.BaseLazyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.standard.BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.news.imList.FriendListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.task.catalog.CourseTasksFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.MyStudyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.mine.order.MyOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.courseset.CourseSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.study.course.CourseProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onBackStudyVisible", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.ui.base.standard.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Uses the class that each info reports as its key. A second putIndex for the same class would
     * silently replace the first entry, so each class needs a single entry that lists all of its
     * handlers.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns the entry for the exact class given, with no search up the superclasses.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A class that is not in the map yields null. EventBus then finds that class's handlers by
        // reflection instead of through this table.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
