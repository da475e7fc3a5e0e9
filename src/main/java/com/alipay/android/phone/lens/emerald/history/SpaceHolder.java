/*
 * Holder for the extra spacer view type that HistoryAdapter.onCreateViewHolder accepts; it keeps
 * no fields and binds no data.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class SpaceHolder extends RecyclerView.ViewHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
   public SpaceHolder(View view) {
      super(view);
      // If the redirect returns constructor code, that code completes construction after super and
      // the view lookup below is skipped.
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      Space space = (Space)view.findViewById(698745166);
   }
}
