/*
 * Lookup table that turns each ALPFlexFeedView.LoadMoreState constant into a fixed case number
 * (LOADING to 1, ERROR to 2, NONE to 3), indexed by ordinal so code can switch on those numbers.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class ALPFlexFeedView$7 {
    /**
     * Sized by the number of LoadMoreState constants. Any constant not set below keeps the default
     * 0.
     */
    static final int[] $SwitchMap$com$alipay$mobile$alipassapp$alkb$flex$external$component$ALPFlexFeedView$LoadMoreState = new int[ALPFlexFeedView.LoadMoreState.values().length];
    
    static {
        // Each entry has its own try, so a NoSuchFieldError for one constant still lets the others
        // be filled and the class load.
        try {
            $SwitchMap$com$alipay$mobile$alipassapp$alkb$flex$external$component$ALPFlexFeedView$LoadMoreState[ALPFlexFeedView.LoadMoreState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        
        try {
            $SwitchMap$com$alipay$mobile$alipassapp$alkb$flex$external$component$ALPFlexFeedView$LoadMoreState[ALPFlexFeedView.LoadMoreState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        
        try {
            $SwitchMap$com$alipay$mobile$alipassapp$alkb$flex$external$component$ALPFlexFeedView$LoadMoreState[ALPFlexFeedView.LoadMoreState.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
            
        }
    }
}
