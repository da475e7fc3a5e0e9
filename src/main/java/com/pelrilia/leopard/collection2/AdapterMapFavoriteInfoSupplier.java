/*
 * Captures a collection adapter, a HashMap and one favorite-info record, and later hands all three
 * to MyCollectionAdapter.supplyFromMap when invoked with no arguments. The constructor and invoke
 * each read the shared static redirect first. A non-null ConstructorCode ends construction early,
 * and a PatchProxyResult whose isSupported is true supplies the return value in place of the
 * delegate's.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.MyCollectionAdapter;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class AdapterMapFavoriteInfoSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Stays null if the redirect takes over construction, because the three assignments below are
    * then skipped.
    */
   public MyCollectionAdapter adapter;
   public HashMap map;
   public FavoriteInfoVOPB favoriteInfo;

    public AdapterMapFavoriteInfoSupplier(MyCollectionAdapter myCollectionAdapter, HashMap hashMap, FavoriteInfoVOPB favoriteInfoVOPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{myCollectionAdapter, hashMap, favoriteInfoVOPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
         this.adapter = myCollectionAdapter;
         this.map = hashMap;
         this.favoriteInfo = favoriteInfoVOPB;
    }

    @Override
    public final Object invoke() {
        // Read once into a local so the null check and the proxy call see the same redirect even
        // if the static field changes meanwhile.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return MyCollectionAdapter.supplyFromMap(this.adapter, this.map, this.favoriteInfo);
    }
}
