/*
 * A GridLayoutManager that also answers scroll-vector queries, which smooth scrolling uses to
 * learn which way to move toward a target position. The constructor copies the orientation into a
 * public field so the vector points along the matching axis.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 开放平台首页九宫格布局管理器
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class CustomGridLayoutManager extends GridLayoutManager implements ScrollVectorProvider{
    public int orientation;

    public CustomGridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
        this.orientation = orientation;
    }

    @Override
    public android.graphics.PointF computeScrollVectorForPosition(int targetPosition) {
        // With no children laid out there is no reference position, so the method returns null.
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        // For example, with the first child at adapter position 8, a target of 3 gives -1, so a
        // horizontal grid returns (-1, 0). A target of 8 or more gives +1.
        final int direction = targetPosition < firstChildPos ? -1 : 1;
        if (orientation == GridLayoutManager.HORIZONTAL) {
            return new android.graphics.PointF(direction, 0);
        } else {
            return new android.graphics.PointF(0, direction);
        }
    }
}
