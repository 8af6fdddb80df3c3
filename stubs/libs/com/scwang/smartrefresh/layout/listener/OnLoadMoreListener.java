// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry here serves: called
// when the user pulls the content up at its bottom.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
