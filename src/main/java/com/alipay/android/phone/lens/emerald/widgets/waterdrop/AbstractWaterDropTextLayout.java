/*
 * Declares what a text area inside the water-drop component must provide. Subclasses report a
 * minimum size, reset their layout, bind video and fun-fact data together with tracking data,
 * toggle focus and breathing, report tracking and accept a mid string. As a ViewGroup, each
 * subclass also still has to implement onLayout.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 水滴组件的文本内容区域布局抽象类
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
public abstract class AbstractWaterDropTextLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract int getTextLayoutMinWidth();
    public abstract int getTextLayoutMinHeight();
    public abstract void resetLayout();

    /**
     * Takes all three inputs in one call; what the returned boolean means is left to each
     * implementation.
     */
    public abstract boolean bindData(EmeraldEyesVideoEntityInfo videoEntityInfo, EmeraldEyesFunFactItem itemInfo, EmeraldLiveCardTrackData liveCardTrackData);
    public abstract void setIsFocus(boolean focus);
    public abstract void setBreathEnable(boolean breath);

    public abstract void reportTrackData(EmeraldLiveCardTrackData trackData);

    public abstract void setMid(String mid);

    /**
     * This is the only constructor, so subclasses must pass context, attributes and default style
     * straight through.
     */
    public AbstractWaterDropTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
