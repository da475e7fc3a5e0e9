/*
 * Supplies the play-control settings for the feed view's cards: createPlayControlConfig builds a
 * new CSPlayControlConfig whose only play mode is 5 and returns it.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import com.alipay.mobile.antcardsdk.api.model.media.CSPlayControlConfig;
import com.alipay.mobile.antcardsdk.api.page.CSBizPlayControl;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class ALPFlexFeedView$2 extends CSBizPlayControl {

  final ALPFlexFeedView feedView;
  
  public ALPFlexFeedView$2(ALPFlexFeedView feedView) {
    this.feedView = feedView;
  }
  
  public CSPlayControlConfig createPlayControlConfig() {
    // A new config and list are made on every call, so no two callers share one instance or its
    // mode list.
    CSPlayControlConfig csPlayControlConfig = new CSPlayControlConfig();
    ArrayList<Integer> playModes = new ArrayList<>();
    playModes.add(new Integer(5));
    csPlayControlConfig.playModes = playModes;
    return csPlayControlConfig;
  }
}
