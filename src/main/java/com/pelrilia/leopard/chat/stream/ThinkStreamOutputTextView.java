/*
 * Streams chain-of-thought text with a thin vertical bar drawn down its left edge. Either
 * constructor calls init, which sets the COT_TEXT type and then builds a StreamViewProxy around
 * this view and attaches a StreamAnimManager to it. setTextType applies the bar paint, the left
 * padding, the text size and the shared bar inset only for COT_TEXT, and onDraw draws the bar only
 * for that type. shrink and expand hand this view to the proxy's scroller manager for height
 * animations.
 */
package com.pelrilia.leopard.chat.stream;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.stream.manager.StreamAnimManager;
import com.pelrilia.leopard.utils.DisplayUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ThinkStreamOutputTextView extends StreamOutputTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bar width in pixels; it sets the right edge of the bar rectangle, not a dp value.
     */
    private static final int THINK_LINE_WIDTH = 3;
    /**
     * Static, so every instance shares it; it stays 0 until a COT_TEXT setTextType sets it to 1
     * dp.
     */
    private static int THINK_PADDING_SPACE;
    /**
     * Style is left at the paint default, so the width below is not applied to the filled
     * rectangle.
     */
    private Paint paintThink = new Paint();

    public ThinkStreamOutputTextView(Context context) throws Throwable {
        super(context);
        if (changeQuickRedirect != null) {
            Object[] objArr = {context};
            ConstructorCode constructorChangeQuickRedirect = PatchProxy.proxy(changeQuickRedirect, "1", objArr);
            if (constructorChangeQuickRedirect != null) {
                constructorChangeQuickRedirect.afterSuper(this);
                return;
            }
        }
        // Runs only when no patched constructor took over, so a patched instance has no proxy of
        // its own from here.
        init();
    }

    public ThinkStreamOutputTextView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
        if (changeQuickRedirect != null) {
            Object[] objArr = {context, attrs};
            ConstructorCode constructorChangeQuickRedirect = PatchProxy.proxy(changeQuickRedirect, "2", objArr);
            if (constructorChangeQuickRedirect != null) {
                constructorChangeQuickRedirect.afterSuper(this);
                return;
            }
        }
        init();
    }

    public void init() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Set before the proxy exists, which the override permits because it touches only the
        // paint, padding and text size.
        setTextType(TextType.COT_TEXT);
        // Replaces whatever proxy the superclass may hold, so this view's stream events go through
        // a proxy that has an anim manager.
        mStreamViewProxy = new StreamViewProxy(this);
        mStreamViewProxy.setStreamAnimManager(new StreamAnimManager(mStreamViewProxy));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(canvas, this, changeQuickRedirect, "5", Canvas.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // The bar is drawn after the text so it lies on top.
        super.onDraw(canvas);
        if (textType == TextType.COT_TEXT) {
            // Vertical bounds are paddingTop and the larger of height minus 1 dp and 16 dp. For
            // example, height 200 px at 3 px per dp gives max(197, 48) = 197.
            canvas.drawRect(0, Math.max(getHeight() - THINK_PADDING_SPACE, DisplayUtils.dpToPx(16)),
                    THINK_LINE_WIDTH,
                    getPaddingTop(),
                    paintThink
            );
        }
    }

    @Override
    public void setTextType(TextType type) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(type, this, changeQuickRedirect, "6", TextType.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // The superclass records the type before the COT-specific settings are applied.
        super.setTextType(type);
        if (type == TextType.COT_TEXT) {
            paintThink.setColor(getResources().getColor(R.color.color_line_light));
            paintThink.setStrokeWidth(THINK_LINE_WIDTH);
            paintThink.setAntiAlias(true);
            // The 12 dp left padding leaves space to the right of the 3 px bar, and the top
            // padding is kept while the right and bottom go to 0.
            setPadding(DisplayUtils.dpToPx(12), getPaddingTop(), 0, 0);
            THINK_PADDING_SPACE = DisplayUtils.dpToPx(1);
            // Other types do not undo this padding, text size or paint, so switching away from
            // COT_TEXT keeps them.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
    }

    public void shrink() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // This does nothing if there is no proxy or the proxy's scroller manager has been set to
        // null.
        if (mStreamViewProxy != null && mStreamViewProxy.getSmoothScrollerManager() != null) {
            mStreamViewProxy.getSmoothScrollerManager().shrinkWithHeightAnimation(this);
        }
    }

    public void expand() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        if (mStreamViewProxy != null && mStreamViewProxy.getSmoothScrollerManager() != null) {
            mStreamViewProxy.getSmoothScrollerManager().expandWithHeightAnimation(this);
        }
    }
}
