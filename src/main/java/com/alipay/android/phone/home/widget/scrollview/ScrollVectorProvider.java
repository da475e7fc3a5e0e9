/*
 * Declares one method returning, as a PointF, the direction to scroll to reach an adapter
 * position, or null when none can be given.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
public interface ScrollVectorProvider {
   @Nullable
   PointF computeScrollVectorForPosition(int position);
}
