/*
 * Each test builds CustomDefaultPageActivity with Robolectric and works through what it adds: the
 * policy fragment tagged "showUpgrade" with its agree and disagree buttons, the fragment in
 * fl_content, and the tabs. An agreement must hold for a fresh start. The discovery list is polled
 * until the stub server's rows arrive, and is then laid out so that its rows exist.
 */
package com.weldemex.chinapm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.module.main.find.DiscoveryFragment;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page: the policy dialog until it is agreed to, the discovery tab's columns from the
 * stub server, and the not-login page of the tabs that need a login.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDefaultPageActivityTest {

    @Test
    public void agreeingHidesPolicyDialogOnNextStart() {
        CustomDefaultPageActivity first = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        // The fragment is looked up by the tag "showUpgrade". If it is absent, getView throws, so
        // the test also requires the policy to show on a first start.
        View dialog = first.getSupportFragmentManager().findFragmentByTag("showUpgrade").getView();
        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.getSupportFragmentManager().findFragmentByTag("showUpgrade"));

        // The second activity depends only on what the agree click stored, so it must neither add
        // the fragment nor finish.
        CustomDefaultPageActivity next = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("showUpgrade"));
        assertFalse(next.isFinishing());
    }

    @Test
    public void decliningPolicyClosesPage() {
        CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        page.getSupportFragmentManager().findFragmentByTag("showUpgrade").getView()
                .findViewById(R.id.btn_disagree).performClick();
        // Disagreeing is expected to finish the page directly, with no looper step before the
        // check.
        assertTrue(page.isFinishing());
    }

    @Test
    public void discoveryTabListsServerColumns() throws Exception {
        CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        DiscoveryFragment discovery = (DiscoveryFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The inner RecyclerView is child 0 of the EasyRecyclerView, which adds it as its only
        // view.
        RecyclerView list = (RecyclerView) ((EasyRecyclerView) discovery.getView().findViewById(R.id.easyRecyclerView)).getChildAt(0);
        // Polls up to 100 times, sleeping 50 ms each time, until the adapter reports rows.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Nothing is drawn under Robolectric, so the list is measured and laid out on 480 by 800
        // before getChildAt can return row views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Recommended courses", ((TextView) list.getChildAt(0).findViewById(R.id.tv_discover_title)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_discover_entries)).getText().toString().contains("PMP Exam Class"));
    }

    @Test
    public void loggedOutNewsTabShowsNotLoginPageWhoseButtonOpensLogin() {
        CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        // While logged out, the news tab is expected to put a page with btn_login into fl_content.
        page.findViewById(R.id.tab_news).performClick();
        View notLogin = page.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        assertNotNull(notLogin.findViewById(R.id.btn_login));
        notLogin.findViewById(R.id.btn_login).performClick();
        // The login screen is expected by name: CustomLoginActivity in the home page's package.
        assertEquals(CustomDefaultPageActivity.class.getPackage().getName() + ".CustomLoginActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
