/*
 * Contract a snapshot source implements: it supplies its view, that view's current snapshot data,
 * and whether capture is allowed now.
 */
package com.alipay.android.phone.home.snapshot;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
			Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface ISnapshotContact {

    SnapshotData getSnapshotData();

    View getView();

    boolean canSnapshot();
}
