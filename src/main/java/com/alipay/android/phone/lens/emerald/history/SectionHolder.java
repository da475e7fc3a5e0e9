/*
 * Shows the month header above a group of history rows. bind turns the SectionItem's millisecond
 * timestamp into one of three labels by comparing its year and month with the current ones in the
 * default time zone: this month, last month, or a formatted year and month.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Calendar;
import java.util.Date;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class SectionHolder extends RecyclerView.ViewHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
   public TextView dateView;
   public final void bind(SectionItem item) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(item, this, redirect, "1", SectionItem.class, void.class).isSupported) {
         return;
      }
      Context context = this.itemView.getContext();
      // Both calendars come from Calendar.getInstance, so the comparison uses the device's default
      // time zone and locale.
      Calendar now = Calendar.getInstance();
      Calendar itemTime = Calendar.getInstance();
      itemTime.setTime(new Date(item.timestamp));
      String text;
      if (now.get(Calendar.YEAR) == itemTime.get(Calendar.YEAR) && now.get(Calendar.MONTH) == itemTime.get(Calendar.MONTH)) {
         // Same month as today
         text = context.getString(698875994);
      } else {
         int currentYear = now.get(Calendar.YEAR);
         int currentMonth = now.get(Calendar.MONTH);
         int itemYear = itemTime.get(Calendar.YEAR);
         int itemMonth = itemTime.get(Calendar.MONTH);
         boolean lastMonth;
         // Example: now is January of year Y (MONTH 0) and the item is from December of Y-1 (MONTH
         // 11); the same-month test fails, this branch matches, and the last-month label is used.
         if (currentMonth == 0) {
            lastMonth = currentYear - 1 == itemYear && itemMonth == 11;
         } else {
            // Outside January the previous month lies in the same year, for example now MONTH 4
            // and item MONTH 3.
            lastMonth = currentYear == itemYear && currentMonth - 1 == itemMonth;
         }

         if (lastMonth) {
            text = context.getString(698875992);
         } else {
            // Calendar.MONTH counts from zero, so 1 is added before formatting; an item from MONTH
            // 2 shows as month 3. Timestamps in a later month than now also land here.
            text = context.getString(698875993, itemTime.get(Calendar.YEAR), itemTime.get(Calendar.MONTH) + 1);
         }
      }

      this.dateView.setText(text);
   }
   public SectionHolder(View view) {
      super(view);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      // Only the date text view is looked up; bind writes the label into it.
      this.dateView = (TextView)view.findViewById(698745184);
   }
}
