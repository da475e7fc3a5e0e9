/*
 * Fills in the statistics model handed to the card SDK's automatic logging hook for the flex card
 * feed. autoLog keeps automatic logging on. formatLog rewrites the SPM, biz code and extra
 * parameters of a usable model and returns that same object. It takes session, channel and source
 * values from the captured val$manualLogHandler when that handler is a FlexManualLogHandler, and
 * empty strings otherwise. Both fields are set once in the constructor and are only read
 * afterwards.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.log.CubeDotUtil;
import com.alipay.mobile.alipassapp.alkb.flex.log.FlexManualLogHandler;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.CSManualLogHandler;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Product="卡包", Level="product")
public class FlexCardFeedAdapter$1
  implements CSAutoLogHandler
{
  public static ChangeQuickRedirect instantRunRedirect;
  final FlexCardFeedAdapter this$0;
  final CSManualLogHandler val$manualLogHandler;
  
  public FlexCardFeedAdapter$1(FlexCardFeedAdapter adapter, CSManualLogHandler manualLogHandler)
  {
    // With a redirect installed and a non-null ConstructorCode, both final fields come from that
    // code instead of the arguments, and the order is swapped: index 0 fills val$manualLogHandler
    // and index 1 fills this$0.
    if (instantRunRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[] { adapter, manualLogHandler });
      if (code != null)
      {
        this.val$manualLogHandler = ((CSManualLogHandler)code.getFieldValue(0));
        this.this$0 = ((FlexCardFeedAdapter)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = adapter;
    this.val$manualLogHandler = manualLogHandler;
  }
  
  public boolean autoLog()
  {
    if (instantRunRedirect != null)
    {
      // Unless a redirect handles the call, the result is always true, so automatic logging stays
      // enabled.
      PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "1", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    return true;
  }
  
  public CSStatisticsModel formatLog(CSStatisticsModel model)
  {
    if (instantRunRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(model, this, instantRunRedirect, "2", CSStatisticsModel.class, CSStatisticsModel.class);
      if (result.isSupported) {
        return (CSStatisticsModel)result.result;
      }
    }
    String spmAB;
    String chInfo;
    String alipassSessionId;
    String alipassSource;
    String lastInnerSource;
    String bizType;
    // The card instance, its CSCard and a non-empty SPM must all be present; otherwise the model,
    // even null, is returned untouched.
    if ((model != null) && (model.getCardInstance() != null) && (model.getCardInstance().getCSCard() != null) && (!TextUtils.isEmpty(model.getSpm())))
    {
      try
      {
        CSCard csCard = model.getCardInstance().getCSCard();
        // Any other handler, including null, yields empty strings for all six values, so the SPM
        // is joined with an empty spmAB and the biz code is set to an empty string.
        if ((this.val$manualLogHandler instanceof FlexManualLogHandler))
        {
          spmAB = ((FlexManualLogHandler)this.val$manualLogHandler).getSpmAB();
          chInfo = ((FlexManualLogHandler)this.val$manualLogHandler).getChInfo();
          alipassSessionId = ((FlexManualLogHandler)this.val$manualLogHandler).getAlipassSessionId();
          alipassSource = ((FlexManualLogHandler)this.val$manualLogHandler).getAlipassSource();
          lastInnerSource = ((FlexManualLogHandler)this.val$manualLogHandler).getLastInnerSource();
          bizType = ((FlexManualLogHandler)this.val$manualLogHandler).getBizType();
        }
        else
        {
          spmAB = "";
          chInfo = "";
          alipassSessionId = "";
          alipassSource = "";
          bizType = "";
          lastInnerSource = "";
        }
        // model.getSpm() is read as an argument before setSpm overwrites it, so the join always
        // starts from the incoming SPM.
        String jointSpm = CubeDotUtil.jointSpmAB(model.getSpm(), spmAB, csCard);
        model.setSpm(jointSpm);
        model.setSpmBizCode(bizType);
        CubeDotUtil.setCubeDotExtraParams(csCard, model, chInfo, alipassSessionId, alipassSource, lastInnerSource);
      }
      catch (Exception e)
      {
        // An exception part-way keeps whatever was already set on the model, and that same model
        // is still returned below.
        LogUtils.logCardException(FlexCardFeedAdapter.access$000(), e);
      }
    }
    return model;
  }
}
