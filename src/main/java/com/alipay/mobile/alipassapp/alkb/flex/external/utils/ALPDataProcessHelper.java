/*
 * Prepares card lists for rendering by tagging each card's ext map with a feed id, an unexposed
 * flag and group data, then passes the cards and their templates to a card service looked up
 * through the application's service context, returning the processed instances. The two
 * processAsync overloads do this work on the calling thread; the overload with a layout map also
 * copies each template record and records a horizontal spacing per template id. The two
 * processSync overloads submit the same work to a one-thread pool, so calls run one at a time in
 * submission order, and post the result to a main-thread handler that invokes the callback.
 * Service failures are logged, and the caller then gets the empty list created at the start.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPDataProcessHelper {

    /**
     * Bound to the main looper, so results posted through it reach callbacks on the UI thread.
     */
    Handler mHander;
    // 卡面端处理器
    private CSService mCSService;

    /**
     * A pool with a single thread, so queued processSync jobs run one after another in the order
     * they were submitted.
     */
    private ExecutorService mSingleThreadExecutor;

    public ALPDataProcessHelper() {
        this.mHander = new Handler(Looper.getMainLooper());
        this.mSingleThreadExecutor = Executors.newFixedThreadPool(1);
    }

    public static final String TAG = "ALPDataProcessHelper";

    public static final String EXT_KEY_FEED_ID = "feedId";

    public static final String EXT_KEY_CARD_GROUP = "groupType";

    public static final String EXT_KEY_TEMPLATE_STYLE = "templateStyle";

    public static final String EXT_KEY_ATOMIC_TEMPLATE_ID = "atomicTemplateId";

    /**
     * The service is looked up on the first call and cached; a null lookup result is not cached,
     * so the next call looks it up again.
     */
    public CSService getCsService() {
        if (mCSService == null) {
            mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(CSService.class.getName());
        }
        return mCSService;
    }
    /**
     * Runs on the calling thread and blocks until the service returns. The caller's cards are
     * changed in place through their ext maps. Null or empty cards return an empty list without
     * calling the service.
     */
    public List<CSCardInstance> processAsync(CSProcessOption option, List<CSCard> cards, List<CSTemplateInfo> tplList, Map<String, DataProcessorHelper.FeedLayoutConfigItem> layoutConfig) {
        List<CSCardInstance> res = new ArrayList<>();
        if(cards != null && cards.size() > 0) {
            //加入分组信息
            //设置feedId和hasExpose
            String preGroupId = "";
            // Keys are effective template ids; a later card with the same id overwrites the
            // earlier spacing.
            Map<String, Integer> templateMap = new HashMap<>();
            for(CSCard card : cards) {
                Map extInfo = card.getExt();
                if(extInfo == null) {
                    extInfo = new HashMap();
                    // The new map is stored on the card so the tags written below travel with it
                    // to the service.
                    card.ext = extInfo;
                }
                extInfo.put(EXT_KEY_FEED_ID, card.getCardId());
                extInfo.put("hasExpose", "false");
                // The previous card's group id is passed in so grouping can tell whether this card
                // continues that group; the group key it leaves in ext becomes the next card's
                // previous id, and a non-string value resets it to "".
                DataProcessorHelper.FeedLayoutConfigItem feedLayoutConfig = DataProcessorHelper.processItemGroup(layoutConfig, cards, extInfo, preGroupId);
                if(extInfo.get(EXT_KEY_CARD_GROUP) instanceof String) {
                    preGroupId = (String) extInfo.get(EXT_KEY_CARD_GROUP);
                }else {
                    preGroupId = "";
                }
                //如果有配置
                int distanceSize = feedLayoutConfig == null ? 0 : AlipassHelper.dp2px(feedLayoutConfig.leftPadding + feedLayoutConfig.rightPadding + feedLayoutConfig.leftMargin + feedLayoutConfig.rightMargin);
                String templateId = card.getTemplateId();
                try {
                    // A string atomic template id replaces the card's own template id as the map
                    // key.
                    if (extInfo.containsKey(EXT_KEY_ATOMIC_TEMPLATE_ID) && extInfo.get(EXT_KEY_ATOMIC_TEMPLATE_ID) instanceof String) {
                        templateId = (String) extInfo.get(EXT_KEY_ATOMIC_TEMPLATE_ID);
                    }
                    templateMap.put(templateId, distanceSize);
                } catch (Exception reportException) {
                    LogUtils.logCardException(TAG, reportException);
                }
            }
            // After the loop preGroupId holds the last card's group, which lets the final group be
            // closed.
            DataProcessorHelper.processPreItemAsLast(preGroupId, cards);
            //组装tplList成CSTemplateInfo
            List<CSTemplateInfo> tpls = new ArrayList<>();
            for (CSTemplateInfo info : tplList) {
                // Each template is rebuilt from its listed fields, and auto mode is set separately
                // after build.
                CSTemplateInfo csinfo = new CSTemplateInfo.Builder().setTemplateId(info.getTemplateId())
                        .setBizCode(info.getBizCode())
                        .setFileId(info.getFileId())
                        .setMD5(info.getMD5())
                        .setTplType(info.getTplType())
                        .setVersion(info.getVersion())
                        .setCardWidth(info.getCardWidth())
                        .setCardHeight(info.getCardHeight())
                        .build();
                csinfo.setAutoMode(info.getAutoMode());
                tpls.add(csinfo);
            }
            try {
                long startTime = SystemClock.elapsedRealtime();
                // elapsedRealtime is monotonic, so the logged cost is not affected by changes to
                // the wall clock.
                res = getCsService().process(cards, tpls, option);
                LogUtils.logProcessCost(cards.size(), SystemClock.elapsedRealtime() - startTime);
                // A null result, or fewer instances than cards, is only logged; it is still
                // returned as is.
                if(cards.size() > 0 && (res == null || res.size() < cards.size())) {
                    LogUtils.logCubeSizeException();
                }
            } catch (Exception reportException) {
                // An exception thrown by the service leaves res as the empty list created at the
                // top.
                LogUtils.logCardException(TAG, reportException);
            }
        }
        return res;
    }

    /**
     * Same tagging and service call without a layout map: no spacing is computed and tplList goes
     * to the service unchanged.
     */
    public List<CSCardInstance> processAsync(CSProcessOption option, List<CSCard> cards, List<CSTemplateInfo> tplList) {
        List<CSCardInstance> res = new ArrayList<>();
        if(cards != null && cards.size() > 0) {
            //加入分组信息
            String preGroupId = "";
            for(CSCard card : cards) {
                Map extInfo = card.getExt();
                if(extInfo == null) {
                    extInfo = new HashMap();
                    card.ext = extInfo;
                }
                extInfo.put(EXT_KEY_FEED_ID, card.getCardId());
                extInfo.put("hasExpose", "false");
                DataProcessorHelper.processItemGroup(cards, extInfo, preGroupId);
                if(extInfo.get(EXT_KEY_CARD_GROUP) instanceof String) {
                    preGroupId = (String) extInfo.get(EXT_KEY_CARD_GROUP);
                }else {
                    preGroupId = "";
                }
            }
            DataProcessorHelper.processPreItemAsLast(preGroupId, cards);
            try {
                long startTime = SystemClock.elapsedRealtime();
                res = getCsService().process(cards, tplList, option);
                LogUtils.logProcessCost(cards.size(), SystemClock.elapsedRealtime() - startTime);
                if(cards.size() > 0 && (res == null || res.size() < cards.size())) {
                    LogUtils.logCubeSizeException();
                }
            } catch (Exception reportException) {
                LogUtils.logCardException(TAG, reportException);
            }
        }
        return res;
    }

    //在单线程池中处理，结果回调到主线程
    public void processSync(final CSProcessOption option, final List<CSCard> cards, final List<CSTemplateInfo> tplList, final Map<String, DataProcessorHelper.FeedLayoutConfigItem> layoutConfig, final DataProcessCallBack back) {

        // The work runs on the pool thread, and the callback always runs on the main thread, even
        // when the result is empty or null.
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<CSCardInstance> result = processAsync(option, cards, tplList, layoutConfig);
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        back.onResult(result);
                    }
                });
            }
        });
    }

    /**
     * Same queuing and main-thread delivery as the overload above, using the processAsync variant
     * that takes no layout map.
     */
    public void processSync(final CSProcessOption option, final List<CSCard> cards, final List<CSTemplateInfo> tplList, final DataProcessCallBack back) {

        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<CSCardInstance> result = processAsync(option, cards, tplList);
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        back.onResult(result);
                    }
                });
            }
        });
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
    public interface DataProcessCallBack {
        public void onResult(List<CSCardInstance> cardInstances);
    }

}
