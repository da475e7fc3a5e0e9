/*
 * Renders card-SDK cards inside a single flex view. Callers must call init first: it stores the
 * component config and pushes its spm settings into an EventManager. setData then turns cards and
 * templates into card instances through ALPDataProcessHelper, using a process option built once.
 * It reports success to an optional callback and hands the instances, with the event manager's
 * listener and log handler, to the parent's setData. getItemView asks the card service for views
 * when a config switch allows it, attaching a display handler that reports shown cards and
 * rewrites auto-log spm. updateCardData patches the first instance on the UI thread.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.alipassapp.alkb.flex.FlexCardSingleView;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.flex.event.EventManager;
import com.alipay.mobile.alipassapp.alkb.flex.external.ALPFlexUtils;
import com.alipay.mobile.alipassapp.alkb.flex.external.utils.ALPDataProcessHelper;
import com.alipay.mobile.alipassapp.alkb.flex.log.CubeDotUtil;
import com.alipay.mobile.alipassapp.alkb.flex.log.FlexManualLogHandler;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.data.ComponentConfig;
import com.alipay.mobile.alipassapp.func.FlexViewDataCallback;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.CSDisplayHandler;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.CSManualLogHandler;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * ALP 依赖卡包sdk
 * */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class OuterALPFlexSingleView extends FlexCardSingleView {
    private static final String TAG = "ALPFlexSingleView";

    /**
     * Built once in getCsProcessOption and reused by every later setData, so config changes made
     * after the first load do not reach it.
     */
    protected CSProcessOption csProcessOption;

    /**
     * Set by init; setData and getCsProcessOption read it without a null check.
     */
    protected ComponentConfig componentConfig;

    protected EventManager eventManager;

    protected ALPDataProcessHelper alpDataProcessHelper;

    /**
     * Replaced on every four-argument setData call, so overloads that pass null clear an earlier
     * callback; CSView reads this field when a card is displayed.
     */
    protected FlexViewDataCallback flexViewDataCallback;

    public OuterALPFlexSingleView(Context context) {
        super(context);
    }

    public OuterALPFlexSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OuterALPFlexSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(ComponentConfig componentConfig, EventManager eventManager) {
        // Stored before delegating so the one-argument init sees it and does not fetch an external
        // manager.
        this.eventManager = eventManager;
        init(componentConfig);
    }

    public void init(ComponentConfig componentConfig) {
        this.componentConfig = componentConfig;
        // A manager that already exists is kept, so calling init again does not replace it.
        if (this.eventManager == null) {
            this.eventManager = ALPFlexUtils.getExternalEventManger(this, getContext());
        }

        // Without spmConfig the event manager keeps whatever spm settings it already had.
        if (componentConfig.spmConfig != null) {
            eventManager.setSpmAB(componentConfig.spmConfig.spmAb);
            eventManager.setChInfo(componentConfig.spmConfig.chInfo);
            eventManager.setBizCode(componentConfig.spmConfig.bizType);
            eventManager.getManualLogHandler(componentConfig.spmConfig.spmAb, componentConfig.spmConfig.bizType)
                    .setDisableFlexSpm(componentConfig.spmConfig.disableFlexSpm);
        }

        // Only logged; a non-Activity context does not stop initialisation.
        if (! (getContext() instanceof Activity)) {
            AlipassLogger.log(TAG, "context 不为 activity");
        }
    }


    @Override
    public View getItemView(CSCardInstance instance, List<CSCardInstance> allInstanceList, CSEventListener eventListener, CSManualLogHandler manualLogHandler, String placeHolder) {
        // parseBoolean is true only for "true" ignoring case, so a missing or different config
        // value takes the parent's rendering path.
        if (!Boolean.parseBoolean(ConfigResolver.getConfig("use_cs_service_get_view_new"))) {
            LoggerFactory.getTraceLogger().info(TAG, "getItemView " + "use_cs_service_get_view_new 回滚生效");
            return super.getItemView(instance, allInstanceList, eventListener, manualLogHandler, placeHolder);
        }
        LoggerFactory.getTraceLogger().info(TAG, "getItemView " + "使用新回调 ");
        // Each call builds a new CSView bound to this instance, so displayed callbacks can be
        // filtered by this card's id.
        return getCsService().getView(getContext(), this.itemView, placeHolder, instance, instance.getCardId(), new CSView(instance, eventListener, manualLogHandler));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check covers a view destroyed before init ever ran.
        if (eventManager != null) {
            eventManager.onDestroy();
        }
    }

    public void registerCsFun(FuncInterface funcInterface) {
        // Needs init first, since eventManager may otherwise be null.
        eventManager.registerCsFun(funcInterface);
    }

    public void setData(List<CSCard> csCardList, List<CSTemplateInfo> csTemplateInfoList) {
        // Passing no callback here clears any callback set by an earlier load.
        setData(csCardList, csTemplateInfoList, null, null);
    }


    public void setData(List<CSCard> csCardList, List<CSTemplateInfo> templateInfoList, FlexViewDataCallback flexViewDataCallback) {
        setData(csCardList, templateInfoList, null, flexViewDataCallback);
    }

    public void setData(List<CSCard> csCardList, List<CSTemplateInfo> templateInfoList, Map<String, DataProcessorHelper.FeedLayoutConfigItem> layoutConfigMap) {
        setData(csCardList, templateInfoList, layoutConfigMap, null);
    }

    /**
     * 数据结果回调
     */
    private class CSView extends CSDisplayHandler {
        /**
         * Captures the instance, listener and manual log handler of one getItemView call for use
         * in later SDK callbacks.
         */
        CSView(CSCardInstance csCardInstance, CSEventListener eventListener, CSManualLogHandler manualLogHandler) {
            this.instance = csCardInstance;
            this.listener = eventListener;
            this.handler = manualLogHandler;
        }

        CSCardInstance instance;
        CSEventListener listener;
        CSManualLogHandler handler;

        @Override
        public CSEventListener eventListener() {
            return listener;
        }

        @Override
        public void displayed(String cardId, RenderResult result) {
            super.displayed(cardId, result);
            try {
                // The SDK may report other card ids; only this instance's card is forwarded to
                // onShow.
                if (TextUtils.equals(instance.getCardId(), cardId) && flexViewDataCallback != null) {
                    LoggerFactory.getTraceLogger().info(TAG, "getItemView displayed --" + cardId + "--" + result.renderType.getType());
                    flexViewDataCallback.onShow(cardId, result);
                }
            } catch (Exception e) {
                LogUtils.logCardException(TAG, e);
            }
        }

        @Override
        public CSAutoLogHandler autoLogHandler() {
            return new CSAutoLogHandler() {
                @Override
                public boolean autoLog() {
                    // Returning true asks the SDK to log automatically, with each record passed
                    // through formatLog.
                    return true;
                }

                @Override
                public CSStatisticsModel formatLog(CSStatisticsModel csStatisticsModel) {
                    // Incomplete models, and models with an empty spm, are returned untouched.
                    if (csStatisticsModel == null || csStatisticsModel.getCardInstance() == null || csStatisticsModel.getCardInstance().getCSCard() == null
                            || TextUtils.isEmpty(csStatisticsModel.getSpm())) {
                        return csStatisticsModel;
                    }
                    try {
                        CSCard csCard = csStatisticsModel.getCardInstance().getCSCard();
                        String baseSpmAB = "";
                        String baseChInfo = "";
                        String sessionId = "";
                        String alipassSource = "";
                        String innerSource = "";
                        String bizCode = "";
                        // Any other handler type leaves every base value as an empty string, and
                        // formatting still goes ahead.
                        if (handler instanceof FlexManualLogHandler) {
                            baseSpmAB = ((FlexManualLogHandler) handler).getSpmAB();
                            baseChInfo = ((FlexManualLogHandler) handler).getChInfo();
                            sessionId = ((FlexManualLogHandler) handler).getAlipassSessionId();
                            alipassSource = ((FlexManualLogHandler) handler).getAlipassSource();
                            innerSource = ((FlexManualLogHandler) handler).getLastInnerSource();
                            bizCode = ((FlexManualLogHandler) handler).getBizType();
                        }
                        // Joins the model's own spm with the handler's base spm AB and the card to
                        // form the full spm.
                        csStatisticsModel.setSpm(CubeDotUtil.jointSpmAB(csStatisticsModel.getSpm(), baseSpmAB, csCard));
                        csStatisticsModel.setSpmBizCode(bizCode);
                        CubeDotUtil.setCubeDotExtraParams(csCard, csStatisticsModel, baseChInfo, sessionId, alipassSource, innerSource);
                    } catch (Exception e) {
                        LogUtils.logCardException(TAG, e);
                    }
                    return csStatisticsModel;
                }
            };
        }
    }

    private CSProcessOption getCsProcessOption() {
        // Needs componentConfig and eventManager from init, so calling setData before init fails
        // here.
        if (csProcessOption == null) {
            csProcessOption = new CSProcessOption.Builder().setBizCode(componentConfig.cardBizCode)
                    .setSync(componentConfig.templateFileSync)
                    .setJsApiListener(eventManager.getCSJSApiListener())
                    .setDownLoadCard(true)
                    .build();

            // The dark-mode flag is taken once, when the option is built, and is not refreshed
            // here afterwards.
            if (csProcessOption.getExt() != null) {
                csProcessOption.getExt().put("supportDarkMode", String.valueOf(AUTokenManager.isDarkMode(getContext())));
            }
        }
        return csProcessOption;
    }


    /**
     * 内部加载数据
     */
    public void setData(List<CSCard> csCardList, List<CSTemplateInfo> templateInfoList,
                        Map<String, DataProcessorHelper.FeedLayoutConfigItem> layoutConfigMap,
                        FlexViewDataCallback flexViewDataCallback) {
        if (alpDataProcessHelper == null) {
            // Created lazily on the first load and reused afterwards.
            alpDataProcessHelper = new ALPDataProcessHelper();
        }
        this.flexViewDataCallback = flexViewDataCallback;
        // The anonymous callback reads the setData parameter, not the field, so it reports to the
        // callback passed to this call.
        alpDataProcessHelper.processSync(getCsProcessOption(), csCardList, templateInfoList, layoutConfigMap, new ALPDataProcessHelper.DataProcessCallBack() {
            @Override
            public void onResult(List<CSCardInstance> instanceList) {
                if (flexViewDataCallback != null) {
                    // flag is true only for a non-empty list: two instances give onResult(true,
                    // 1000, ""), and null or empty gives onResult(false, 1000, ""); the code and
                    // message never change.
                    boolean flag = false;
                    if (null != instanceList && !instanceList.isEmpty()) {
                        flag = true;
                    }
                    flexViewDataCallback.onResult(flag, 1000, "");
                }
                // Reads componentConfig and eventManager, so init must have run before setData.
                // Without spmConfig a null spm AB is passed. A null or empty instanceList is still
                // forwarded.
                String spmAb = componentConfig.spmConfig != null ? componentConfig.spmConfig.spmAb : null;
                OuterALPFlexSingleView.this.setData(instanceList, eventManager.getCSEventListener(), eventManager.getManualLogHandler(spmAb), componentConfig.cardBizCode);
            }
        });
    }

    /**
     * 外层更新数据
     */
    public void updateCardData(JSONObject object) {
        try {
            // Only the first split instance is updated; a missing or empty data source does
            // nothing.
            if (mDataSource != null && mDataSource.getSplitData() != null && mDataSource.getSplitData().size() > 0) {
                CSCardInstance instance = mDataSource.getSplitData().get(0);
                // A null instance or null object is ignored silently.
                if (instance != null && object != null)
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                instance.modifyTemplateData(object);
                            } catch (Exception e) {
                                LogUtils.logCardException(TAG, e);
                            }
                        }
                    });
            }
        } catch (Exception e) {
            // Catches failures while reading the data source; failures inside the posted runnable
            // are logged separately by its own catch.
            AlipassLogger.logException(TAG, e);
        }
    }
}
