/*
 * Splash screen that uses the standard page transition and builds its pages from drawables named
 * splash_1 to splash_N, where N is parsed from the splash_num string resource.
 */
package com.weldemex.chinapm;

import android.content.res.Resources;
import android.view.View;

import com.weldemex.kuozhi.ui.app.start.SplashActivity;
import com.weldemex.kuozhi.core.util.AppUtil;

import java.util.ArrayList;

import jazzyviewpager.JazzyViewPager;

public class CustomSplashActivity extends SplashActivity  {

    @Override
    protected void loadConfig() {
        mSplashMode = JazzyViewPager.TransitionEffect.Standard;
    }

    @Override
    public ArrayList<View> initSplashList() {
        Resources resources = getResources();
        int splashNum = AppUtil.parseInt(resources.getString(R.string.splash_num));
        int[] splashResIds = new int[splashNum];
        for (int i = 0 ; i < splashNum; i++) {
            // getIdentifier returns 0 when no drawable has that name; for example, a splash_num of
            // 3 looks up splash_1, splash_2 and splash_3.
            splashResIds[i] = resources.getIdentifier("splash_" + (i + 1), "drawable", getPackageName());
        }
        return createSplashList(splashResIds);
    }
}
