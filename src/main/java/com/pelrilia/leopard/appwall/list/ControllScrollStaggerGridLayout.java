/*
 * Staggered grid layout manager whose vertical scrolling can be switched off and on at runtime.
 * canScrollVertically returns the flag from setScrollEnable instead of the parent's
 * orientation-based answer, so the RecyclerView does not scroll vertically while the flag is
 * false. Horizontal scrolling is left to the parent class.
 */
package com.pelrilia.leopard.appwall.list;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

/** 瀑布流布局 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class ControllScrollStaggerGridLayout extends StaggeredGridLayoutManager {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts true, so scrolling works until setScrollEnable(false) is called.
     */
    private boolean mIsEnable = true;

    public ControllScrollStaggerGridLayout(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public ControllScrollStaggerGridLayout(Context context, AttributeSet attrs, int defStyleAttr, 
            int defStyleRes) throws Throwable {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return mIsEnable;
    }

    public void setScrollEnable(boolean isEnable) {
        mIsEnable = isEnable;
    }
}
