/*
 * Shows one item the school sells by its title alone: launch puts the goods id into the intent,
 * and onCreate makes a centred TextView the whole content. It then asks GoodsServiceImpl for that
 * goods with the stored API token and writes the title in once onNext delivers it.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

/**
 * What the school sells (a course or a classroom): its title.
 */
public class GoodsActivity extends AppCompatActivity {
    private static final String GOODS_ID = "goods_id";

    public static void launch(Context context, int goodsId) {
        context.startActivity(new Intent(context, GoodsActivity.class).putExtra(GOODS_ID, goodsId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
        // An intent without the id reads as goods 0. A failed request leaves the view empty and,
        // through BaseSubscriber's default constructor, toasts the server's message.
        new GoodsServiceImpl().getGoods(getIntent().getIntExtra(GOODS_ID, 0), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<Goods>() {
                    @Override
                    public void onNext(Goods goods) {
                        title.setText(goods.title);
                    }
                });
    }
}
