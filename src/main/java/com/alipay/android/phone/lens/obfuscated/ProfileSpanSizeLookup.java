/*
 * Span size lookup for a GridLayoutManager that sizes each item in a ProfileNestedHolder list by
 * its view type. The mode chosen at construction picks which adapter of the holder is asked: 0 the
 * favorite adapter, 1 the history adapter, and any other value the creation adapter. The position
 * is passed straight to that adapter, so it must index an item in it.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.GridLayoutManager;

import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class ProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   public static ChangeQuickRedirect quickRedirect;
   public final int mode;
   public final ProfileNestedHolder holder;

   public ProfileSpanSizeLookup(ProfileNestedHolder holder, int mode) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // The redirect's ConstructorCode, when present, supplies mode at index 0 and the holder
         // at index 1 instead of the arguments.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, Integer.valueOf(mode)});
         if(code != null) {
            this.mode = (Integer)code.getFieldValue(0);
            this.holder = (ProfileNestedHolder)code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final int getSpanSize(int position) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // A supported redirect result is unboxed as an Integer and returned as the span size,
         // skipping the adapter lookup.
         PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(position), this, redirect, "1", int.class, int.class);
         if(result.isSupported) {
            return (Integer)result.result;
         }
      }

      // Items of view type 698810419 take one span, all others take three.
      switch(this.mode) {
      case 0:
         // For example, a position whose view type equals 698810419 gets 1, and a position of any
         // other type, such as 0, gets 3.
         return this.holder.favoriteAdapter.getItemViewType(position) != 698810419 ? 3 : 1;
      case 1:
         return this.holder.historyAdapter.getItemViewType(position) != 698810419 ? 3 : 1;
      default:
         return this.holder.creationAdapter.getItemViewType(position) != 698810419 ? 3 : 1;
      }
   }
}
