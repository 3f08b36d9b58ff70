/*
 * Stand-in for the JazzyViewPager library (a ViewPager with page transition effects), which no
 * registry serves: a plain ViewPager that keeps the chosen effect and draws no transition.
 */
package jazzyviewpager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    private TransitionEffect mEffect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public TransitionEffect getTransitionEffect() {
        return mEffect;
    }
}
