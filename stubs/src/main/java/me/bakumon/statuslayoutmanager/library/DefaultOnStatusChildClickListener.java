// Stand-in for the StatusLayoutManager library (no registry serves it): the listener of taps on
// the status views; it does nothing unless overridden.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public class DefaultOnStatusChildClickListener {

    public void onErrorChildClick(View view) {
    }
}
