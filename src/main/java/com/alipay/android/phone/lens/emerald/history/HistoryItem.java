/*
 * Record for one saved history entry: its key, title, capture time and the file names of its raw,
 * gaze and thumbnail images, each resolved against its own image directory by HistoryAdapter and
 * HistoryViewModel.deleteImages. The pinned and favorite flags are set false here and
 * actionsVisible keeps its default false; all three are changed in place, and the adapter clears
 * actionsVisible when an item is pinned.
 */
package com.alipay.android.phone.lens.emerald.history;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class HistoryItem {
   public static ChangeQuickRedirect changeQuickRedirect;
   public boolean actionsVisible;
   public boolean favorite;
   public String gazeFileName;
   public String key;
   public boolean pinned;
   public String rawFileName;
   public String thumbnailFileName;
   public long timestamp;
   public String title;
   public HistoryItem(String key, String title, String rawFileName, String gazeFileName, String thumbnailFileName, long timestamp) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key, title, rawFileName, gazeFileName, thumbnailFileName, Long.valueOf(timestamp)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.pinned = false;
      this.favorite = false;
      this.key = key;
      this.title = title;
      this.rawFileName = rawFileName;
      this.gazeFileName = gazeFileName;
      this.thumbnailFileName = thumbnailFileName;
      this.timestamp = timestamp;
   }
}
