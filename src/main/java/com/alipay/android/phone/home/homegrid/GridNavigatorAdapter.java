/*
 * Implements a navigator adapter over a list of page titles. It also holds the context, a scale
 * factor and a listener in public fields. The page count is the list size, and a null list counts
 * as zero.
 */
package com.alipay.android.phone.home.homegrid;

import android.content.Context;

import com.alipay.android.phone.home.widget.indicator.HomeNavigatorAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridNavigatorAdapter extends HomeNavigatorAdapter {

    public GridNavigatorAdapter(Context context, List<String> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public Context mContext;
    public List<String> mDataList;
    /**
     * Defaults to 1.0 and is public, so other code can change it directly.
     */
    public float mScale = 1.0F;
    /**
     * The PageTitleEventListener type below declares no methods.
     */
    public PageTitleEventListener mLisnter;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface PageTitleEventListener {

    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getCount never throws.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public String toString() {
        // Prints all four fields; the list appears through its own toString, element by element.
        return "GridNavigatorAdapter{" +
                "mContext=" + mContext +
                ", mDataList=" + mDataList +
                ", mScale=" + mScale +
                ", mLisnter=" + mLisnter +
                '}';
    }
}
