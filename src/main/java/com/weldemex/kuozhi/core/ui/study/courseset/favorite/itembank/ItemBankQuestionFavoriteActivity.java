/*
 * Shows one favorited question bank item in a card fragment and answers the card's requests for
 * notes, attachment playback and full-screen video. The item id arrives in the launch intent, and
 * loadData asks the presenter for the item. The presenter answers through showItem, which marks
 * the item for favorite mode with results shown and then adds or shows the card fragment. Card
 * requests come through the Bridge listener set up in initView: note and resource calls go to the
 * presenter along with the card's callback, and orientation calls move the player view between its
 * own parent and the window content.
 */
package com.weldemex.kuozhi.core.ui.study.courseset.favorite.itembank;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.action.NoteAction;
import com.weldemex.itemcard.rxbus.action.OrientationAction;
import com.weldemex.itemcard.rxbus.action.PlayResourceAction;
import com.weldemex.itemcard.rxbus.action.QuestionFavoriteAction;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityQuestionFavoriteBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.tencent.mmkv.MMKV;

import java.util.Map;

/**
 * @description: 题目收藏
 **/
public class ItemBankQuestionFavoriteActivity extends BaseActivity<ActivityQuestionFavoriteBinding, ItemBankQuestionFavoriteContract.Presenter> implements ItemBankQuestionFavoriteContract.View {

    /**
     * Set in onCreate ahead of super.onCreate; loadFragment reads it when the presenter delivers
     * the item.
     */
    private FragmentManager mFragmentManager;

    public static String EXTRA_ITEM_ID = "itemId";

    public Bridge mBridge;
    private RelativeLayout player;
    /**
     * Captured on the first orientation change; while it is null, setOrientation still has to look
     * up root, player and parent, so it also serves as the looked-up-yet flag.
     */
    private ViewGroup.LayoutParams playerLayoutParams;
    private ContentFrameLayout root;
    private ViewGroup parent;
    /**
     * Slot of the player among its parent's children, saved before going full screen so the player
     * can return to the same position.
     */
    private int playerViewIndex;

    @Override
    protected ItemBankQuestionFavoriteContract.Presenter createPresenter() {
        return new ItemBankQuestionFavoritePresenter(this);
    }

    public static void launch(Context context, String itemId) {
        Intent intent = new Intent(context, ItemBankQuestionFavoriteActivity.class);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData(Intent intent) {
        mItemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("题目收藏");
        // The listener is registered before any item is loaded, so card events that arrive after
        // loadFragment already have a receiver.
        initBridge();
    }

    @Override
    protected void loadData() {
        // Starts the fetch; the result comes back through showItem.
        mPresenter.getItemsByItemId(mItemId);
    }

    private Item mItem;

    /**
     * Adds the card under the tag ItemCardFragment the first time. If a fragment with that tag
     * already exists, it is only shown again, so the item passed here is used only when the
     * fragment is first created.
     */
    private void loadFragment(Item item) {
        FragmentTransaction transaction = mFragmentManager
                .beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag("ItemCardFragment");
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = new ItemCardFragment(mContext, false, item, 0, null, false);
            transaction.add(R.id.fragment_container, fragment, "ItemCardFragment");
        }
        transaction.commit();
    }


    @Override
    public void showItem(Item item) {
        MMKV mmkv = MMKV.mmkvWithID("item_bank");
        // Stores the first question's id in the item_bank MMKV store under current_question_id;
        // the item must hold at least one question, or get(0) throws.
        mmkv.putString("current_question_id", item.getQuestions().get(0).getId());
        mItem = item;
        // Both flags are set before loadFragment, because the fragment is built from this item.
        mItem.setShowFavoriteMode(true);
        mItem.setShowResult(true);
        loadFragment(mItem);
    }

    private String mItemId;

    private void initBridge() {
        // Note and resource requests go to the presenter, which calls the given callback with the
        // server's answer; orientation requests are handled in this activity.
        mBridge = Bridge.getInstance().init(getContext(), new ReceiverEventListener() {

            @Override
            public void onDeleteNote(int questionId, CallBackListener<Boolean> callBackListener) {
                mPresenter.deleteNote(questionId, callBackListener);
            }

            @Override
            public void onSaveNote(int questionId, String content, CallBackListener<Boolean> callBackListener) {
                mPresenter.saveNote(questionId, content, callBackListener);
            }

            @Override
            public void onPlayVideo(String resourceId, CallBackListener<Map<String, String>> callBackListener) {
                mPresenter.getAttachmentRes(resourceId, callBackListener);
            }

            @Override
            public void onOrientation(int viewId, CallBackListener callBackListener) {
                setOrientation(viewId);
            }

        })
                .addJsAction("question_favorite", QuestionFavoriteAction.class)
                .addJsAction("note", NoteAction.class)
                .addJsAction("orientation_action", OrientationAction.class)
                .addJsAction("resource", PlayResourceAction.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBridge != null) {
            mBridge.destroy();
        }
    }

    /**
     * Switches full-screen playback based on the current screen orientation; the argument is only
     * used as the id of the player view. In portrait, after 200 ms the player's slot is saved, the
     * screen is forced to landscape and the player is moved into the window content to fill it. In
     * landscape, the player goes back to its saved slot with its original params and the screen is
     * forced to portrait.
     */
    private void setOrientation(@IdRes int viewId) {
        // The views are looked up only once, so the id matters only on the first call.
        if (playerLayoutParams == null) {
            root = findViewById(android.R.id.content);
            player = findViewById(viewId);
            parent = (ViewGroup) player.getParent();
            playerLayoutParams = player.getLayoutParams();
        }
        //横竖屏切换时，全屏视频
        if (ScreenUtils.isPortrait()) {
            parent.postDelayed(() -> {
                // The index is read before detaching, because it is lost once the view is removed.
                playerViewIndex = parent.indexOfChild(player);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                detachFromParent(player);
                attachAndFill(root, player);
                immersiveMode();
            }, 200);
        } else {
            //竖屏切回普通模式
            parent.postDelayed(() -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                detachFromParent(player);
                attachAndLayout(parent, player, playerViewIndex, playerLayoutParams);
                exitImmersiveMode();
            }, 200);
        }
    }

    /**
     * Removes the view from its current parent, which must be a ViewGroup, and returns the params
     * the view had.
     */
    public ViewGroup.LayoutParams detachFromParent(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ((ViewGroup) view.getParent()).removeView(view);
        return layoutParams;
    }

    public void attachAndFill(ViewGroup parent, View son) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(son, params);
    }

    public void attachAndLayout(ViewGroup parent, View son, int index,
                                ViewGroup.LayoutParams params) {
        // Setting the saved params after adding replaces the match-parent params the view carried
        // while full screen.
        parent.addView(son, index);
        son.setLayoutParams(params);
    }

    public void immersiveMode() {
        mImmersionBar.reset().init();
    }

    public void exitImmersiveMode() {
        // Restores the normal status bar: content fitted to the system windows, a white status bar
        // with dark text, and keyboard handling on.
        mImmersionBar.reset().fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }
}
