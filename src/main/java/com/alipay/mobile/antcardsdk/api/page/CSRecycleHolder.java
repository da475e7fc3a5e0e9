/*
 * Plain view holder that only wraps the card view; the adapter builds it in createHolder and reads
 * its itemView when binding and recycling.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public class CSRecycleHolder extends RecyclerView.ViewHolder {

    public CSRecycleHolder(View itemView){
        super(itemView);
    }
}
