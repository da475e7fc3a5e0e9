/*
 * One-argument callback that treats its input as a Map and calls
 * MyCreativeCreationListFragment.handleMediaMap with two MediaContentVOPB values, the CreationItem
 * and that Map, all three captured at construction. It returns the handler's result. When
 * changeQuickRedirect is set and PatchProxy reports key "1" supported, the redirected value is
 * returned instead.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment;
import com.pelrilia.leopard.creative.my.item.CreationItem;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MediaCreationMapFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MediaContentVOPB media;
  public MediaContentVOPB secondaryMedia;
  public CreationItem item;

  public MediaCreationMapFunction(MediaContentVOPB media, MediaContentVOPB secondaryMedia,
      CreationItem item) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The argument array keeps the constructor's order: media, secondaryMedia, item. A non-null
      // ConstructorCode skips all three assignments.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{media, secondaryMedia, item});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.media = media;
    this.secondaryMedia = secondaryMedia;
    this.item = item;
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
    // The argument order is media, secondaryMedia, item, then the Map. Since both media fields
    // share a type, swapping them would still compile. A non-Map argument throws
    // ClassCastException at the cast.
    return MyCreativeCreationListFragment.handleMediaMap(this.media, this.secondaryMedia, this.item, (Map) obj);
  }
}
