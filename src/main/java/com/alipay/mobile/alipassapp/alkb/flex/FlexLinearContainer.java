/*
 * Shows a vertical stack of card views made by the card service, one for each card instance held
 * in a CSCardDataSource, and keeps the views and the data source in step. setData resets the
 * source, loads the instances, asks the CSService (looked up on first use) for each view, applies
 * hidden flags and reports exposure. changeItemShow, deleteItem and the lookup methods then rely
 * on a card's index in the split data matching its child index. Notifications and template updates
 * go to the instances either directly or posted to the UI thread, and auto-logged statistics get
 * their spm rewritten with the prefix from the manual log handler passed to setData.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alipay.mobile.alipassapp.alkb.flex.log.CubeDotUtil;
import com.alipay.mobile.alipassapp.alkb.flex.log.FlexManualLogHandler;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.services.AlipassDensityUtil;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.CSManualLogHandler;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Vertical container that shows one view per card instance of a CSCardDataSource.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexLinearContainer extends LinearLayout implements CardViewHanderInterface {
    static final String TAG = "FlexLinearContainer";
    /**
     * Created in init and recreated by setData if null; the order of its split data decides the
     * order of child views.
     */
    CSCardDataSource mDataSource;
    private CSService mCSService;
    /**
     * Starts true; the container only stores it through setNeedUpdateData and reports it through
     * needUpateData, never changing it itself.
     */
    private boolean needUpdateData = true;
    /**
     * Handler from the latest setData call; changeItemShow exposure reports and formatLog's spm
     * prefix read it later.
     */
    CSManualLogHandler manualLogHandler;

    public FlexLinearContainer(Context context) {
        super(context);
        init();
    }

    public FlexLinearContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlexLinearContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Finds the service in the application's micro application context on first use and caches it
     * in mCSService, which exposeItem then reads directly.
     */
    private CSService getCsService() {
        if (mCSService == null) {
            mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(CSService.class.getName());
        }
        return mCSService;
    }

    /**
     * Shared by all three constructors, so every instance starts with an empty data source and
     * vertical orientation before any data arrives.
     */
    private void init() {
        mDataSource = new CSCardDataSource();
        setOrientation(VERTICAL);

    }

    /**
     * Acts on the card's "isHidden" ext value: "true" hides its view, "false" shows it and reports
     * exposure, and any other value leaves it as it is. Missing ext data or a failed lookup is
     * caught and logged.
     */
    public void changeItemShow(CSCardInstance cardInstance) {
        try {
             // An index of -1 makes getChildAt return null, which the null checks below guard
             // against.
             View flexViewGroup = getChildAt(findIndexByCardInstance(cardInstance));
            if (cardInstance.getExt().containsKey("isHidden")) {
                String isHidden = (String) cardInstance.getExt().get("isHidden");
                if (TextUtils.equals(isHidden, "true") && flexViewGroup != null) {
                    flexViewGroup.setVisibility(View.GONE);
                }
                if (TextUtils.equals(isHidden, "false") && flexViewGroup != null) {
                    flexViewGroup.setVisibility(View.VISIBLE);
                    exposeItem(cardInstance, flexViewGroup, manualLogHandler);
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }
    }

    /**
     * Drops every child view first, then empties the data source and releases its resources; an
     * exception is logged, not rethrown.
     */
    public void clear() {
        try {
            removeAllViews();
            if (mDataSource != null) {
                mDataSource.clearDataSource();
                mDataSource.destroyResource();
            }
        } catch (Exception e) {
            LogUtils.logCardException(TAG,e);
        }

    }

    @Override
    public boolean deleteItem(CSCardInstance cardInstance) {
        // Returns true whenever both are non-null, even if the instance was absent or removal
        // threw. The child view at the card's index is removed with it.
        if (cardInstance == null || mDataSource == null) {
            return false;
        }
        try {
            if (mDataSource.getSplitData().contains(cardInstance)) {
                // The view goes before the data entry because findIndexByCardInstance needs the
                // instance still in the source to find its index.
                removeView(getChildAt(findIndexByCardInstance(cardInstance)));
                mDataSource.removeFromSource(cardInstance);
            }
        } catch (Exception e) {
            LogUtils.logCardException(TAG,e);
        }
        return true;
    }


    @Override
    public CSCardInstance findCardInstance(String id) {
        if (mDataSource != null) {
            try {
                return mDataSource.getItemByKey(id);
            } catch (Exception e) {
                AlipassLogger.error(TAG, e);
            }

        }
        return null;
    }

    @Override
    public int findIndexByCardInstance(CSCardInstance cardInstance) {
        if (mDataSource != null) {
            try {
                return  mDataSource.getCardIndex(cardInstance);
            } catch (Exception e) {
                AlipassLogger.error(TAG, e);
            }
        }
        return -1;
    }


    public CSCardDataSource getmDataSource() {
        return mDataSource;
    }

    /**
     * judge datasource isEmpty
     */
    public boolean isEmpty() {
        // A failure while reading the split data counts as empty.
        try {
            if (mDataSource != null && mDataSource.getSplitData() != null && !mDataSource.getSplitData().isEmpty()) {
                return false;
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }
        return true;
    }

    /**
     * whether the data needs to be updated
     */
    public boolean needUpateData() {
        return needUpdateData;
    }

    public void onDestroy() {
        // Same as clear; the data source object is kept, so setData can fill the container again
        // afterwards.
        clear();
    }

    /**
     * Posts the notification to every card instance right away.
     */
    public void postNotifation(String type, Map userInfo) {
        // Runs on the calling thread and skips null instances; unlike postnotification it neither
        // posts to the UI thread nor logs the call.
        try {
            if (mDataSource != null && mDataSource.getSplitData() != null && mDataSource.getSplitData().size() > 0) {
                for (CSCardInstance cardInstance : mDataSource.getSplitData()) {
                    if (cardInstance != null) {
                        cardInstance.postNotification(type, userInfo);
                    }
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }
    }

    /**
     * CardViewHanderInterface#postnotification, delivered on the UI thread
     */
    @Override
    public void postnotification(final String type, final Map userInfo) {
        // The list is read when the runnable runs, not when it is posted, so it reflects any
        // setData call in between; one instance that throws ends delivery to the rest, since the
        // loop sits inside one try.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mDataSource != null) {
                        List<CSCardInstance> list = mDataSource.getSplitData();
                        AlipassLogger.info(TAG, "postNotification : " + type + " , " + (userInfo == null ? "" : userInfo.toString()));
                        for (CSCardInstance cardInstance : list) {
                            cardInstance.postNotification(type, userInfo);
                        }
                    }
                } catch (Exception e) {
                    AlipassLogger.error(TAG, e);
                }
            }
        };
        post(r);
    }

    /**
     * create flexViews , set cards data.
     */
    public void setData(List<CSCardInstance> cardInstances, CSEventListener cardEvent, CSManualLogHandler manualLogHandler) {
        // Stored first so formatLog and later changeItemShow calls use this handler.
        this.manualLogHandler = manualLogHandler;
        AlipassLogger.info(TAG, "split home tab test  set heardata");
        try {
            if (mDataSource == null) {
                mDataSource = new CSCardDataSource();
            }
            //refresh data, clear the origin data info
            mDataSource.clearDataSource();
            mDataSource.destroyResource();
            mDataSource.addListTailV2(cardInstances);
            removeAllViews();
            List<CSCardInstance> splitList = mDataSource.getSplitData();
            int size = splitList.size();
            // Only the first view actually added gets the margin: for instances [null, B, C], B
            // gets 8dp and C gets 0.
            boolean topMarginFlag = true;
            for (int i = 0; i < size; ++i) {
                CSCardInstance csCardInstance = splitList.get(i);
                if (csCardInstance != null) {
                    // The same auto log handler is passed for every card, so all their statistics
                    // pass through formatLog.
                    View flexViewGroup = getCsService().getView(getContext(), null, "ALPPass", csCardInstance, cardEvent, csAutoLogHandler, null);
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (topMarginFlag) {
                        // only the first card gets a top margin of 8dp
                        layoutParams.topMargin = AlipassDensityUtil.dpToPx(getContext(), 8.0F);
                        topMarginFlag = false;
                    } else {
                        layoutParams.topMargin = 0;
                    }
                    addView(flexViewGroup, layoutParams);
                    // Boolean.parseBoolean accepts "true" in any letter case; a hidden card still
                    // gets its view but reports no exposure until changeItemShow shows it.
                    if (csCardInstance.getExt() != null
                            && csCardInstance.getExt().containsKey("isHidden")
                            && Boolean.parseBoolean((String) csCardInstance.getExt().get("isHidden"))) {
                        AlipassLogger.info(TAG, "\u9690\u85cf\u5f53\u524d\u6a21\u7248:" + csCardInstance.getCardId());
                        flexViewGroup.setVisibility(GONE);
                    } else {
                        exposeItem(csCardInstance, flexViewGroup, manualLogHandler);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logCardException(TAG,e);
        }
    }


    public void setNeedUpdateData(boolean needUpdateData) {
        this.needUpdateData = needUpdateData;
    }

    /**
     * Reports the exposure of a card view unless the card is marked as already exposed.
     */
    private void exposeItem(CSCardInstance cardInstance, View flexViewGroup, CSManualLogHandler manualLogHandler) {
        // Exposure is skipped only when the card's "hasExpose" ext value is a String equal to
        // "true", ignoring case; any other type or value counts as not yet exposed.
        boolean hasExposed = false;
        if(cardInstance.getCSCard()!=null && cardInstance.getCSCard().getExt()!=null){
            Object obj = cardInstance.getCSCard().getExt().get("hasExpose");
            if(obj instanceof String){
                hasExposed = "true".equalsIgnoreCase((String)obj);
            }
        }
        if (!hasExposed){
            try {
                // Uses the cached field, not getCsService, so it depends on setData having
                // resolved the service; otherwise the exception is logged here.
                mCSService.fetchExposureInfo(flexViewGroup, manualLogHandler);
            } catch (Exception e) {
                AlipassLogger.error(TAG, e);
            }
        }

    }

    /**
     * Applies new template data to the card instance on the UI thread.
     * @param cardInstance
     * @param templateData
     */
    @Override
    public void updateCardData(final CSCardInstance cardInstance, final JSONObject templateData) {
        // Null arguments are dropped without logging.
        if (cardInstance == null || templateData == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    cardInstance.modifyTemplateData(templateData);
                } catch (Exception e) {
                    LogUtils.logCardException(TAG,e);
                }
            }
        };
        post(r);
    }

    /**
     * A field initializer, so every instance has it; it reads the manualLogHandler field when
     * logging, not when setData runs.
     */
    private CSAutoLogHandler csAutoLogHandler = new CSAutoLogHandler() {
        @Override
        public boolean autoLog() {
            return true;
        }

        @Override
        public CSStatisticsModel formatLog(CSStatisticsModel csStatisticsModel) {
            // Only models with a card and a non-empty spm are rewritten; others are returned
            // unchanged.
            if (csStatisticsModel != null
                    && csStatisticsModel.getCardInstance() != null
                    && csStatisticsModel.getCardInstance().getCSCard() != null
                    && !TextUtils.isEmpty(csStatisticsModel.getSpm())) {
                String spmbStr = "";
                // Without a FlexManualLogHandler the prefix stays empty and jointSpmAB receives
                // "".
                if (manualLogHandler instanceof FlexManualLogHandler) {
                    spmbStr = ((FlexManualLogHandler) manualLogHandler).getSpmAB();
                }
                try {
                    CSCard csCard = csStatisticsModel.getCardInstance().getCSCard();
                    // If jointSpmAB throws, setSpm is skipped and the model keeps its original
                    // spm.
                    csStatisticsModel.setSpm(CubeDotUtil.jointSpmAB(csStatisticsModel.getSpm(), spmbStr, csCard));
                } catch (Exception e) {
                    LogUtils.logCardException(TAG, e);
                }
            }
            return csStatisticsModel;
        }
    };

}
