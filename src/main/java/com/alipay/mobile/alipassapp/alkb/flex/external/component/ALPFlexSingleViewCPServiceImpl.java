/*
 * Service that creates one OuterALPFlexSingleView and forwards lifecycle, data and event calls to
 * it. createALPFlexSingleView must run first, because until it succeeds the held view is null and
 * every other method except onCreate does nothing. Each forwarding method catches any Exception
 * and logs it with its own method name, so failures are not passed to the caller. onCreate only
 * logs and does not touch the view.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.alipassapp.alkb.flex.FlexCardSingleView;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.data.ComponentConfig;
import com.alipay.mobile.alipassapp.func.FlexViewDataCallback;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.alipassapp.view.ALPFlexSingleViewCPService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class ALPFlexSingleViewCPServiceImpl implements ALPFlexSingleViewCPService {
    private String TAG = "ALPPassApi-ALPFlexSingleViewCPServiceImpl";
    
    /**
     * The single view that all calls go to. A second createALPFlexSingleView replaces it, and
     * later calls then reach only the newest view.
     */
    private OuterALPFlexSingleView alpFlexSingleView;
    
    @Override
    public ViewGroup createALPFlexSingleView(Context context) {
        OuterALPFlexSingleView viewGroup = null;
        // If the constructor throws, the field is not reassigned and the caller gets null.
        try {
            this.alpFlexSingleView = new OuterALPFlexSingleView(context);
            viewGroup = this.alpFlexSingleView;
        } catch (Exception e) {
            AlipassLogger.error(this.TAG, "createALPFlexSingleView", e);
        }
        return viewGroup;
    }
    
    @Override
    public void init(ComponentConfig config) {
        try {
            if (this.alpFlexSingleView != null) {
                this.alpFlexSingleView.init(config);
            }
        } catch (Exception e) {
            AlipassLogger.error(this.TAG, "init", e);
        }
    }
    
    @Override
    public void onCreate() {
        AlipassLogger.info(this.TAG, "onCreate");
    }
    
    @Override
    public void onDestroy() {
        try {
            if (this.alpFlexSingleView != null) {
                this.alpFlexSingleView.onDestroy();
            }
        } catch (Exception e) {
            AlipassLogger.error(this.TAG, "onDestroy", e);
        }
    }
    
    @Override
    public void postnotification(String event, Map params) {
        try {
            // Held through the FlexCardSingleView type that OuterALPFlexSingleView extends, so the
            // call reaches the same object as the field.
            FlexCardSingleView flexCardView = this.alpFlexSingleView;
            if (flexCardView != null) {
                flexCardView.postnotification(event, params);
            }
        } catch (Exception e) {
            AlipassLogger.error(this.TAG, "postnotification", e);
        }
    }
    
    @Override
    public void registerCsFun(FuncInterface function) {
        try {
            if (this.alpFlexSingleView != null) {
                this.alpFlexSingleView.registerCsFun(function);
            }
        } catch (Exception e) {
            AlipassLogger.error(this.TAG, "registerCsFun", e);
        }
    }
    
    @Override
    public void setData(List<CSCard> cards, List<CSTemplateInfo> templates) {
        try {
            if (this.alpFlexSingleView != null) {
                this.alpFlexSingleView.setData(cards, templates);
            }
        } catch (Exception e) {
            AlipassLogger.error(this.TAG, "setData", e);
        }
    }
    
    /**
     * Works like the two-list setData but also passes callback along. If the view is null or
     * setData throws, this method never calls the callback itself.
     */
    @Override
    public void setData(List<CSCard> cards, List<CSTemplateInfo> templates, FlexViewDataCallback callback) {
      try {
          if (this.alpFlexSingleView != null) {
              this.alpFlexSingleView.setData(cards, templates, callback);
          }
      } catch (Exception e) {
          AlipassLogger.error(this.TAG, "setData", e);
      }
    }
}
