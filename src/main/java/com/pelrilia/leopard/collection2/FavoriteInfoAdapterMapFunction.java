/*
 * One-argument callback that binds a favorite-info record and a collection adapter. When invoked
 * with a Map, it passes the record, the adapter and that map, in that order, to
 * MyCollectionAdapter.onFavoriteInfoMap and returns the result. That order differs from the
 * supplier in this package, which passes adapter, map, then record. Both the constructor and
 * invoke check the static redirect first.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.MyCollectionAdapter;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FavoriteInfoAdapterMapFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
   public FavoriteInfoVOPB favoriteInfo;
   public MyCollectionAdapter adapter;

    public FavoriteInfoAdapterMapFunction(FavoriteInfoVOPB favoriteInfoVOPB, MyCollectionAdapter myCollectionAdapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{favoriteInfoVOPB, myCollectionAdapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
         // Both fields stay null when the redirect handles construction, because these assignments
         // are then skipped.
         this.favoriteInfo = favoriteInfoVOPB;
         this.adapter = myCollectionAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw Map cast checks only that the argument is a Map, not its key or value types, and
        // null passes through.
        return MyCollectionAdapter.onFavoriteInfoMap(this.favoriteInfo, this.adapter, (Map) obj);
    }
}
