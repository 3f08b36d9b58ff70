/*
 * Maps app classes to the EventBus handler methods they declare, so EventBus can find handlers
 * from this table when an object registers. The static block fills one HashMap through putIndex,
 * with one entry per class. Each entry lists its handlers by method name, event type, thread mode,
 * priority and sticky flag. getSubscriberInfo is the only read path and answers by exact class.
 * Every entry passes true so EventBus also checks the superclass, which lets subclasses of
 * BaseActivity, BaseFragment or BaseDialogFragment receive the handlers listed for those base
 * classes.
 */
package com.weldemex.kuozhi.core;

import com.weldemex.kuozhi.core.bean.event.ErrorBookFilterChooseEvent;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Supplies the one lookup EventBus asks of an index; EventBus only consults an index that has been
 * added to its builder.
 */
public class ESEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object. Writes happen only inside the static block through
     * putIndex, and afterwards the map is only read.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The five-argument form reads as method name, event type, thread mode, priority 0 and
        // sticky true. Sticky means that on register the handler also receives the last
        // MessageEvent sent with postSticky, not only events posted later. MAIN delivers on the
        // Android main thread.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // A name plus event type alone takes EventBus defaults: POSTING, priority 0, not sticky.
        // So onCredentialExpired runs on whatever thread posted the event, while onReceiveMessage
        // is moved to the main thread.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.base.standard.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCredentialExpired", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.download.v1.DownloadSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadStatus", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Each method name must match a method declared in this very class with one parameter of
        // the given event type. EventBus resolves the name while building the handler list, and
        // the register call fails if it cannot.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.tasks.testpaper.SelectQuestionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.tasks.homework.HomeworkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveAnswerMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.message.im.NewsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.base.standard.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.message.imChat.ClassroomChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClearChatHistory", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.tasks.video.LessonVideoPlayerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // EventBus dispatches by event type, not by method name, so every MessageEvent posted
        // reaches all three handlers. Only onReceiveMessage is sticky and runs on the posting
        // thread; the other two run on the main thread.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksGammaFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBackStudy", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        // The only entry keyed on ErrorBookFilterChooseEvent. A posted MessageEvent never reaches
        // this handler, since it only matches events of this type.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.errorbook.detail.fragment.CourseFilterChooseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", ErrorBookFilterChooseEvent.class, ThreadMode.MAIN),
        }));

        // Despite its name, this entry uses the three-argument form, so it is not sticky and sees
        // only MessageEvents posted after registration.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.thread.DiscussDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.order.confirm.ConfirmOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.user.mine.MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Only the first handler is sticky. On registration, just onReceiveStickyMessage gets the
        // stored sticky MessageEvent, while all three receive later posts on the main thread.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.course.v2.CourseStudyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onBackStudyVisible", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveSpeedRate", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.user.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // POSTING combined with sticky delivers the stored event during register on the
        // registering thread. Later events arrive on whichever thread posts them.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.message.imList.FriendListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.tasks.testpaper.QuestionTypeBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshTestPaperMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.tasks.homework.common.HWQuestionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPictureMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.tasks.testpaper.EssayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPictureMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.classroom.rank.TestRankFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveTestItemSelect", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.message.imChat.CourseChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClearMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.message.NewsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.tasks.testpaper.TestpaperActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangerAnswerMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onBackStudyVisible", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Unlike the CourseTasksGammaFragment and CourseCatalogueFragment entries, onFinishTask
        // here is sticky too. As a result, both handlers receive the same stored sticky
        // MessageEvent on registration.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.task.catalog.CourseTasksFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.course.v2.catalogue.CourseCatalogueFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBackStudy", MessageEvent.class, ThreadMode.MAIN),
        }));

        // No thread mode is given, so this handler runs on the thread that posted the event.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.download.v1.DownloadManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getReceiveDeleteVideoCacheMessage", MessageEvent.class),
        }));

        // Both handlers take MessageEvent, so every MessageEvent posted reaches both of them on
        // the main thread.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.core.ui.study.download.v2.CourseCacheManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveCloudUpdatePlayerMessage", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveCloudReplayMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class the SubscriberInfo reports. A second call for the same class
     * would replace the first, but every class above appears once, so all entries are kept.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus once per class while it walks a registering object's class and then its
     * superclasses.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup. A subclass with no entry of its own gets null here, and EventBus
        // then continues to the superclass, where an entry such as BaseActivity's can still match.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the looked-up value, so the result equals the plain get: the entry
        // for that class, or null when the class has none.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
