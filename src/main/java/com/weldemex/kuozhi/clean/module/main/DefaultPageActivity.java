/*
 * Hosts the home screen. Checking a button in the RadioGroup of tabs swaps a new fragment into
 * fl_content. onCreate wires the listener and, on first creation only, selects discovery and asks
 * AppServiceImpl for an upgrade; a reply with a version opens a dialog whose positive button opens
 * the reply's link. onResume reads the login state again and adjusts the tabs. The options menu
 * starts a settings activity by class name.
 */
package com.weldemex.kuozhi.clean.module.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.weldemex.chinapm.BuildConfig;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.clean.module.main.find.DiscoveryFragment;
import com.weldemex.kuozhi.core.ui.study.StudyFragment;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.weldemex.kuozhi.module.app.service.AppServiceImpl;

/**
 * The home page: a bottom bar of tabs over the selected tab's page: discovery, study (the user's
 * courses, tests and notes), news and mine. The news and mine tabs need a login: while nobody is
 * logged in they show the not-login page of their type. The options menu
 * opens the settings. On opening it checks for a newer version of the app and offers the upgrade.
 */
public class DefaultPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_page);
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        // The listener is set before the check below, so the first check already loads the
        // discovery page.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // After recreation, the fragment manager restores the shown fragment and the group
        // restores its checked button. So neither the first tab nor the upgrade check runs again.
        if (savedInstanceState == null) {
            tabs.check(R.id.tab_discovery);
            checkUpdate();
        }
    }

    private void checkUpdate() {
        // Sends the build's update code, version name and code, flavor, the platform, the OS
        // release, the device's ANDROID_ID, the app name and the host.
        new AppServiceImpl().upgrade(BuildConfig.UPDATE_CODE, BuildConfig.VERSION_NAME,
                String.valueOf(BuildConfig.VERSION_CODE), BuildConfig.FLAVOR, "Android", Build.VERSION.RELEASE,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                getString(R.string.app_name), WeldemexApp.app.host).subscribe(new SimpleSubscriber<AppUpdateInfo>() {
            @Override
            public void onNext(AppUpdateInfo info) {
                // A null reply or an empty version shows nothing. The dialog is also skipped once
                // the activity is finishing, so it isn't shown on a closing window.
                if (info != null && !TextUtils.isEmpty(info.version) && !isFinishing()) {
                    showUpgradeDialog(info);
                }
            }
        });
    }

    private void showUpgradeDialog(AppUpdateInfo info) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.upgrade_title, info.version))
                .setMessage(info.updateInfo)
                .setPositiveButton(R.string.upgrade_now, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url))))
                .setNegativeButton(R.string.upgrade_later, null)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login or logout on another screen changes which tabs show.
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        boolean login = UserHelper.isLogin();
        findViewById(R.id.tab_news).setVisibility(login ? View.GONE : View.VISIBLE);
        findViewById(R.id.tab_mine).setVisibility(login ? View.GONE : View.VISIBLE);
        int checked = tabs.getCheckedRadioButtonId();
        // check() fires the listener, so the page changes along with the button.
        if (login && checked != R.id.tab_discovery && checked != R.id.tab_study) {
            tabs.check(R.id.tab_discovery);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_settings, Menu.NONE, R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            // The target is named by a string inside this package, so it is resolved only at run
            // time. Without such an activity, startActivity throws ActivityNotFoundException.
            startActivity(new Intent().setClassName(this, getPackageName() + ".CustomSettingActivity"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showTab(int tabId) {
        Fragment fragment;
        if (tabId == R.id.tab_discovery) {
            fragment = new DiscoveryFragment();
        } else if (tabId == R.id.tab_study) {
            fragment = new StudyFragment();
        } else {
            fragment = new NotLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("FragmentType", tabId == R.id.tab_mine ? NotLoginFragment.FRAGMENT_MINE : NotLoginFragment.FRAGMENT_NEWS);
            fragment.setArguments(bundle);
        }
        // A newly created fragment replaces the old one on every tab change, so pages keep no
        // state across switches. commitNow applies the change before returning.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
    }
}
