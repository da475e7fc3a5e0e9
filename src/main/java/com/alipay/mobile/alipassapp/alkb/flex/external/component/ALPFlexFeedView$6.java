/*
 * Callback for ALPDataProcessHelper that passes the card list it receives directly to the feed
 * view's updateData and adds no logic of its own.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import com.alipay.mobile.alipassapp.alkb.flex.external.utils.ALPDataProcessHelper;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class ALPFlexFeedView$6 implements ALPDataProcessHelper.DataProcessCallBack {
    final ALPFlexFeedView feedView;

    public ALPFlexFeedView$6(ALPFlexFeedView feedView) {
        this.feedView = feedView;
    }
    
    @Override
    public void onResult(List<CSCardInstance> cardData) {
        this.feedView.updateData(cardData);
    }
}
