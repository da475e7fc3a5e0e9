/*
 * Serves as an abstract View base for page indicators. Subclasses must report a style identifier.
 * The two paging hooks do nothing by default, so callers can drive any indicator without knowing
 * its concrete type.
 */
package com.alipay.android.phone.home.homegrid;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class BasePageIndicator extends View {

    public BasePageIndicator(Context context) {
        super(context);
    }

    public BasePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @return 当前指示器对应的style id
     */
    public abstract String getStyle();

    /**
     * Does nothing here, so subclasses that do not track pages need not override it. Callers pass
     * the page count and the selected index.
     */
    public void selectedPage(int totalPage, int currentIndex) {

    }


    /**
     * Also a no-op by default. Only subclasses that draw a left drawer need to react to the flag.
     */
    public void showLeftDrawer(boolean show) {

    }
}
