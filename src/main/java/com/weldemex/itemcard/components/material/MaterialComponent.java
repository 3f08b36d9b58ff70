/*
 * Shows an item's material text, rendered from HTML, in a single TextView. The view is hidden when
 * the text is empty or when the mediator's item is in exercise mode.
 */
package com.weldemex.itemcard.components.material;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.BaseComponent;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.mediator.Mediator;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.html.HtmlHelper;

public class MaterialComponent extends BaseComponent implements Component {

    public static final String COMPONENT_NAME = "material";

    private TextView mTvMaterial;
    private Mediator mMediator;

    public MaterialComponent(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getComponentLayoutId() {
        return R.layout.item_card_component_material_view;
    }

    @Override
    public void initView() {
        mTvMaterial = findViewById(R.id.tv_material);
    }

    @Override
    public void setMediator(Mediator mediator) {
        mMediator = mediator;
    }

    /**
     * Returns without doing anything if initView has not run yet. The mediator must be set before
     * this is called, and material must not be null, because isEmpty is called on it directly.
     */
    public void setTvMaterial(String material) {
        if (mTvMaterial == null) {
            return;
        }

        // Exercise mode hides the view even when there is material to show.
        if (material.isEmpty() || mMediator.getItem().isExerciseMode()) {
            mTvMaterial.setVisibility(GONE);
            return;
        }

        mTvMaterial.setVisibility(VISIBLE);
        // Paragraph tags are stripped before the text goes to the HTML helper.
        SpannableStringBuilder spannableStringBuilder = HtmlHelper.getHtmlTextSpan(mContext, ConvertUtils.removePTag(material), mTvMaterial);
        mTvMaterial.setText(spannableStringBuilder);
    }

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }
}
