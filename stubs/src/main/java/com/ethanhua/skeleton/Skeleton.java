// Stand-in for the Skeleton library (no registry serves it): only the members the program calls.
// Binds a placeholder to a RecyclerView while its items load.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
