/*
 * Shows an item's analysis text as HTML inside a block that is hidden when there is no analysis or
 * when the mediator's item is in exercise mode. setMediator must be called before setAnalysis,
 * because setAnalysis reads the item through the mediator.
 */
package com.weldemex.itemcard.components.analysis;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.BaseComponent;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.mediator.Mediator;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.html.HtmlHelper;

public class AnalysisComponent extends BaseComponent implements Component {

    public static final String COMPONENT_NAME = "analysis";
    private Mediator mMediator;
    private LinearLayout mLlItemAnalysis;
    private TextView mTvItemAnalysis;

    public AnalysisComponent(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setMediator(Mediator mediator) {
        this.mMediator = mediator;
    }

    @Override
    public int getComponentLayoutId() {
        return R.layout.item_card_component_analysis_view;
    }

    @Override
    public void initView() {
        mLlItemAnalysis = findViewById(R.id.layout_item_analysis);
        mTvItemAnalysis = findViewById(R.id.item_analysis);
    }

    public void setAnalysis(String analysis) {
        // Skips everything when initView found no analysis text view in the inflated layout.
        if (mTvItemAnalysis == null) {
            return;
        }
        // An empty string or exercise mode sets the whole block to GONE, so it takes no space in
        // the card.
        if (analysis.isEmpty() || mMediator.getItem().isExerciseMode()) {
            mLlItemAnalysis.setVisibility(GONE);
            return;
        }
        mLlItemAnalysis.setVisibility(VISIBLE);
        // The text passes through ConvertUtils.removePTag and then HtmlHelper, which is given the
        // context and the target view to build the span.
        SpannableStringBuilder htmlSpan = HtmlHelper.getHtmlTextSpan(mContext, ConvertUtils.removePTag(analysis), mTvItemAnalysis);
        mTvItemAnalysis.setText(htmlSpan);
    }

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }
}
