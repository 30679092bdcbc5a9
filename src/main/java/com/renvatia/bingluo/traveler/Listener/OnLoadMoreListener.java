package com.renvatia.bingluo.traveler.Listener;

/**
 * 功能描述：上拉加载更多接口
 */

public interface OnLoadMoreListener {
    /**
     * Called when more data should be loaded
     */
    void onLoadMore();
}
