package com.alipay.mobile.openplatform.biz.kingkong;

import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;

/** The home's king kong row (the entries under the search bar) for other bundles: read it, its sort switch, reorder it. */
public abstract class KingKongService extends ExternalService {
    /** code 0 with the items; otherwise no items (1 sorting off, 2 not available in this mode, 100 none loaded). */
    public interface UpdateHomeKingKongListCallback {
        void onCallback(int code, List<KingKongItem> items);
    }

    /** code 0 sorting on, 1 off, 2 not available in this mode. */
    public interface HomeKingKongSortEnableCallback {
        void onCallback(int code);
    }

    public abstract void getHomeKingKongList(UpdateHomeKingKongListCallback callback);

    public abstract void getHomeKingKongSortEnable(HomeKingKongSortEnableCallback callback);

    /** Applies a new order of the row's app ids; true when it was taken. */
    public abstract boolean updateHomeKingKongList(List<String> topList);
}
