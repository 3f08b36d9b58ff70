/*
 * Lists the user's friends in a plain ListView. On creation it calls IMService.sync with the IM
 * client's id and, once that emits, fetches the first page of friends with the saved token. Each
 * friend is then appended as a row.
 */
package com.weldemex.kuozhi.clean.module.main.news.imNotice;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.Friend;
import com.weldemex.kuozhi.clean.bean.FriendResult;
import com.weldemex.kuozhi.clean.biz.service.im.IMService;
import com.weldemex.kuozhi.clean.biz.service.im.IMServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.ui.app.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * Where follow notifications lead: syncs the user with the IM server, then lists the user's
 * friends.
 */
public class FriendNoticeActivity extends AppCompatActivity {

    /**
     * The adapter reads this list directly, so rows are added here and followed by
     * notifyDataSetChanged.
     */
    private final List<String> mFriends = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("好友通知");
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mFriends);
        listView.setAdapter(mAdapter);
        setContentView(listView);
        IMService imService = new IMServiceImpl();
        // flatMap starts the friend request only after sync emits. An error from sync ends the
        // chain, and no friends load.
        imService.sync(String.valueOf(IMClient.getClient().getClientId()))
                .flatMap(synced -> imService.getFriends(0, Const.LIMIT, ApiTokenUtils.getToken()))
                .subscribe(new SimpleSubscriber<FriendResult>() {
                    @Override
                    public void onNext(FriendResult friendResult) {
                        for (Friend friend : friendResult.data) {
                            // A row is the nickname, followed by the title on a second line when
                            // the title is non-null.
                            mFriends.add(friend.nickname + (friend.title == null ? "" : "\n" + friend.title));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
