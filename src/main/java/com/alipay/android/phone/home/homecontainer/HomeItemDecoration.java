/*
 * Paints a solid background behind the home list's items. updateColor works out the color from
 * skin state, overseas style and dark mode, and caches it in both a field and a fill paint. onDraw
 * then fills the whole canvas when the first item is not laid out. Otherwise it draws a rectangle
 * from just above the first item's bottom down to the parent's bottom.
 */
package com.alipay.android.phone.home.homecontainer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    public Paint paint = new Paint();
    public int backgroundColor;
    public Context context;

    public HomeItemDecoration(Context context) {
        this.context = context;
        // backgroundColor starts at 0, so this first call stores any nonzero resolved color.
        updateColor();
    }

    /**
     * Returns true only when the resolved color differs from the cached one, so a caller can tell
     * whether anything changed. In overseas new style the token choice is ignored and a fixed dark
     * or light color is used.
     */
    public boolean updateColor()
    {
        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        ColorToken colorToken = ((HomeRevisionUtils.isInt() && HomeSkinManager.isIntDefaultSkinEnable())|| (skinCenterService!=null && skinCenterService.isOpen())) ?
                ColorToken.COLOR_BACKGROUND2 : ColorToken.COLOR_BACKGROUND;

        if(OverseasDataHelper.canUseOverseaNewStyle()){
            int overSeaBgColor = AUTokenManager.isDarkMode(context)?Color.rgb(15,11,41):Color.rgb(240,238,255);
            if (backgroundColor != overSeaBgColor) {
                backgroundColor = overSeaBgColor;
                paint.setColor(backgroundColor);
                paint.setStyle(Paint.Style.FILL);
                return true;
            }
        }else {
            int autokenColor = AUTokenManager.getToken(context, colorToken);
            if (backgroundColor != autokenColor) {
                backgroundColor = autokenColor;
                paint.setColor(backgroundColor);
                paint.setStyle(Paint.Style.FILL);
                return true;
            }
        }
        return false;

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.ViewHolder gridAdHolder = parent.findViewHolderForLayoutPosition(0);
        if (gridAdHolder == null) {
            c.drawColor(backgroundColor);
        } else {
            //悬浮视图高度
            View floatCircle = gridAdHolder.itemView.findViewById(R.id.float_view_id);
            // Raises the rectangle's top by the float view's height minus 50. With a float view
            // 120 tall and the first item's bottom at 400, the top is 400 - 70 = 330; without the
            // view it is 400.
            int floatCircleHeight = floatCircle != null ? floatCircle.getMeasuredHeight() - 50 : 0;
            c.drawRect(parent.getLeft(), gridAdHolder.itemView.getBottom() - floatCircleHeight,
                    parent.getRight(), parent.getBottom(), paint);
        }
    }
}
