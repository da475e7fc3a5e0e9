package com.pelrilia.leopard.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout: children run left to right and wrap to a new row once the running width reaches the
 * content width. Each row is as tall as its tallest child.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class StreamLayout extends ViewGroup implements ViewGroup_onLayout_boolean$int$int$int$int_stub {
    /**
     * Patch hook. When set, each constructor and method first offers the call to PatchProxy and
     * returns early if the patch took it over.
     */
    public static ChangeQuickRedirect redirectTarget;
    private int mTotalWidth;//自己用的宽
    private int mHorizontalSpace = 5;
    private int mVerticalSpace = 5;
    private int mUseWidth; //计算已经使用宽
    private int mTotalHeight; //计算整个自己的高
    private List<View> mViewList; //每行view
    private List<List<View>> mLineList = new ArrayList<List<View>>(); //所有的view行

    public StreamLayout(Context context) {
        this(context, null);
    }

    public StreamLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "2", new Object[]{context, attrs, defStyleAttr});
            // If the patch returns constructor code, attributes are not read and both spacings
            // keep their field default of 5.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // ViewGroup skips its own drawing by default; this turns it back on.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StreamLayout);
        // A missing attribute gives 0 here, not the field default of 5.
        mHorizontalSpace = a.getDimensionPixelSize(R.styleable.StreamLayout_horizontalSpace, 0);
        mVerticalSpace = a.getDimensionPixelSize(R.styleable.StreamLayout_verticalSpace, 0);
        a.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (redirectTarget != null) {
            Object[] args = new Object[]{widthMeasureSpec, heightMeasureSpec, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirectTarget, "6").isSupported) {
                return;
            }
        }
        // 父容器传过来的宽度方向上的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 父容器传过来的高度方向上的模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 父容器传过来的宽度的值
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // 父容器传过来的高度的值
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        //子view的个数
        int childCount = getChildCount();
        //行数复原
        mLineList.clear();
        // 纪录当前使用的宽度
        mUseWidth = 0;
        // 纪录自己总共的宽度
        mTotalWidth = 0;
        // 纪录自己总共的高度
        mTotalHeight = 0;
        // Null means no row exists yet; the first child opens row one.
        mViewList = null;
        // Height of the tallest child in the current row.
        int lineHeight = 0;

        // 遍历所有子View,获取子View的宽高
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 和父容器一样大
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode);
            // 和父容器一样大
            int childHeightSpec = MeasureSpec.makeMeasureSpec(height, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode);
            // An EXACTLY parent size is passed on as AT_MOST, so a child takes its own size up to
            // the content width instead of filling it.
            childView.measure(childWidthSpec, childHeightSpec);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();


             // The running width includes the spacing added after each placed child. E.g. content
             // width 100, spacing 5, widths 40, 40, 20: 40, then 85, then 110 >= 100, so the 20
             // wraps and the count restarts at 20. A child ending exactly at the edge also wraps,
             // unless it is the first child of its row.
             mUseWidth += childWidth;
             if (mViewList == null) {
                mViewList = new ArrayList<View>();
                mLineList.add(mViewList);
                // A row's height comes from the tallest child in the row. Top padding is added
                // only here, so with no children the height is just the bottom padding.
                mTotalHeight += getPaddingTop();
            }
            //换行判断
            if (mUseWidth >= width && !mViewList.isEmpty()) {
                //换行初始化
                mViewList = new ArrayList<View>();
                //存新的行
                mLineList.add(mViewList);
                //重置宽
                mUseWidth = childWidth;
                //加新行的高
                mTotalHeight += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            if (!mViewList.contains(childView)) {
                mViewList.add(childView);
                mUseWidth += mHorizontalSpace;
            }


        }
        mTotalHeight += lineHeight + getPaddingBottom();
        // Width is always the full size offered by the parent, padding included, whatever the
        // mode.
        mTotalWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(mTotalWidth, mTotalHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            if (redirectTarget != null) {
                Object[] args = new Object[]{changed, l, t, r, b, boolean.class, int.class, int.class, int.class, int.class, void.class};
                if (PatchProxy.proxy(args, this, redirectTarget, "5").isSupported) {
                    return;
                }
            }
            // Subclasses lay out directly; this class is routed through the DexAOP proxy
            if (getClass() != StreamLayout.class) {
                __onLayout_stub_private(changed, l, t, r, b);
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(StreamLayout.class, this, changed, l, t, r, b);
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Layout body, reached through the DexAOP stub
     */
    private void __onLayout_stub_private(boolean changed, int l, int t, int r, int b) {
        if (redirectTarget != null) {
            Object[] args = new Object[]{changed, l, t, r, b, boolean.class, int.class, int.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirectTarget, "4").isSupported) {
                return;
            }
        }
        // Positions come from the rows built by the last onMeasure, offset by this view's padding.
        // l, t, r and b are not used.
        int top = getPaddingTop();
        int left = getPaddingLeft();
        //记录行
        for (int i = 0; i < mLineList.size(); i++) {
            List<View> lineViews = mLineList.get(i);
            // Each row starts below the previous one: its tallest child plus one vertical space.
            int elementTop = top;
            int elementLeft = left;
            int lineHeight = 0;
            //记录每行view
            for (int k = 0; k < lineViews.size(); k++) {
                View oneChild = lineViews.get(k);
                oneChild.layout(elementLeft, elementTop, elementLeft + oneChild.getMeasuredWidth(),
                        elementTop + oneChild.getMeasuredHeight());
                elementLeft += oneChild.getMeasuredWidth() + mHorizontalSpace;
                lineHeight = Math.max(lineHeight, oneChild.getMeasuredHeight());
            }
            top += lineHeight + mVerticalSpace;
        }
    }

    /**
     * Stub interface entry. It runs the same layout body that subclasses reach directly.
     */
    @Override
    public void __onLayout_stub(boolean changed, int l, int t, int r, int b) {
        if (redirectTarget != null) {
            Object[] args = new Object[]{changed, l, t, r, b, boolean.class, int.class, int.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirectTarget, "3").isSupported) {
                return;
            }
        }
        __onLayout_stub_private(changed, l, t, r, b);
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
