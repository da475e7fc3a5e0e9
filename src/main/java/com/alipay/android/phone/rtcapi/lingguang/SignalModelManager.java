/*
 * Singleton that hands out call tids and, for configured biz names, swaps in a preloaded
 * quick-mode tid held in one PreloadTicket per biz. preloadQuickModel builds the ticket map from
 * cloud config and posts an ImmediatePreloadTask, which calls startRtcEnginePreload for each
 * ticket; a successful preload stores an expiry time and engine service in the ticket. generateTid
 * then takes the ticket's tid, refills the ticket with a new tid and schedules another preload,
 * and preloadEngineService later returns the matching service once. Ticket fields are read and
 * written while holding the ticket's own lock, and tid_reason records why each tid was chosen
 * until statDataOfQuickMode reads it.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import android.text.TextUtils;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.CommonBaseConfig;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RCSMode;
import com.alipay.android.phone.rtcapi.cloud.MobileAiCloudManager;
import com.alipay.android.phone.rtcapi.cloud.SignalModelConfig;
import com.alipay.android.phone.rtcapi.impl.Constants;
import com.alipay.android.phone.rtcapi.impl.PreloadTicket;
import com.alipay.android.phone.rtcapi.impl.RtcApiInnerImpl;
import com.alipay.android.phone.rtcapi.impl.Utils;
import com.alipay.mobile.artvcs.loader.DownloadThreadUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 极速模式管理器
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class SignalModelManager {
    private Logger mLogger = Utils.getLogger(SignalModelManager.class.getSimpleName());

    private Map<String, Boolean> preloadFailedMap = new ConcurrentHashMap<>();

    /**
     * When true, each quick tid handed out triggers an immediate refill preload, and preload(uid)
     * does nothing; it falls back to true if reading the config throws.
     */
    private AtomicBoolean isQuickPreload = new AtomicBoolean(true);
    /**
     * Keyed by biz name; package-visible so the preload tasks can iterate it.
     */
    Map<String, PreloadTicket> preloadTicketMap = new ConcurrentHashMap<>();
    /**
     * Starts as a random UUID until preloadQuickModel receives a non-empty uid; preload callbacks
     * use it when they generate replacement tids.
     */
    String currentUserId = UUID.randomUUID().toString();
    private AtomicBoolean coldPreload = new AtomicBoolean(false);
    /**
     * Reason string per handed-out tid; an entry is removed only when statDataOfQuickMode reads
     * it.
     */
    ConcurrentHashMap<String,String> tid_reason = new ConcurrentHashMap<>();
    /**
     * One preload service per biz and isPreloadTicket flag, e.g. key "live_1" for biz "live" with
     * the flag on.
     */
    ConcurrentHashMap<String,RtcQuickPreloadProtcol> preload_service_map = new ConcurrentHashMap<>();
    /**
     * Holds the first downgraded tid (or the value passed to notifyError); a downgraded tid equal
     * to it is tagged preloadError, any other preRtcError.
     */
    private AtomicReference<String> firstDowngradeTid = new AtomicReference<>(null);

    private SignalModelManager() {
        try {
            boolean isQuickPreloadModel = MobileAiCloudManager.getIns().getSignalModelConfig().isQuickPreload();
            mLogger.d("SignalModelManager quickPreload:" + isQuickPreloadModel);
            isQuickPreload.set(isQuickPreloadModel);
        } catch (Throwable e) {
            isQuickPreload.set(true);
        }
    }

    public static SignalModelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * computeIfAbsent keeps an existing ticket and its preload state untouched; only a new biz
     * gets a fresh quick-mode tid and expireTime -2, which marks it as not yet preloaded.
     */
    private void __addPreload(String uid, String bizName, String subBiz) {
        mLogger.d("__addPreload uid:" + uid + ",bizName:"+ bizName+",subBiz:" + subBiz);
        preloadTicketMap.computeIfAbsent(bizName, key -> {
            PreloadTicket ticket = PreloadTicket.create(bizName,subBiz);
            ticket.setTid(generateQuickModeTid(uid,false));
            ticket.expireTime = -2;
            return ticket;
        });
    }

    /**
     * The holder class is initialised on first getInstance call, which gives lazy, thread-safe
     * creation of the single instance.
     */
    private static class SingletonHolder {
        private static final SignalModelManager INSTANCE = new SignalModelManager();
    }

    private String __generateTid(String uid) {
        return Utils.generateTid(uid);
    }

    /**
     * Picks the tid for a quick-mode call. Every branch that takes the ticket's tid replaces it
     * with a new one and resets expireTime to -2 inside the ticket lock, so one ticket tid is
     * never given out twice, and the next preload fills the ticket for the new tid.
     */
    private String __getQuickModeTid(String uid, String bizName, String subBiz) {
        String quickModeTid = null;
        try {
            mLogger.d("__getQuickModeTid config: uid=" + uid + ",bizName=" + bizName + ",subbiz=" + subBiz + ",map:" + Arrays.toString(preloadTicketMap.keySet().toArray()));
            if(AppUtils.isDebug()){
                mLogger.d("__getQuickModeTid process name:" + LoggerFactory.getProcessInfo().getProcessName() + ",id:" + LoggerFactory.getProcessInfo().getProcessId());
            }
        } catch (Throwable e){}
        // Downgrade wins over any cached ticket: a normal tid is returned and the ticket is left
        // alone.
        if (MobileAiCloudManager.getIns().getSignalModelConfig().isEnableDowngrade() && needDegrade(bizName)) {
            quickModeTid = generateQuickModeTid(uid,true);
            mLogger.d("极速模式需要降级，返回普通tid " + quickModeTid);
            // compareAndSet lets only one of several concurrent downgraded tids become the first
            // one.
            if (firstDowngradeTid.get() == null){
                firstDowngradeTid.compareAndSet(null,quickModeTid);
            }
            tid_reason.put(quickModeTid,quickModeTid.equals(firstDowngradeTid.get()) ? Constants.DowngradeReason.kDowngradeReason_preloadError.reason() : Constants.DowngradeReason.kDowngradeReason_preRtcError.reason());
        } else {
            PreloadTicket ticket = preloadTicketMap.get(bizName);
            if (ticket != null) {
                synchronized (ticket){
                    // A value of zero or less means the preload has not finished, yet the ticket's
                    // tid is still handed out.
                    if (ticket.expireTime <= 0) {
                        quickModeTid = ticket.getTid();
                        mLogger.d("极速模式使用预加载的tid(缓存加载中) " + quickModeTid + ",remainTime=-1ms");
                        ticket.setTid(generateQuickModeTid(uid,false));
                        ticket.expireTime = -2;
                        tid_reason.put(quickModeTid,Constants.DowngradeReason.kDowngradeReason_cachePreloading.reason());
                    } else {
                        long remainTime = ticket.expireTime - System.currentTimeMillis();
                        // Example: expireTime = now + 3000 and remainMillsAsExpire 5000 gives
                        // remainTime 3000, so the cache counts as expired and a fresh tid is used
                        // instead of the ticket's.
                        if (ticket.expireTime > 100 && remainTime < MobileAiCloudManager.getIns().getSignalModelConfig().remainMillsAsExpire()) {
                            quickModeTid = generateQuickModeTid(uid,false);
                            ticket.setTid(generateQuickModeTid(uid,false));
                            ticket.expireTime = -2;
                            mLogger.d("极速模式使用新生成的tid（缓存已过期） " + quickModeTid + ",remainTime="+remainTime +"ms");
                            tid_reason.put(quickModeTid,Constants.DowngradeReason.kDowngradeReason_noCacheExpire.reason());
                        } else {
                            quickModeTid = ticket.getTid();
                            mLogger.d("极速模式使用预加载的tid(使用缓存) "+  quickModeTid + ",remainTime="+remainTime +"ms");
                            ticket.setTid(generateQuickModeTid(uid,false));
                            ticket.expireTime = -2;
                            tid_reason.put(quickModeTid,Constants.DowngradeReason.kDowngradeReason_useCache.reason());
                        }
                    }
                }
            } else {
                quickModeTid = generateQuickModeTid(uid,false);
                mLogger.d("极速模式没有配置预加载biz，新生成预加载的tid "+ quickModeTid);
                tid_reason.put(quickModeTid,Constants.DowngradeReason.kDowngradeReason_noCache.reason());
            }
        }
        // Runs after every branch, including the downgrade one, so tickets are refilled right
        // after a tid is taken.
        if (needQuickPreload()){
            mLogger.d("quick preload~");
            __preloadTicket(uid);
        }
        return quickModeTid;
    }

    private void __preloadTicket(final String uid) {
        mLogger.d("preloadTicket:__preloadTicket " + uid);
        // Posted to the preload handler, so the preload runs asynchronously and this call returns
        // at once.
        DownloadThreadUtils.getPreloadHandler().post(new ImmediatePreloadTask(SignalModelManager.this, uid));
    }

    private String generateQuickModeTid(String uid,boolean isNormalTid) {
        if(isNormalTid){
            return __generateTid(uid);
        } else {
            return Utils.generateQuickModeTid(uid);
        }
    }

    /**
     * Quick mode is used only when the config names a forced biz; otherwise a normal tid comes
     * back.
     */
    public String generateTid(String uid) {
        String forceBizName = MobileAiCloudManager.getIns().getSignalModelConfig().forceBizName;
        if (!TextUtils.isEmpty(forceBizName)) {
            mLogger.d("极速模式配置了强制biz " + forceBizName);
            return __getQuickModeTid(uid, forceBizName,MobileAiCloudManager.getIns().getSignalModelConfig().forceSubBiz);
        } else {
            return __generateTid(uid);
        }
    }

    /**
     * Returns "" for a null config. Takes the quick path when the biz equals the forced biz or the
     * mode is MODE_SIMPLE, e.g. another biz in simple mode still goes through __getQuickModeTid
     * and gets a ticket only if one exists for it.
     */
    public String generateTid(CommonBaseConfig config) {
        if (config == null) {
            mLogger.d("generateTid config is null");
            return "";
        }
        boolean matchBiz = config.bizName.equals(MobileAiCloudManager.getIns().getSignalModelConfig().forceBizName);
        boolean matchMode = config.model == RCSMode.MODE_SIMPLE;
        mLogger.d("generateTid isQuickModelPreloadFail:" + needDegrade(config.bizName) + ",matchBiz:" + matchBiz + ",matchMode:" + matchMode + ",config:" + config);
        if (!matchBiz && !matchMode) {
            return __generateTid(config.uid);
        }
        return __getQuickModeTid(config.uid, config.bizName, config.subBiz);
    }

    public boolean isQuickModel(String tid) {
        return Utils.isQuickModel(tid);
    }
    /**
     * Only codes -2030 and -2031 count.
     */
    private boolean needDegradeError(int code) {
        return code == -2030 || code == -2031;
    }
    /**
     * An empty biz name never degrades; otherwise the cloud config decides whether simple mode is
     * intercepted for it.
     */
    private boolean needDegrade(String bizName) {
        return !TextUtils.isEmpty(bizName) && MobileAiCloudManager.getIns().getSignalModelConfig().isInterceptBizSimpleMode(bizName);
    }

    public boolean needQuickPreload() {
        return isQuickPreload.get();
    }

    public void notifyDowngrade(String bizName, boolean isFailed) {
        if(isFailed){
            preloadFailedMap.put(bizName,true);
        } else {
            preloadFailedMap.remove(bizName);
        }
    }

    /**
     * For codes -2030 or -2031 the passed value becomes firstDowngradeTid, so later downgraded
     * tids are tagged preRtcError, and the value itself is tagged indirectError.
     */
    public void notifyError(String uid,int code){
        if(needDegradeError(code) && uid != null){
            firstDowngradeTid.set(uid);
            tid_reason.put(uid,Constants.DowngradeReason.kDowngradeReason_indirectError.reason());
        }
    }

    /**
     * Only acts when quick preload is off; then all tickets are preloaded after
     * SignalModelConfig.delayPreMillis().
     */
    public void preload(final String uid) {
        if(needQuickPreload()){
            return;
        }
        mLogger.d("preload:__preloadTicket " + uid);
        DownloadThreadUtils.getPreloadHandler().postDelayed(new DelayedPreloadTask(SignalModelManager.this, uid), SignalModelConfig.delayPreMillis());
    }

    /**
     * Returns a preloaded engine service whose configured tid equals the given tid and that has no
     * error, checking lastService before service; the matched field is cleared so each service is
     * returned once. Returns null when the biz has no ticket or nothing matches.
     */
    public RtcApiInnerImpl preloadEngineService(String bizName,String tid) {
        PreloadTicket ticket = preloadTicketMap.get(bizName);
        if (AppUtils.isDebug()){
            try {
                mLogger.d("preloadEngineService ticket:" + ticket + ",ticketMap:" + Arrays.toString(preloadTicketMap.keySet().toArray()));
            } catch (Throwable e){}
        }
        if (ticket != null) {
            synchronized (ticket){
                if (ticket.lastService != null && !ticket.lastService.hasOccurError() && ticket.lastService.getRtcConfigOptions() != null
                        && ticket.lastService.getRtcConfigOptions().configOptions != null
                        && tid.equals(ticket.lastService.getRtcConfigOptions().configOptions.tid)) {
                    RtcApiInnerImpl lastService = ticket.lastService;
                    ticket.lastService = null;
                    return lastService;
                }
                if (ticket.service != null && !ticket.service.hasOccurError() && ticket.service.getRtcConfigOptions() != null
                        && ticket.service.getRtcConfigOptions().configOptions != null
                        && tid.equals(ticket.service.getRtcConfigOptions().configOptions.tid)) {
                    RtcApiInnerImpl service = ticket.service;
                    ticket.service = null;
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * A null or empty preloadBiz config returns before touching the map, so existing tickets stay.
     * Otherwise tickets are added for configured biz names, others removed, and an immediate
     * preload is posted.
     */
    public void preloadQuickModel(String uid) {
        mLogger.d("preloadTicket: preloadQuickModel:" + uid);
        if(!TextUtils.isEmpty(uid)){
            this.currentUserId = uid;
        }
        Map<String,String>[] usedBiz = MobileAiCloudManager.getIns().getSignalModelConfig().preloadBiz();
        if(usedBiz == null || usedBiz.length == 0){
            return;
        } else {
            coldPreload.set(true);
        }
        // Locking the map keeps two concurrent rebuilds from interleaving adds and removals.
        synchronized (preloadTicketMap) {
            for (Map<String,String> config : usedBiz) {
                String biz = config.get("bizName");
                String subBiz = config.get("subBiz");
                __addPreload(currentUserId,biz,subBiz);
            }
            // Each key is compared with every configured biz name; a key with no match is removed.
            Iterator<Map.Entry<String, PreloadTicket>> iterator = preloadTicketMap.entrySet().iterator();//获取键值对集合的迭代器
            while (iterator.hasNext()) {
                Map.Entry<String, PreloadTicket> entry = iterator.next();//迭代器的下一个元素
                String key = entry.getKey();
                boolean needDEL = true;
                for (Map<String,String> config : usedBiz) {
                    String biz = config.get("bizName");
                    if(key.equals(biz)){
                        needDEL = false;
                        break;
                    }
                }
                if(needDEL){
                    iterator.remove();//不在配置中的biz，移除该键值对
                }
            }
        }
        __preloadTicket(currentUserId);
    }

    /**
     * Services are cached per biz and isPreloadTicket flag, so flipping the flag makes a separate
     * service instance.
     */
    private RtcQuickPreloadProtcol preloadService(String biz){
        boolean isPreloadTicket = MobileAiCloudManager.getIns().getSignalModelConfig().isPreloadTicket();

        return preload_service_map.computeIfAbsent(biz + "_" + (isPreloadTicket? "1" : "0"), k -> {
            return new RtcQuickPreloadEngineServiceImpl();
        });
    }

    /**
     * Preloads one ticket's tid unless the biz is downgraded or the ticket already has a positive
     * expiry. useCurrentTid true allows one retry with a fresh tid on codes -206, -1004 or -2031;
     * the retry passes false, so these codes do not retry again.
     */
    void startRtcEnginePreload(PreloadTicket ticket,String uid,boolean useCurrentTid){
        if(ticket == null){
            mLogger.d("startRtcEnginePreload ticket is null");
            return;
        }
        if (MobileAiCloudManager.getIns().getSignalModelConfig().isEnableDowngrade() && needDegrade(ticket.bizName)) {
            mLogger.d("执行预加载,极速模式需要降级，停止预加载");
            return;
        }
        synchronized (ticket) {
            if (ticket.expireTime > 0) {
                mLogger.d("RtcClientServiceImpl preload hasloaded " + ticket.getTid() + "," + ticket.bizName);
                return;
            }
        }
        mLogger.d("RtcClientServiceImpl 执行预加载 " + ticket.getTid() + "," + ticket.bizName);
        preloadService(ticket.bizName).preloadTicket(uid, ticket, (service,tid,expire,code,msg) -> {
                    mLogger.d("preloadTicket: result:" + code + ",msg:" + msg + ",expire:" + expire + ",tid:" + tid);
                    if ((code == -206 || code == -1004 || code == -2031) && useCurrentTid) {
                        synchronized (ticket) {
                            ticket.setTid(generateQuickModeTid(currentUserId,false));
                        }
                        startRtcEnginePreload(ticket, currentUserId,false);
                    } else {
                        synchronized (ticket) {
                            // The ticket's tid changed while preloading (it was handed out), so a
                            // successful service is released and a preload starts for the ticket's
                            // new tid.
                            if (!ticket.getTid().equals(tid)) {
                                if(code == 0 && service != null){
                                    service.releaseRtcEngine();
                                }
                                startRtcEnginePreload(ticket, currentUserId,true);
                            } else {
                                // Only success stores the expiry and service; a failure leaves
                                // expireTime at or below zero so the ticket can be preloaded
                                // again.
                                if (code == 0) {
                                    ticket.expireTime = expire;
                                    ticket.service = service;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns at most one entry, "quickState", and removes the reason, so a second call for the
     * same tid returns an empty map.
     */
    public Map<String,String> statDataOfQuickMode(String tid){
        Map<String,String> dict = new HashMap<>(1);
        if(tid != null){
            String reason =  tid_reason.remove(tid);
            if (reason != null){
                dict.put("quickState",reason);
            }
        }
        return dict;
    }
}
