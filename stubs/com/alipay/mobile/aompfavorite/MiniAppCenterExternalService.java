/*
 * Stand-in: the mini-app favorites bundle's service API (that bundle is not in the tree; no
 * implementation is registered, so look-ups answer null).
 */
package com.alipay.mobile.aompfavorite;

import com.alipay.mobile.aompfavorite.model.FavoriteModel;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;

public abstract class MiniAppCenterExternalService extends ExternalService {
    /** Up to count favourites from the local cache. */
    public abstract List<FavoriteModel> getFavoritesInCacheByCount(int count);
}
