// Stand-in for SmartRefreshLayout's RefreshLayout (the registry's build needs the old support
// library, which this androidx app does not hold): the layout a refresh was pulled on.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();
}
