// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry here serves: the
// interface the app's refresh and load-more listeners receive, with the finish calls they make.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh that onRefresh started, after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load that onLoadMore started, after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
