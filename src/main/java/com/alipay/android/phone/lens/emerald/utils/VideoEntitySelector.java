/*
 * Caches the server's video recognition results per entity, keyed by the string mId, and decides
 * for each incoming intent whether it replaces the cached result or only fills blank fields in it.
 * putServerInfo is the only writer. It checks the command, scene and entity, then for each intent
 * picks the translate cache or the intent cache, updates or merges, and records when the photo,
 * title and description first arrived under an "mId_frameId" key. It also handles hidden entities:
 * their mIds either join whiteListIds or go back to the caller for removal.
 * findLatestServerCardInfo and getClientCardInfo read the maps and return null for any mId in
 * whiteListIds. All shared state lives in ConcurrentHashMap and CopyOnWriteArraySet instances,
 * which allow reads while putServerInfo is updating them.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.graphics.RectF;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardPerfTracker;
import com.alipay.android.phone.lens.obfuscated.OperationRecord;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.wallet.gaze.video.model.OcrSubjectInfo;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import android.util.Pair;

/**
 * 宝石眼-视频-实体决策类
 * 缓存服务端返回的视频实体识别结果，决定是否更新，并记录卡片埋点信息
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class VideoEntitySelector {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean safeCopyEnabled, tolerateMissingScene;
    public CopyOnWriteArraySet<String> excludedIds = new CopyOnWriteArraySet<>();
    public ConcurrentHashMap<String, RectF> clientRects = new ConcurrentHashMap<>();
    public CopyOnWriteArraySet<String> candidateEntities = new CopyOnWriteArraySet<>();
    public CopyOnWriteArraySet<String> selectedEntities = new CopyOnWriteArraySet<>();
    public CopyOnWriteArraySet<String> pendingEntities = new CopyOnWriteArraySet<>();
    public CopyOnWriteArraySet<String> reportedEntities = new CopyOnWriteArraySet<>();
    public CopyOnWriteArraySet<String> trackedEntities = new CopyOnWriteArraySet<>();
    public ConcurrentHashMap<String, String> entityFrames = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Float> entityScores = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Long> entityTimes = new ConcurrentHashMap<>();

    /**
     * OCR客户端信息
     */
    public static final class OcrClientInfo {
        /**
         * The constructor stores the polygon and center point arrays as given, without copying
         * them, so later writes to the caller's arrays show through here.
         */
        public float[] polygon;
        public float[] centerPoint;
        public int degree;

        public OcrClientInfo(float[] polygon, float[] centerPoint, int degree) {
            this.polygon = polygon;
            this.centerPoint = centerPoint;
            this.degree = degree;
        }
    }

    /**
     * 用于统计埋点
     */
    public static final class ServerCardInfo {
        /**
         * Integer form of the server mId. findLatestServerCardInfo and the hidden-entity cleanup
         * match entries on this value, not on the map key.
         */
        public int mId;
        public String frameId;
        /**
         * These three times come from AlipayUtils.getServerTimeMillis. A value of 0 or less means
         * that part has not arrived yet, and once set it is not overwritten for the same
         * mId_frameId key.
         */
        public long clientPhotoFirstReceive;
        public long clientTitleFirstReceive;
        public long clientDescFirstReceive;

        @Override
        public final String toString() {
            return "ServerCardInfo{" +
                    "mId=" + mId +
                    ", frameId=" + frameId +
                    ", clientPhotoFirstReceive=" + clientPhotoFirstReceive +
                    ", clientTitleFirstReceive=" + clientTitleFirstReceive +
                    ", clientDescFirstReceive=" + clientDescFirstReceive +
                    '}';
        }
    }

    /**
     * Per-mId client card state kept in clientCardInfoMap; its counter starts at zero.
     */
    public static final class ClientCardInfo {
        public AtomicInteger counter = new AtomicInteger(0);
    }

    public ConcurrentHashMap<String, OcrClientInfo> pendingCardMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, SubEntityPB> tempCardMap = new ConcurrentHashMap<>();
    // 用于生成图文流内容的缓存，key为mid
    public ConcurrentHashMap<String, SceneResultPB> intentResultMap = new ConcurrentHashMap<>();
    // 用于生成原文/翻译的缓存，key为mid
    public ConcurrentHashMap<String, SceneResultPB> translateResultMap = new ConcurrentHashMap<>();
    // key为mid_frameId格式，value为服务端卡片的埋点信息
    public ConcurrentHashMap<String, ServerCardInfo> serverCardInfoMap = new ConcurrentHashMap<>();
    // key为mid格式，value为客户端卡片信息
    public ConcurrentHashMap<String, ClientCardInfo> clientCardInfoMap = new ConcurrentHashMap<>();
    // 被服务端隐藏的mid，命中后不再返回卡片信息
    public CopyOnWriteArraySet<String> whiteListIds = new CopyOnWriteArraySet<>();
    // 翻译意图结果集合
    public CopyOnWriteArraySet<String> translateIds = new CopyOnWriteArraySet<>();
    // 是否启用白名单过滤
    public boolean whiteListEnabled;

    /**
     * Reads the whitelist switch once. Only the config string "true", in any letter case, turns it
     * on. Any Throwable from the config lookup is logged and leaves whiteListEnabled at its
     * default of false.
     */
    public VideoEntitySelector(){
        try{
            whiteListEnabled = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_white_list_enable"));
        }catch (Throwable t) {
            LogCatLog.e("AlipayUtils", "isLiveWhiteListEnable", t);
        }
        LogCatLog.d("VideoEntitySelector", "init, mIsWhiteListEnabled=" + whiteListEnabled);
    }

    /**
     * 复制OCR主体信息，polygon和centerPoint复制为新数组
     *
     * @param info
     * @return
     */
    public static OcrSubjectInfo copyOcrSubjectInfo(OcrSubjectInfo info) {
        // Copies every field as is except the two int arrays, which get fresh copies so edits to
        // the copy's geometry leave the source untouched. A null info throws NullPointerException
        // on the first field read.
        OcrSubjectInfo copy = new OcrSubjectInfo();
        copy.mId = info.mId;
        copy.degree = info.degree;
        copy.text = info.text;
        int[] polygon = info.polygon;
        // A null array stays null rather than becoming an empty array.
        copy.polygon = polygon != null ? Arrays.copyOf(polygon, polygon.length) : null;
        int[] centerPoint = info.centerPoint;
        copy.centerPoint = centerPoint != null ? Arrays.copyOf(centerPoint, centerPoint.length) : null;
        return copy;
    }

    /**
     * 新增服务端返回的数据
     *
     * @param cmd
     * @param di
     * @return 更新了埋点信息的mid_frameId列表, 被隐藏需要移除的mid列表
     */
    public Pair<List<String>, List<Integer>> putServerInfo(MultiModalOutputCMD cmd, JSONObject di) {
        // The first list collects "mId_frameId" keys whose tracking record was touched; the second
        // collects integer mIds handed back for removal. Every early return gives back both lists
        // empty.
        List<String> updatedMIds = new ArrayList<>();
        List<Integer> removeIds = new ArrayList<>();
        // 校验CMD
        if (cmd != MultiModalOutputCMD.CMD_VIDEO_SUBJECT_RESULT) {
            LogCatLog.w("VideoEntitySelector", "put, cmd is not CMD_VIDEO_SUBJECT_RESULT");
            return Pair.create(updatedMIds, removeIds);
        }
        // 校验scene，不是video直接丢弃
        String scene = di.optString("scene");
        // A missing scene fails this check the same way as any value other than "video".
        if (!TextUtils.equals(scene, "video")) {
            LogCatLog.w("VideoEntitySelector", "put, scene is not video");
            return Pair.create(updatedMIds, removeIds);
        }
        // 校验entity
        JSONObject entityJsonObject = di.optJSONObject("entity");
        // A null parse result, or an entity with no intents list, ends the call with both lists
        // empty.
        EntityPB entity = SyncUtils.parseEntityFromJson(entityJsonObject);
        if (entity == null) {
            LogCatLog.w("VideoEntitySelector", "put, entity is null");
            return Pair.create(updatedMIds, removeIds);
        }
        if(entity.intents == null){
            LogCatLog.w("VideoEntitySelector", "put, entity.intents is null");
            return Pair.create(updatedMIds, removeIds);
        }
        // 获取extInfo，如果extInfo没有的话初始化一个默认的extInfo
        JSONObject extInfo = di.optJSONObject("extInfo");
        // extInfo2 is the parsed map stored on each cached result. The raw extInfo JSON is still
        // needed below because the result's imageId is read from it.
        MapStringString extInfo2 = SyncUtils.parseMapStringStringFromJson(extInfo);
        if(extInfo2 == null){
            extInfo2 = new MapStringString();
        }
        // 生成结果
        for (IntentPB intentResult : entity.intents) {
            // mId为空直接丢弃
            if (TextUtils.isEmpty(intentResult.mId)) {
                LogCatLog.w("VideoEntitySelector", "putServerInfo, mId is empty");
                continue;
            }
            // A TRANSLATE_ALL intent clears its mId from translateIds before the numeric check, so
            // the mId leaves that set even if it then fails to parse.
            if (TextUtils.equals(intentResult.intentType, "TRANSLATE_ALL")) {
                 translateIds.remove(intentResult.mId);
            }
            // 转换为int便于双方匹配
            int mId;
            try {
                // ServerCardInfo and removeIds carry this integer form. An mId such as "a12"
                // throws here, and the whole intent is skipped, including any hidden-entity
                // cleanup for it.
                mId = Integer.parseInt(intentResult.mId);
            } catch (Exception e) {
                // mId无法解析为数字，直接丢弃
                LogCatLog.e("VideoEntitySelector", "putServerInfo", e);
                continue;
            }
            // 校验是否可以更新
            boolean canUpdateServerInfo;
            // Hidden intents never replace cached data. They fall through to the merge branch and
            // then to the hidden-entity cleanup further down.
            if (intentResult.hidden != null && intentResult.hidden) {
                // 被隐藏的实体不更新
                canUpdateServerInfo = false;
            } else {
                SceneResultPB sceneResultPB;
                // TRANSLATE_ALL results and all other intent types live in separate caches, so a
                // translate result and a WHAT result for the same mId do not compete.
                if (TextUtils.equals(intentResult.intentType, "TRANSLATE_ALL")) {
                    sceneResultPB = translateResultMap.get(intentResult.mId);
                } else {
                    sceneResultPB = intentResultMap.get(intentResult.mId);
                }
                // 查找同一mId的旧意图
                IntentPB oldIntent = null;
                // The cached value holds the whole entity from an earlier message, which may carry
                // intents for several mIds, so the intent for this mId has to be found inside it.
                if (sceneResultPB != null && sceneResultPB.entity != null && sceneResultPB.entity.intents != null
                        && !sceneResultPB.entity.intents.isEmpty()) {
                    for (IntentPB intent : sceneResultPB.entity.intents) {
                        if (TextUtils.equals(intent.mId, intentResult.mId)) {
                            oldIntent = intent;
                            break;
                        }
                    }
                }
                // Worked cases: with no cached intent the flag is true. A cached WHAT at frame 12
                // that has sub-entities, against a new WHAT at frame 15, gives true only if the
                // new update flag is true. A new WHAT at frame 10 gives false. A cached WHAT
                // against a new ALL_TEXT gives true. A cached ALL_TEXT against a new WHAT gives
                // false.
                if (oldIntent == null) {
                    // 没有旧数据，直接更新
                    canUpdateServerInfo = true;
                } else if (TextUtils.equals(oldIntent.intentType, intentResult.intentType)) {
                    // 意图相同：旧frameId不能大于新frameId；旧数据已有子实体时按照update决定
                    canUpdateServerInfo = false;
                    // If either frameId is null or not numeric, parseLong throws and the flag
                    // stays false, so the new intent is only merged.
                    try {
                        long oldFrameId = Long.parseLong(oldIntent.frameId);
                        long newFrameId = Long.parseLong(intentResult.frameId);
                        if (oldFrameId > newFrameId) {
                            LogCatLog.w("VideoEntitySelector",
                                    "canUpdateServerInfo, oldFrameId > newFrameId, oldFrameId=" + oldFrameId
                                            + ", newFrameId=" + newFrameId);
                        } else if (oldIntent.subEntityList != null && !oldIntent.subEntityList.isEmpty()) {
                            // A null update flag counts as false.
                            canUpdateServerInfo = intentResult.update != null && intentResult.update;
                            LogCatLog.d("VideoEntitySelector", "canUpdateServerInfo, update=" + canUpdateServerInfo);
                        } else {
                            canUpdateServerInfo = true;
                        }
                    } catch (Exception e) {
                        LogCatLog.e("VideoEntitySelector", "canUpdateServerInfo", e);
                    }
                } else {
                    // 意图不同：只有新结果为ALL_TEXT且旧结果不是ALL_TEXT时更新
                    canUpdateServerInfo = TextUtils.equals(intentResult.intentType, "ALL_TEXT")
                            && !TextUtils.equals(oldIntent.intentType, "ALL_TEXT");
                }
            }
            // 更新服务端识别结果
            if (canUpdateServerInfo) {
                LogCatLog.d("VideoEntitySelector", "putServerInfo, canUpdateServerInfo, mId=" + mId);
                // 构造result
                SceneResultPB result = new SceneResultPB();
                // Each intent accepted from one message gets its own SceneResultPB, but all of
                // them point at the same parsed entity. Later in-place merges on that entity are
                // therefore visible under each of those mIds.
                result.entity = entity;
                result.extInfo = extInfo2;
                // This imageId comes from the extInfo JSON. It is unrelated to the local imageId
                // below, which is the "mId_frameId" tracking key.
                result.imageId = extInfo != null ? extInfo.optString("imageId") : null;
                // 放入缓存
                if (TextUtils.equals(intentResult.intentType, "TRANSLATE_ALL")) {
                    // Stored under the string mId, replacing any earlier result for it.
                    translateResultMap.put(intentResult.mId, result);
                } else {
                    intentResultMap.put(intentResult.mId, result);
                }
                // 更新服务端识别埋点信息，成功时得到mId_frameId
                String imageId = null;
                // Tracking runs only for non-translate intents that have a frameId and whose mId
                // is not in whiteListIds. In every skipped case imageId stays null, and nothing is
                // added to updatedMIds.
                if (TextUtils.isEmpty(intentResult.mId)) {
                    LogCatLog.w("VideoEntitySelector", "updateServerCardInfo, mId is empty");
                } else if (TextUtils.isEmpty(intentResult.frameId)) {
                    LogCatLog.w("VideoEntitySelector", "updateServerCardInfo, frameId is empty, mId=" + intentResult.mId);
                } else if (whiteListIds.contains(intentResult.mId)) {
                    // 使用白名单过滤
                    LogCatLog.w("VideoEntitySelector", "updateServerCardInfo, mId is not in white list, mId=" + intentResult.mId);
                } else if (TextUtils.equals(intentResult.intentType, "TRANSLATE_ALL")) {
                    // 翻译意图不统计
                    LogCatLog.w("VideoEntitySelector", "updateServerCardInfo, intent is translate, mId=" + intentResult.mId);
                } else {
                    // 构造实体卡片信息，根据firstFunFactItem决策
                    EmeraldEyesVideoEntityInfo cardInfoTMP = new EmeraldEyesVideoEntityInfo(
                            intentResult.mId,
                            intentResult.frameId,
                            "",
                            null,
                            null,
                            new RectF(),
                            result
                    );
                    // A temporary entity info built around the new result supplies the fun-fact
                    // items; only those items and its entityId are used here.
                    List<EmeraldEyesFunFactItem> funFactItems = cardInfoTMP.getFunFactItems();
                    final int size = funFactItems.size();
                    EmeraldEyesFunFactItem firstFunFactItem = null;
                    EmeraldEyesFunFactItem firstFunFactItemWHAT = null;
                    EmeraldEyesFunFactItem firstFunFactItemSHOP = null;
                    EmeraldEyesFunFactItem instance;
                    // Only items whose mid equals cardInfoTMP.entityId count. The first such item
                    // is the fallback, but the first WHAT item wins when there is one; for items
                    // [SHOP, WHAT] with this mid, the WHAT item is chosen.
                    for (int i = 0; i < size; i++) {
                        instance = funFactItems.get(i);
                        if (!TextUtils.equals(instance.getMid(), cardInfoTMP.entityId)) {
                            continue;
                        }
                        if (firstFunFactItem == null) {
                            firstFunFactItem = instance;
                        }
                        if (TextUtils.equals(instance.getIntentType(), "WHAT")) {
                            if (firstFunFactItemWHAT == null) {
                                firstFunFactItemWHAT = instance;
                            }
                        } else if (TextUtils.equals(instance.getIntentType(), "SHOP")) {
                            if (firstFunFactItemSHOP == null) {
                                firstFunFactItemSHOP = instance;
                            }
                        }
                    }
                    // WHAT意图优先
                    if (firstFunFactItemWHAT != null) {
                        firstFunFactItem = firstFunFactItemWHAT;
                    }
                    if (firstFunFactItem == null) {
                        LogCatLog.d("VideoEntitySelector", "updateServerCardInfo, firstFunFactItem is null, mId=" + intentResult.mId);
                    } else {
                        SubEntityPB firstSubEntity = null;
                        // Only the first sub-entity of the chosen item decides which parts count
                        // as received.
                        List<SubEntityPB> subEntityList = firstFunFactItem.getSubEntityList();
                        if (subEntityList != null && !subEntityList.isEmpty()) {
                            firstSubEntity = subEntityList.get(0);
                        }
                        if (firstSubEntity == null) {
                            LogCatLog.d("VideoEntitySelector", "updateServerCardInfo, firstSubEntity is null, mId=" + intentResult.mId);
                        } else {
                            // 跟踪服务端识别结果埋点信息
                            imageId = intentResult.mId + "_" + intentResult.frameId;
                            // There is one record per mId and frame. For example, mId 7 at frames
                            // 3 and 11 gives the keys "7_3" and "7_11", and a repeat of the same
                            // frame reuses its record.
                            ServerCardInfo serverCardInfo = serverCardInfoMap.get(imageId);
                            if (serverCardInfo == null) {
                                serverCardInfo = new ServerCardInfo();
                                serverCardInfo.mId = mId;
                                serverCardInfo.frameId = intentResult.frameId;
                                serverCardInfoMap.put(imageId, serverCardInfo);
                            }
                            // 埋点，记录图片、标题、描述首次收到的时间
                            long currentTime = AlipayUtils.getServerTimeMillis();
                            if (!TextUtils.isEmpty(firstSubEntity.picInfo)) {
                                // The first arrival time is kept; a later message for the same key
                                // that carries a photo leaves it unchanged.
                                if (serverCardInfo.clientPhotoFirstReceive <= 0) {
                                    serverCardInfo.clientPhotoFirstReceive = currentTime;
                                }
                            }
                            if (!TextUtils.isEmpty(firstSubEntity.displayEntityName)) {
                                if (serverCardInfo.clientTitleFirstReceive <= 0) {
                                    serverCardInfo.clientTitleFirstReceive = currentTime;
                                }
                                // The perf tracker is told on every message that carries a title
                                // or description, not only the first.
                                EmeraldLiveCardPerfTracker.onTitleReceived(intentResult.mId);
                            }
                            if (!TextUtils.isEmpty(firstSubEntity.shortDesc)) {
                                if (serverCardInfo.clientDescFirstReceive <= 0) {
                                    serverCardInfo.clientDescFirstReceive = currentTime;
                                }
                                EmeraldLiveCardPerfTracker.onDescReceived(intentResult.mId);
                            }
                        }
                    }
                }
                // imageId is non-empty only when a tracking record was found or created above.
                if (!TextUtils.isEmpty(imageId)) {
                    updatedMIds.add(imageId);
                }
            } else {
                // 合并服务端实体字段到缓存中，以便后续generateSubEntity时使用
                // 场景：shortDesc逐帧返回（前几帧为空，后续帧有值），需要合并到缓存中
                if (!TextUtils.equals(intentResult.intentType, "TRANSLATE_ALL")) {
                    // Only the intent cache is merged; a translate result that fails the update
                    // check is not stored anywhere.
                    SceneResultPB cachedResult = intentResultMap.get(intentResult.mId);
                    if (cachedResult != null && cachedResult.entity != null && cachedResult.entity.intents != null) {
                        for (IntentPB cachedIntent : cachedResult.entity.intents) {
                            // A match needs both the same mId and the same intent type, so a
                            // cached WHAT intent is never merged from a new SHOP one.
                            if (TextUtils.equals(cachedIntent.mId, intentResult.mId)
                                    && TextUtils.equals(cachedIntent.intentType, intentResult.intentType)) {
                                // 埋点：检测新数据中的subEntity字段
                                List<SubEntityPB> newSubEntityList = intentResult.subEntityList;
                                // Title and description arrivals are reported to the perf tracker
                                // even when the cached data is not replaced.
                                if (newSubEntityList != null && !newSubEntityList.isEmpty()) {
                                    SubEntityPB newSubEntity = intentResult.subEntityList.get(0);
                                    if (newSubEntity != null) {
                                        if (!TextUtils.isEmpty(newSubEntity.displayEntityName)) {
                                            EmeraldLiveCardPerfTracker.onTitleReceived(intentResult.mId);
                                        }
                                        if (!TextUtils.isEmpty(newSubEntity.shortDesc)) {
                                            EmeraldLiveCardPerfTracker.onDescReceived(intentResult.mId);
                                        }
                                    }
                                }
                                // field-level merge: 合并icon字段
                                if (TextUtils.isEmpty(cachedIntent.icon) && !TextUtils.isEmpty(intentResult.icon)) {
                                    // Merges only fill blanks, so a cached icon is never
                                    // overwritten.
                                    cachedIntent.icon = intentResult.icon;
                                    LogCatLog.d("VideoEntitySelector", "mergeSubEntityFields, merged icon for mId="
                                            + intentResult.mId);
                                }
                                // field-level merge: 合并update字段
                                if (intentResult.update != null && !intentResult.update) {
                                    // update can only move to false. A new false overwrites a
                                    // cached true or null, while a new true or null leaves the
                                    // cached value alone.
                                    if (cachedIntent.update == null || cachedIntent.update) {
                                        cachedIntent.update = false;
                                        LogCatLog.d("VideoEntitySelector", "mergeSubEntityFields, merged update for mId="
                                                + intentResult.mId);
                                    }
                                }
                                // field-level merge: 合并subEntityList字段（shortDesc, picInfo）
                                if (cachedIntent.subEntityList != null && intentResult.subEntityList != null) {
                                    // Sub-entities are paired by index up to the shorter list. For
                                    // example, 2 cached and 3 new merge indexes 0 and 1 only, and
                                    // the third new entry is not appended.
                                    int mergeCount = Math.min(cachedIntent.subEntityList.size(),
                                            intentResult.subEntityList.size());
                                    for (int i = 0; i < mergeCount; i++) {
                                        SubEntityPB cachedSub = cachedIntent.subEntityList.get(i);
                                        SubEntityPB newSub = intentResult.subEntityList.get(i);
                                        if (TextUtils.isEmpty(cachedSub.shortDesc)
                                                && !TextUtils.isEmpty(newSub.shortDesc)) {
                                            cachedSub.shortDesc = newSub.shortDesc;
                                            LogCatLog.d("VideoEntitySelector",
                                                    "mergeSubEntityFields, merged shortDesc for mId="
                                                            + intentResult.mId);
                                        }
                                        if (TextUtils.isEmpty(cachedSub.picInfo)
                                                && !TextUtils.isEmpty(newSub.picInfo)) {
                                            cachedSub.picInfo = newSub.picInfo;
                                            LogCatLog.d("VideoEntitySelector",
                                                    "mergeSubEntityFields, merged picInfo for mId="
                                                            + intentResult.mId);
                                        }
                                    }
                                    // The scan stops at the first matching intent whose two
                                    // sub-entity lists were both present. When either list is
                                    // null, it keeps looking at later intents.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // 服务端隐藏的实体：结束埋点并移除缓存
            Boolean hidden = intentResult.hidden;
            // Cleanup runs for every hidden intent with a numeric mId, whether or not the branches
            // above cached or merged anything.
            if (hidden != null && hidden && !TextUtils.isEmpty(intentResult.mId)) {
                LogCatLog.d("VideoEntitySelector", "putServerInfo, hidden, mId=" + intentResult.mId + ", reason="
                        + intentResult.hiddenReason);
                String hiddenReason = intentResult.hiddenReason;
                if (!TextUtils.isEmpty(intentResult.mId)) {
                    // The record is removed before reporting, so a second hidden message for the
                    // same mId finds nothing and reports nothing more.
                    OperationRecord record = EmeraldLiveCardPerfTracker.records.remove(intentResult.mId);
                    if (record != null) {
                        EmeraldLiveCardPerfTracker.report(record, intentResult.mId, hiddenReason, false);
                    }
                }
                // With the switch on and a reason other than SEC_NO_PASS, the mId joins
                // whiteListIds, and both lookup methods return null for it from then on. Otherwise
                // its integer mId goes back to the caller through removeIds.
                if (whiteListEnabled
                        && !TextUtils.equals(intentResult.hiddenReason, "SEC_NO_PASS")) {
                    // 启用白名单且不是安全原因隐藏时，记录该mid，后续不再返回其卡片信息
                    whiteListIds.add(intentResult.mId);
                } else {
                    // 安全原因隐藏或未启用白名单时，交给调用方移除
                    removeIds.add(mId);
                }
                // 移除无效数据
                if (TextUtils.equals(intentResult.intentType, "TRANSLATE_ALL")) {
                    // A hidden translate intent clears only its translate cache; the intent cache,
                    // client card info and tracking records for that mId stay.
                    translateResultMap.remove(intentResult.mId);
                } else {
                    intentResultMap.remove(intentResult.mId);
                    clientCardInfoMap.remove(intentResult.mId);
                    // Tracking keys embed the frameId, so all records for this mId are found by
                    // comparing the stored integer mId. ConcurrentHashMap iterators allow removal
                    // during the walk.
                    for(Iterator<Map.Entry<String, ServerCardInfo>> it = serverCardInfoMap.entrySet().iterator();it.hasNext();){
                        Map.Entry<String, ServerCardInfo> entry = it.next();
                        if (entry.getValue().mId == mId) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return Pair.create(updatedMIds, removeIds);
    }

    /**
     * 查找该mId对应的frameId最大的埋点信息
     *
     * @param mId
     * @return
     */
    public ServerCardInfo findLatestServerCardInfo(int mId) {
        // 使用白名单过滤
        if (whiteListIds.contains(String.valueOf(mId))) {
            LogCatLog.w("VideoEntitySelector", "findLatestServerCardInfo, mId is not in white list, mId=" + mId);
            return null;
        }
        ServerCardInfo serverCardInfo = null;
        // Keeps the record with the highest numeric frameId; for example, entries "7_3" and "7_11"
        // for mId 7 return the frame-11 record. Map iteration order is unspecified, so when
        // frameIds cannot be parsed, the result depends on which record was seen first.
        for (Map.Entry<String, ServerCardInfo> entry : serverCardInfoMap.entrySet()) {
            ServerCardInfo serverCardInfoTMP = entry.getValue();
            if (serverCardInfoTMP.mId != mId) {
                continue;
            }
            if (serverCardInfo == null) {
                serverCardInfo = serverCardInfoTMP;
            } else {
                try {
                    int oldFrameId = Integer.parseInt(serverCardInfo.frameId);
                    int newFrameId = Integer.parseInt(serverCardInfoTMP.frameId);
                    if (newFrameId > oldFrameId) {
                        serverCardInfo = serverCardInfoTMP;
                    }
                } catch (Exception e) {
                    // frameId无法解析时保留当前结果
                    LogCatLog.e("VideoEntitySelector", "findLatestServerCardInfo", e);
                }
            }
        }
        // Null when no record exists for the mId.
        return serverCardInfo;
    }
    
    /**
     * 获取客户端卡片信息
     *
     * @param mId
     * @return
     */
    public ClientCardInfo getClientCardInfo(int mId) {
        // 使用白名单过滤
        if (whiteListIds.contains(String.valueOf(mId))) {
            LogCatLog.w("VideoEntitySelector", "getClientCardInfo, mId is not in white list, mId=" + mId);
            return null;
        }
         // Returns null both for members of whiteListIds and for mIds with no client card entry.
         // The int is looked up in its decimal string form.
         return clientCardInfoMap.get(String.valueOf(mId));
    }

}
