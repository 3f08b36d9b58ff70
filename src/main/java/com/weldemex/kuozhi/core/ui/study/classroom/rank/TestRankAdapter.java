/*
 * Binds one exam ranking row for each UserExamRank. Ranks "1", "2" and "3" show a gold, silver or
 * copper medal image in place of the rank text, and any other rank shows as text. The avatar,
 * nickname and score fill the rest of the row.
 */
package com.weldemex.kuozhi.core.ui.study.classroom.rank;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.ui.base.standard.action.BaseRefreshAdapter;

/**
 * 考试排名适配器
 */
public class TestRankAdapter extends BaseRefreshAdapter<UserExamRank, BaseViewHolder> {

    public TestRankAdapter() {
        super(R.layout.item_user_test_rank);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserExamRank item) {
        // Ranking is compared as a string, so a value such as "01" falls to the text branch. Each
        // branch sets the visibility of both rank views because rows are recycled, and a reused
        // medal row would otherwise keep its image.
        if (StringUtils.equals(item.getRanking(), "1")) {
            helper.setGone(R.id.tv_rank, true);
            helper.setVisible(R.id.iv_rank, true);
            helper.setImageResource(R.id.iv_rank, R.drawable.ic_medal_golds);
        } else if (StringUtils.equals(item.getRanking(), "2")) {
            helper.setGone(R.id.tv_rank, true);
            helper.setVisible(R.id.iv_rank, true);
            helper.setImageResource(R.id.iv_rank, R.drawable.ic_medal_silvers);
        } else if (StringUtils.equals(item.getRanking(), "3")) {
            helper.setGone(R.id.tv_rank, true);
            helper.setVisible(R.id.iv_rank, true);
            helper.setImageResource(R.id.iv_rank, R.drawable.ic_medal_coppers);
        } else {
            helper.setGone(R.id.iv_rank, true);
            helper.setVisible(R.id.tv_rank, true);
            helper.setText(R.id.tv_rank, item.getRanking());
        }
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideApp.with(getContext())
                .load(item.getAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(ivAvatar);
        helper.setText(R.id.tv_nickname, item.getNickname());
        // A score of "--" is shown as it is, and any other value gets the 分 suffix, so "88"
        // becomes "88分".
        helper.setText(R.id.tv_user_test_score, StringUtils.equals(item.getScore(), "--") ? item.getScore() : item.getScore() + "分");
    }
}
