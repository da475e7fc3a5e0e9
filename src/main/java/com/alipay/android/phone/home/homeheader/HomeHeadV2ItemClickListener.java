package com.alipay.android.phone.home.homeheader;

import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

/** Click on a cell of the home grid, handed to the home head. */
public interface HomeHeadV2ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, HomeGridAppItem appItem);
}
