package com.alipay.mobile.alipassapp.alkb.rpc;

/** A card feed's data source that card scripts steer: load one group (filter tab) or change the filter. */
public interface FetchDataInterface2 {
    void fetchData(String groupType);

    void updateFilter(String filter);
}
