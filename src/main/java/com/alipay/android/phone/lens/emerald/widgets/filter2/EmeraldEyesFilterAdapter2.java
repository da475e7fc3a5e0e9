/*
 * Feeds a RecyclerView with filter items. onCreateViewHolder builds an EmeraldEyesFilterItemView
 * inside an EmeraldEyesFilterHolder2. onBindViewHolder pushes the item at the bound position into
 * that view and attaches a click listener. The constructor stores the list reference it is given,
 * so getItemCount and binding read that same list. Every method first offers the call to
 * PatchProxy through patchRedirect; when a proxy result reports support, that result replaces the
 * method body.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.obfuscated.ShortCutFatigueCallback;
import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesFilterAdapter2 extends RecyclerView.Adapter {
    /**
     * Null in the normal path. When set, each method routes through PatchProxy with its own index,
     * "0" to "3", and returns early if the call is handled.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Optional. When set, it must be a ShortCutFatigueCallback, because onCreateViewHolder casts
     * it to that type to read its listView.
     */
    public OnCreateViewHolderDelegate delegate;
    /**
     * onBindViewHolder casts each element to EmeraldEyesFilterItem, so the list must hold only
     * that type.
     */
    public List items;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnCreateViewHolderDelegate {
    }

    public EmeraldEyesFilterAdapter2(ArrayList items) {
        super();
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // When the proxy returns a ConstructorCode, the constructor returns before assigning
            // items.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{items});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {viewHolder, position, RecyclerView.ViewHolder.class, int.class, void.class};
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "2").isSupported) {
                return;
            }
        }
        EmeraldEyesFilterHolder2 emeraldEyesFilterHolder2 = (EmeraldEyesFilterHolder2) viewHolder;
        EmeraldEyesFilterItem emeraldEyesFilterItem = (EmeraldEyesFilterItem) this.items.get(position);
        View view = emeraldEyesFilterHolder2.itemView;
        if (view instanceof EmeraldEyesFilterItemView) {
            EmeraldEyesFilterItemView emeraldEyesFilterItemView = (EmeraldEyesFilterItemView) view;
            emeraldEyesFilterItemView.setFilterItem(emeraldEyesFilterItem);
            // A new listener is set on every bind and replaces the one from the view's previous
            // item, so a recycled view carries the current holder and item.
            emeraldEyesFilterItemView.setOnClickListener(new ClickActionListener(emeraldEyesFilterHolder2, emeraldEyesFilterItem, 1));
            return;
        }
        LogCatLog.w("EmeraldEyesFilterHolder2", "onBind, itemView is not EmeraldEyesFilterItemView");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {viewGroup, i, ViewGroup.class, int.class, RecyclerView.ViewHolder.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "3");
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
        }
        EmeraldEyesFilterItemView emeraldEyesFilterItemView = new EmeraldEyesFilterItemView(viewGroup.getContext());
        EmeraldEyesFilterHolder2 emeraldEyesFilterHolder2 = new EmeraldEyesFilterHolder2(emeraldEyesFilterItemView);
        OnCreateViewHolderDelegate onCreateViewHolderDelegate = this.delegate;
        if (onCreateViewHolderDelegate != null) {
            ShortCutFatigueCallback callback = (ShortCutFatigueCallback) onCreateViewHolderDelegate;
            int i2 = EmeraldEyesFilterListView2.defaultTabType;
            EmeraldEyesFilterListView2 listView = callback.listView;
            // Each holder gets its own FilterListViewDelegate wrapping the callback's list view.
            // Without an adapter delegate, the holder's delegate stays null.
            emeraldEyesFilterHolder2.delegate = new FilterListViewDelegate(listView);
        }
        return emeraldEyesFilterHolder2;
    }

    @Override
    public final int getItemCount() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", int.class);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        // Counts the list as it is right now, so changes made to it need a matching notify call on
        // the adapter.
        return this.items.size();
    }
}
