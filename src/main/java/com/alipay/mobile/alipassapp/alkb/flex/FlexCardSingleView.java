/*
 * Shows a single card in this FrameLayout and replaces it whenever new card data arrives. setData
 * resets the data source, adds the cards, and takes the first split item. It tells that item the
 * container height, builds its view through the lazily found CSService, swaps it in as the only
 * child and reports the attach and detach to playController. The data source, the current itemView
 * and the optional TopFixScrollable are shared by every method. The exposure fetch in setData
 * depends on getItemView having set mCSService earlier in the same call.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.alipassapp.alkb.flex.log.CubeDotUtil;
import com.alipay.mobile.alipassapp.alkb.flex.log.FlexManualLogHandler;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.helper.TopFixScrollable;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.CSManualLogHandler;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.CSVisiablePlayController;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 单卡刷新用视图
 */

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class FlexCardSingleView extends FrameLayout implements CardViewHanderInterface {
    static final String TAG = FlexCardSingleView.class.getSimpleName();

    /**
     * Passed back into CSService.getView as its view argument on each rebuild, and kept so the old
     * view can be reported to playController as detached.
     */
    protected View itemView;//当前显示的卡片
    protected CSCardDataSource mDataSource;//卡片数据源
    /**
     * Gets onViewAttach and onViewDetach calls for the card view as it is added, replaced or
     * cleared.
     */
    private CSVisiablePlayController playController;
    /**
     * Stays null until getCsService looks it up; setData uses the field directly, so it relies on
     * getItemView having run first.
     */
    private CSService mCSService;
    public FlexCardSingleView(Context context) {
        super(context);
        init();
    }

    public FlexCardSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlexCardSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the data source and play controller are non-null before any
     * setData call.
     */
    private void init() {
        mDataSource = new CSCardDataSource();
        playController = new CSVisiablePlayController();
    }

    public void setData(List<CSCardInstance> cards, CSEventListener eventListener, CSManualLogHandler logHandler) {
        // Delegates with "ALPPass" as the default source passed to CSService.getView.
        setData(cards, eventListener, logHandler, "ALPPass");
    }

    /**
     * 清楚原有数据，并更新新数据
     */
    public void setData(List<CSCardInstance> cards, CSEventListener eventListener, final CSManualLogHandler logHandler, String source) {
        AlipassLogger.info(TAG, "setData");
        try {
            if (mDataSource == null) {
                mDataSource = new CSCardDataSource();
            }

            // Clears and destroys the old data before the new cards are added, so only the new
            // list remains.
            mDataSource.clearDataSource();
            mDataSource.destroyResource();
            // A null or empty list adds nothing, so the display block below runs only if the data
            // source still reports split data.
            if (cards != null && !cards.isEmpty()) {
                mDataSource.addListTail(cards);
                AlipassLogger.debug(TAG,"更新新的datasource");
            }

            // Only the first split item is rendered, even when several cards are passed in.
            if (mDataSource != null && mDataSource.getSplitData() != null && !mDataSource.getSplitData().isEmpty()) {
                List<CSCardInstance> tempList = mDataSource.getSplitData();
                CSCardInstance cardInstance = tempList.get(0);
                // getContainerHeight casts the parent to View, so it is skipped without one. Any
                // failure inside is logged and the view is still built.
                if (getParent() != null && getParent() instanceof View) {
                    try {
                        int containerHeight = getContainerHeight();
                        // The measured pixel height is converted to dp and sent as a string. An
                        // unmeasured parent yields "0", so the template receives containerHeight
                        // "0".
                        int containerHeightDp = AlipassHelper.px2dp(containerHeight);
                        AlipassLogger.info(TAG, "containerHeightDp : " + containerHeightDp);
                        HashMap<String, String> args = new HashMap<>();
                        args.put("containerHeight", String.valueOf(containerHeightDp));
                        cardInstance.postNotification("updateTemplateData", args);
                    } catch (Exception e) {
                        AlipassLogger.error(TAG, e);
                    }
                }
                // Kept before getItemView reassigns itemView, so the detach notice below refers to
                // the replaced view.
                View oldItemView = itemView;
                itemView = getItemView(cardInstance, cards, eventListener, logHandler, source);
                // The detach notice is sent only when there were children to remove, so the first
                // setData sends only an attach.
                if (getChildCount() > 0) {
                    removeAllViews();
                    playController.onViewDetach(oldItemView);
                }

                addView(itemView);
                playController.onViewAttach(itemView);

                // Fires the card's "appear" event with empty arguments; the result is ignored.
                cardInstance.sendEvent("appear", new HashMap<String, String>(), new CSCardInstance.EventCallback() {
                    @Override
                    public void callback(com.alibaba.fastjson.JSONObject jsonObject) {
                        // 无需处理回调结果
                    }
                });

                // Exposure info is fetched only for a FlexManualLogHandler whose flex SPM is not
                // disabled. The card's ext must also lack a String "hasExpose" equal to "true"
                // (case-insensitive). For example, ext {hasExpose:"TRUE"} skips the fetch, while a
                // missing key or a non-String value triggers it.
                if(logHandler != null && logHandler instanceof FlexManualLogHandler){
                    if(!((FlexManualLogHandler) logHandler).disableFlexSpm()){
                        if(cardInstance.getCSCard() == null
                                || cardInstance.getCSCard().getExt() == null
                                || !(cardInstance.getCSCard().getExt().get("hasExpose") instanceof String)
                                || !"true".equalsIgnoreCase(cardInstance.getCSCard().getExt().get("hasExpose"))){
                            mCSService.fetchExposureInfo(itemView, logHandler);
                        }
                    }
                }

            }
            // Queued on the view's message queue so the scrollable updates after this call
            // returns. It runs even when no card was shown.
            post(new Runnable() {
                @Override
                public void run() {
                    if(scrollable != null){
                        scrollable.updateRecyclerView(FlexCardSingleView.this);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception is logged and swallowed, leaving the view in whatever state it
            // reached.
            LogUtils.logCardException(TAG, e);
        }
    }



    /**
     * Returns -1 when there is no data source or the lookup throws.
     */
    @Override
    public int findIndexByCardInstance(CSCardInstance cardInstance) {
        if(mDataSource != null){
            try {
                return mDataSource.getCardIndex(cardInstance);
            } catch (Exception e) {
                AlipassLogger.error(TAG, e);
            }
        }
        return -1;
    }

    /**
     * Returns true whenever both the card and the data source are non-null, even if the card is
     * not shown. The view is cleared and hidden only when the card is in the split data.
     */
    @Override
    public boolean deleteItem(CSCardInstance delCardInstance) {
        if(delCardInstance != null && mDataSource != null) {
            try {
                List<CSCardInstance> tempList = mDataSource.getSplitData();
                if(tempList.contains(delCardInstance)){
                    clear();
                    setVisibility(GONE);
                }
            } catch (Exception ex) {
                LogUtils.logCardException(TAG, ex);
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateCardData(final CSCardInstance cardInstance,final JSONObject templateData) {
        if(cardInstance != null && templateData != null){
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 更新
                        cardInstance.modifyTemplateData(templateData);
                    } catch (Exception ex) {
                        LogUtils.logCardException(TAG, ex);
                    }
                }
            });
        }
    }

    /**
     * 开放接口，查找指定卡片
     * @param biz 卡片key
     */
    @Override
    public CSCardInstance findCardInstance(String biz) {
        if(mDataSource != null){
            try {
                return mDataSource.getItemByKey(biz);
            } catch (Exception e) {
                AlipassLogger.error(TAG, e);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the first split item's card id, or "" when there is no data or an exception occurs.
     */
    public String getCardId() {
        String cardId = "";
        try {
            if(mDataSource != null && mDataSource.getSplitData() != null && !mDataSource.getSplitData().isEmpty()){
                cardId = mDataSource.getSplitData().get(0).getCardId();
            }else{
                AlipassLogger.warn(TAG, "mDataSource 数据为空");
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }
        return cardId;
    }

    /**
     * Returns the first split item, the one setData renders, or null when the data is empty or the
     * lookup fails.
     */
    public CSCardInstance getCardInstance() {
        try {
            if(mDataSource != null && mDataSource.getSplitData() != null && !mDataSource.getSplitData().isEmpty()){
                return mDataSource.getSplitData().get(0);
            }else{
                AlipassLogger.warn(TAG, "mDataSource 数据为空");
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }
        return null;
    }

    /**
     * 获取卡片容器高度
     */
    public int getContainerHeight(){
        int containerHeight;

        if(scrollable != null){
            containerHeight = ((View) this.getParent().getParent()).getMeasuredHeight();
        }else{
            containerHeight = ((View) this.getParent()).getMeasuredHeight();
        }

        return containerHeight;
    }

    /**
     * 查找卡片原生渲染服务
     */
    public CSService getCsService(){
        if(mCSService == null){
            mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(CSService.class.getName());
        }
        return mCSService;
    }



    /**
     * 获取原生视图
     */
    public View getItemView(CSCardInstance cardInstance, List<CSCardInstance> allList, CSEventListener eventListener, final CSManualLogHandler logHandler, String source) {
        itemView = getCsService().getView(
                this.getContext(),
                itemView,
                source,
                cardInstance,
                eventListener,
                new CSAutoLogHandler(){

                    @Override
                    public CSStatisticsModel formatLog(CSStatisticsModel model){
                        // Rewrites only when the model has a card instance, a card and a non-empty
                        // spm; otherwise the model is returned unchanged.
                        if(model != null && model.getCardInstance() != null
                                && model.getCardInstance().getCSCard() != null
                                && !TextUtils.isEmpty(model.getSpm())){
                            try {
                                CSCard cardinfo = model.getCardInstance().getCSCard();//to format spm

                                String spmAB = "";
                                String chInfo = "";
                                String alipassSessionId = "";
                                String alipassSource = "";
                                String bizType = "";
                                String lastInnerSource = "";

                                // Without a FlexManualLogHandler all these values stay "", so the
                                // spm is still joined, but with an empty AB part.
                                if(logHandler instanceof FlexManualLogHandler){
                                    spmAB = ((FlexManualLogHandler) logHandler).getSpmAB();
                                    chInfo = ((FlexManualLogHandler) logHandler).getChInfo();
                                    alipassSessionId = ((FlexManualLogHandler) logHandler).getAlipassSessionId();
                                    alipassSource = ((FlexManualLogHandler) logHandler).getAlipassSource();
                                    lastInnerSource = ((FlexManualLogHandler) logHandler).getLastInnerSource();
                                    bizType = ((FlexManualLogHandler) logHandler).getBizType();
                                }

                                model.setSpm(CubeDotUtil.jointSpmAB(model.getSpm(), spmAB, cardinfo));//组合spm
                                model.setSpmBizCode(bizType);//业务线标
                                CubeDotUtil.setCubeDotExtraParams(cardinfo, model, chInfo, alipassSessionId, alipassSource, lastInnerSource);
                            } catch (Exception e) {
                                LogUtils.logCardException(TAG, e);
                            }
                        }
                        return model;
                    }

                    @Override
                    public boolean autoLog() {
                        return true;
                    }
                },
              null
        );

        return itemView;
    }

    /**
     * Removes the view, reports the detach and empties the data source. Visibility and the
     * itemView reference are left unchanged.
     */
    public void clear() {
        AlipassLogger.info(TAG, "clear");
        try {
            removeAllViews();
            playController.onViewDetach(itemView);
            if (mDataSource != null) {
                mDataSource.clearDataSource();
                mDataSource.destroyResource();
            }
        } catch (Exception e) {
            LogUtils.logCardException(TAG, e);
        }
    }

    public void onDestroy() {
        clear();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwards window attachment to the scrollable when one is set; same for detachment below.
        if(scrollable != null){
            scrollable.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(scrollable != null){
            scrollable.onDetachedFromWindow();
        }
    }

    public void onRegisterToFix() {
        // Runs unless the config value is "true" (case-insensitive); a missing value also lets it
        // run.
        if(!"true".equalsIgnoreCase(ConfigResolver.getConfig("ALPPASS_VOUCHER_FILTER_BUGFIX_ROLLBACK"))){ //发现bug回滚开关
            if(scrollable != null){
                scrollable.updateRecyclerViewByBack(this);
            }
        }
    }

    /**
     * When set, getContainerHeight uses the grandparent, and window attach, detach and
     * post-setData updates are forwarded to it.
     */
    TopFixScrollable scrollable;

    public void setScrollableDelegate(TopFixScrollable scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Posted to the view's message queue, then sent to every split-data card. Null params are
     * logged as "" but passed on as null.
     */
    @Override
    public void postnotification(final String notificationName, final Map params){
        post(new Runnable() {
            @Override
            public void run() {
                try{
                    if(mDataSource != null){
                        List<CSCardInstance> tempList = mDataSource.getSplitData();
                        AlipassLogger.info(TAG, "postNotification : " + notificationName + " , " + (params == null ? "" : params.toString()));
                        for (CSCardInstance cardInstance2 : tempList) {
                            cardInstance2.postNotification(notificationName, params);
                        }
                    }
                }catch(Exception e){
                    AlipassLogger.error(TAG, e);
                }
            }
        });
    }
}
