package com.alipay.mobile.alipassapp.alkb.flex.loadmore;

/** Source of a feed's next page: whether there is more, load it, and the text shown when there is no more. */
public interface FetchMoreDataInterface {
    boolean hasMore();

    void loadMore();

    String getNoMoreText();
}
