/*
 * Supplies a blank grid cell. The item view is a bare View with no content or listeners, given the
 * caller's cellWidth and a wrap-content height, so it fills one column slot without drawing
 * anything.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(ViewGroup parent, int cellWidth) {
        super(new View(parent.getContext()));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
    }

}
