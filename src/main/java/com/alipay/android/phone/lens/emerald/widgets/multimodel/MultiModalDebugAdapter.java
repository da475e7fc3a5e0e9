/*
 * A RecyclerView adapter that shows a list of strings, one per row. getItemViewType returns the
 * same constant for every position, and onCreateViewHolder treats that value as the layout
 * resource to inflate. The inflated view is wrapped in a MultiModalDebugHolder, and
 * onBindViewHolder writes the string at that position into the holder's label.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MultiModalDebugAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list passed to the constructor, kept by reference; changes made through the caller's
     * reference show up here, but the adapter is not notified of them.
     */
    public List<String> items;

    /**
     * The raw ArrayList is stored as List<String>, so each element must be a String or the read in
     * onBindViewHolder fails with a ClassCastException.
     */
    public MultiModalDebugAdapter(ArrayList arrayList) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{arrayList});
            if (code != null) {
                // On this path the redirect runs in place of the body, so items is not assigned
                // here.
                code.afterSuper(this);
                return;
            }
        }
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // An empty list gives 0, so RecyclerView creates and binds no rows.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = holder;
            os[2] = RecyclerView.ViewHolder.class;
            os[1] = position;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        // The cast matches because the unredirected onCreateViewHolder only ever builds
        // MultiModalDebugHolder.
        MultiModalDebugHolder debugHolder = (MultiModalDebugHolder) holder;
        String title = items.get(position);
        debugHolder.label.setText(title);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = container;
            os[2] = ViewGroup.class;
            os[1] = viewType;
            os[3] = int.class;
            os[4] = RecyclerView.ViewHolder.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "4");
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
        }
        // viewType 即为条目的布局资源 id
        View view = LayoutInflater.from(container.getContext()).inflate(viewType, container, false);
        return new MultiModalDebugHolder(view);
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
        // 条目布局资源 id
        return 698810430;
    }
}
