/*
 * Feeds a RecyclerView from one mixed list whose entries are HistoryItem, SectionItem, FooterItem
 * or EmptyItem objects. getItemViewType maps each entry's class to a layout id, onCreateViewHolder
 * inflates that same id and picks the matching holder, and onBindViewHolder checks that holder and
 * entry agree before filling the row. History rows get a thumbnail loaded from the thumbnails
 * image directory and click listeners, while the other row kinds bind themselves. The list is held
 * by reference, so entries are read at bind time and a pinned item's actionsVisible flag is
 * written back into it. Each public method first offers its call to the patch redirect.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.obfuscated.HistoryItemClickListener;
import com.alipay.android.phone.lens.obfuscated.ItemLongClickListener;
import com.alipay.android.phone.lens.obfuscated.ProfileHistoryDelegate;
import com.alipay.android.phone.lens.obfuscated.ProfileNestedDelegate;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
   public interface OnCreateViewHolderDelegate {
   }
   // Hot-patch redirect, set by the instant-run framework
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Stored as passed to the constructor, not copied; its size is the item count and each position
    * is read again on every bind, so it must not be null.
    */
   public List items;
   /**
    * Optional; when set it must be a ProfileNestedDelegate, since onCreateViewHolder casts it
    * without checking and would throw ClassCastException otherwise.
    */
   public OnCreateViewHolderDelegate viewHolderDelegate;
   public HistoryAdapter(ArrayList items) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // If the redirect returns constructor code, that code finishes setup after super and the
      // items field is left for it to assign.
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.items = items;
   }
   @Override
   public final int getItemCount() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", int.class);
         // A supported redirect result replaces the real count; otherwise the count is simply the
         // list size, including any section, footer and empty entries.
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      return this.items.size();
   }
   @Override
   public final int getItemViewType(int position) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(position), this, redirect, "2", int.class, int.class);
         if (result.isSupported) {
            return (Integer) result.result;
         }
      }
      // View types are the layout resource ids inflated in onCreateViewHolder
      Object item = this.items.get(position);
      if (item instanceof HistoryItem) {
         return 698810419;
      }
      if (item instanceof SectionItem) {
         return 698810420;
      }
      if (item instanceof FooterItem) {
         return 698810418;
      }
      if (item instanceof EmptyItem) {
         return 698810417;
      }
      // Any other entry class, or a null entry, is rejected here rather than given a default row,
      // since instanceof is false for null.
      throw new IllegalStateException("getItemViewType, invalid, object=" + item + ", position=" + position);
   }
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[]{holder, position, RecyclerView.ViewHolder.class, int.class, void.class};
         if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
            return;
         }
      }
      LogCatLog.d("HistoryAdapter", "---->onBindViewHolder");
      // The holder was created for this position's view type, so a holder and entry of different
      // kinds only reaches the final branch and throws.
      Object item = this.items.get(position);
      if (holder instanceof HistoryHolder && item instanceof HistoryItem) {
         HistoryHolder historyHolder = (HistoryHolder)holder;
         HistoryItem historyItem = (HistoryItem)item;
         // The path is the thumbnails image directory joined with the item's file name;
         // HistoryViewModel.deleteImages removes the same file.
         File thumbnailFile = new File(BitmapUtils.getImageDir(historyHolder.itemView.getContext(), "emerald_eyes/images/thumbnails"), historyItem.thumbnailFileName);
         Drawable placeholder = ContextCompat.getDrawable(historyHolder.itemView.getContext(), 698679356);
         ImageUtils.loadImageWithOptions("file://" + thumbnailFile.getAbsolutePath(), placeholder, historyHolder.thumbnail, null, CutScaleType.NONE, true);
         // The trailing int tells which view fired: 0 for a thumbnail tap, 1 for the action layer,
         // 2 for the title; the long-click listener takes its own value.
         historyHolder.thumbnail.setOnClickListener(new HistoryItemClickListener(historyHolder, historyItem, 0));
         historyHolder.thumbnail.setOnLongClickListener(new ItemLongClickListener(historyHolder, historyItem, 2));
         // A hidden action layer still keeps its
         // space in the layout.
         byte visibility;
         if (historyItem.actionsVisible) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.INVISIBLE;
         }

         historyHolder.actionLayer.setVisibility(visibility);
         historyHolder.actionLayer.setOnClickListener(new HistoryItemClickListener(historyHolder, historyItem, 1));
         if (historyHolder.titleView != null) {
            historyHolder.titleView.setOnClickListener(new HistoryItemClickListener(historyHolder, historyItem, 2));
         }

         // A pinned item never keeps its actions open. The flag is cleared on the item itself and
         // the layer goes GONE, so later binds also start hidden.
         if (historyItem.pinned) {
            // Example: pinned and actionsVisible both true. The layer is first set VISIBLE above,
            // then here the flag flips to false and the layer ends GONE.
            if (historyItem.actionsVisible) {
               historyItem.actionsVisible = false;
               historyHolder.actionLayer.setVisibility(View.GONE);
            }

            // The status icon is shown only for pinned items and hidden otherwise; either way
            // setStatusIcon below still picks its image from favorite.
            if (historyHolder.statusIcon != null) {
               historyHolder.statusIcon.setVisibility(View.VISIBLE);
            }
         } else if (historyHolder.statusIcon != null) {
            historyHolder.statusIcon.setVisibility(View.GONE);
         }

         historyHolder.setStatusIcon(historyItem.favorite);
      } else if (holder instanceof SectionHolder && item instanceof SectionItem) {
         ((SectionHolder)holder).bind((SectionItem)item);
      } else if (holder instanceof FooterHolder && item instanceof FooterItem) {
         ((FooterHolder)holder).bind((FooterItem)item);
      } else if (holder instanceof EmptyHolder && item instanceof EmptyItem) {
         ((EmptyHolder)holder).bind((EmptyItem)item);
      } else {
         // Reached for an unknown entry class, or when the holder and entry kinds differ, for
         // example a SectionHolder asked to show a HistoryItem.
         throw new IllegalStateException("onBindViewHolder, invalid, holder=" + holder + ", object=" + item + ", position=" + position);
      }
   }
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[]{parent, viewType, ViewGroup.class, int.class, RecyclerView.ViewHolder.class};
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
         if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
         }
      }
      // Inflated with the parent for layout params but not attached, because RecyclerView attaches
      // rows itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
      RecyclerView.ViewHolder viewHolder;
      if (viewType == 698810419) {
         viewHolder = new HistoryHolder(view);
      } else if (viewType == 698810420) {
         viewHolder = new SectionHolder(view);
      } else if (viewType == 698810418) {
         viewHolder = new FooterHolder(view);
      } else if (viewType == 698810417) {
         viewHolder = new EmptyHolder(view);
      } else {
         // One more type, built as a SpaceHolder, is accepted here; any other view type throws.
         if (viewType != 698810421) {
            throw new IllegalStateException("onCreateViewHolder, invalid, viewType=" + viewType);
         }

         viewHolder = new SpaceHolder(view);
      }
      // Only history holders receive a delegate, each a ProfileHistoryDelegate wrapping the
      // profile holder taken from the nested delegate; other holder kinds get none.
      if (this.viewHolderDelegate != null) {
         ProfileNestedDelegate nestedDelegate = (ProfileNestedDelegate)this.viewHolderDelegate;
         int defaultIndex = ProfileNestedHolder.DEFAULT_INDEX;
         ProfileNestedHolder profileHolder = nestedDelegate.holder;
         if (viewHolder instanceof HistoryHolder) {
            ((HistoryHolder)viewHolder).delegate = new ProfileHistoryDelegate(profileHolder);
         }
      }
      return viewHolder;
   }
}
