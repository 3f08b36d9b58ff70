/*
 * Contract for school settings in two styles. Observable-returning getters cover course, user,
 * payment, VIP, plugin, cloud, cloud video, face and classroom settings, some in plain and _v3
 * forms. Plain methods save those objects or read and write single values such as the
 * show-new-question value, the policy-agreement flag and the player configuration. getSetting is
 * generic and returns whatever type T the caller names through a reflective Type.
 */
package com.weldemex.kuozhi.module.school.dao;

import com.weldemex.kuozhi.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.bean.setting.CloudSetting;
import com.weldemex.kuozhi.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.FaceSetting;
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.bean.setting.UserSettingBean_v3;
import com.weldemex.kuozhi.bean.setting.VIPSetting;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;

public interface ISettingDao {
    Observable<CourseSetting> getCourseSet();
    Observable<CourseSetting> getCourseSet_v3();

    Observable<UserSettingBean> getUserSetting();
    Observable<UserSettingBean_v3> getUserSetting_v3();

    Observable<PaymentSetting> getPaymentSetting();

    Observable<VIPSetting> getVIPSetting();
    /**
     * The only Observable getter here that takes an argument, a host. Its result maps each String
     * key to a Boolean.
     */
    Observable<HashMap<String, Boolean>> getPluginsEnabled(String host);

    Observable<CloudVideoSetting> getCloudVideoSetting();
    Observable<CloudVideoSetting> getCloudVideoSetting_v3();
    Observable<CloudSetting> getCloudSetting();
    Observable<FaceSetting> getFaceSetting();

    int getShowNewQuestionValue();
    void setShowNewQuestionValue(int value);

    int getFirstLaunchPostThread();
    void setFirstLaunchPostThread(int value);

    boolean isAgreeShowPolicy();
    void setAgreeShowPolicyValue(boolean isAgree);

    void saveCourseSetting(CourseSetting courseSetting);
    void saveUserSettingBean_v3(UserSettingBean_v3 userSettingBean_v3);

    void saveUserSetting(UserSettingBean userSettingBean);

    void savePaymentSetting(PaymentSetting paymentSetting);

    /**
     * Returns a PaymentSetting directly rather than through an Observable, as the synchronous
     * counterpart to getPaymentSetting.
     */
    PaymentSetting getPaymentSettingSp();

    void saveVipSetting(VIPSetting vipSetting);

    void saveCloudVideoSetting(CloudVideoSetting cloudVideoSetting);

    void saveCloudSetting(CloudSetting cloudSetting);

    void saveFaceSetting(FaceSetting faceSetting);

    Observable<ClassroomSetting> getClassroomSetting();

    void saveClassroomSetting(ClassroomSetting classroomSetting);

    boolean isShowClassroomStudentNum();
    boolean isShowCourseStudentNum();

    /**
     * A getter and setter pair with no Observable, so the player configuration is read and written
     * synchronously.
     */
    PlayerConfig getPlayerConfig();
    void setPlayerConfig(PlayerConfig playerConfig);

    <T> T getSetting(String settingName, Type type);
}
