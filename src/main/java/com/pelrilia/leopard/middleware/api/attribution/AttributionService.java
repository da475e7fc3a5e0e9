/*
 * Keeps at most one AttributionInfo per AttributionType in memory, alongside a second map that
 * marks which types have already fired an action. addAttribution stamps the record with its type
 * and a trace id and replaces any earlier record for that type. tryTriggerAction runs a callback
 * at most once per type while the marker is set, and consumeAttributionActionUrl hands out a
 * SCHEMA link once, clearing both the record and the marker. removeAttribution and clearAll reset
 * state, and both maps are shared through the instance that getInstance returns.
 */
package com.pelrilia.leopard.middleware.api.attribution;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.util.MwLogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 三方归因服务
 * <p>
 * 作为归因数据的临时内存容器，存储归因链接、参数等信息，通过 getInstance 获取全局单例。
 * <p>
 * 该类提供：
 * <ul>
 *   <li>归因信息的存储（线程安全）</li>
 *   <li>消费型归因读取（读后即焚）</li>
 *   <li>并发防重入控制</li>
 * </ul>
 * <p>
 * 注意：该服务为 <b>非持久化</b> 存储，数据仅存在于内存中，应用重启后数据丢失。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
        ExportJarName = "api", Level = "product", Product = "默认业务")
public class AttributionService {
    private static final String TAG = "LP_AttributionService";
    
    /**
     * 存储归因数据的 Map
     * Key: AttributionType, Value: AttributionInfo
     */
    private Map<AttributionType, AttributionInfo> attributionStore;
    
    /**
     * 记录已触发的动作类型（用于并发防重入）
     * Key: AttributionType, Value: 已触发的 ActionType
     */
    private Map<AttributionType, String> actionTriggeredStore;
    
    /**
     * Constructor
     */
    public AttributionService() {
        // Concurrent maps let threads add, read and remove at once. They also reject null keys,
        // which is why several methods test for a null type before touching them.
        attributionStore = new ConcurrentHashMap<>();
        actionTriggeredStore = new ConcurrentHashMap<>();
        MwLogUtil.i(TAG, "AttributionService 初始化完成 (Singleton)");
    }
    
    /**
     * 获取单例实例
     */
    public static AttributionService getInstance() {
        // SingletonHolder is initialized on the first call, so the instance is created lazily and
        // only once, under the JVM's class-initialization guarantee.
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * 添加归因信息
     *
     * @param attributionType 归因类型
     * @param attributionInfo 归因信息
     * @return 生成的 TraceID，如果添加失败则返回空字符串
     */
    public String addAttribution(AttributionType attributionType, AttributionInfo attributionInfo) {
        // A null record is logged and answered with an empty string, so callers test the result
        // with isEmpty() rather than for null.
        if (attributionInfo == null) {
            MwLogUtil.w(TAG, "归因信息为空");
            return "";
        }
        
        // 设置归因类型
        attributionInfo.attributionType = attributionType;
        
        // 自动生成 TraceID（命名规则：{归因类型显示名}_{当前时间戳}）
        String traceId = attributionType.getDisplayName() + "_" + System.currentTimeMillis();
        // Example: a display name X and a clock reading of 1000 give the trace id X_1000. Two adds
        // of the same type within the same millisecond get the same id.
        attributionInfo.traceId = traceId;
        
        // put replaces any record already stored for this type but leaves actionTriggeredStore
        // alone. If an action already fired for the type, tryTriggerAction keeps blocking the new
        // record until the marker is cleared.
        attributionStore.put(attributionType, attributionInfo);
        logInfo("[归因] TraceID: %s", attributionInfo.traceId);
        return attributionInfo.traceId;
    }
    
    /**
     * 清空所有数据
     */
    public void clearAll() {
        attributionStore.clear();
        actionTriggeredStore.clear();
        MwLogUtil.i(TAG, "AttributionService 数据已清空");
    }
    
    /**
     * 消费归因跳转链接（读后即焚）
     * <p>
     * 读取归因后立即从缓存中移除，确保数据只被消费一次。
     * <p>
     * 如果需要读取多个字段，建议使用 getAttribution 方法获取完整的 AttributionInfo。
     * 读取后需要手动调用 removeAttribution 清理缓存。
     *
     * @param attributionType 归因类型
     * @return 消费后的 actionUrl，如果归因不存在或无效则返回 null
     */
    public String consumeAttributionActionUrl(AttributionType attributionType) {
        AttributionInfo attributionInfo = attributionStore.get(attributionType);
        
        if (attributionInfo == null) {
            return null;
        }
        
        // 只有 SCHEMA 类型且有有效 URL 时才消费
        if (attributionInfo.hasValidActionUrl()) {
            String actionUrl = attributionInfo.getActionUrl();
            
            // 【读后即焚】立即从缓存中移除
            if (!attributionStore.remove(attributionType, attributionInfo)) {
                return null;
            }
            // Clearing the marker lets a record added later for the same type fire its action
            // again.
            actionTriggeredStore.remove(attributionType);
            
            logInfo("[归因消费] type=%s, actionUrl=%s, sceneCode=%s",
                    attributionType.getDisplayName(), actionUrl, attributionInfo.getSceneCode());
            
            return actionUrl;
        }
        
        // A record without a valid SCHEMA link stays stored, so getAttribution can still read it.
        return null;
    }
    
    /**
     * 获取归因信息
     *
     * @param attributionType 归因类型
     * @return 归因信息，如果不存在则返回 null
     */
    public AttributionInfo getAttribution(AttributionType attributionType) {
        // Returns the stored object itself and leaves it in place, so setter calls on it are seen
        // by later reads.
        return attributionStore.get(attributionType);
    }
    
    /**
     * 检查动作是否已触发（用于并发防重入判断）
     *
     * @param attributionType 归因类型
     * @param actionType      动作类型（如 "SCHEMA", "BUBBLE_GUIDE" 等）
     * @return true-已触发，false-未触发
     */
    public boolean isActionTriggered(AttributionType attributionType, String actionType) {
        if (attributionType == null) {
            MwLogUtil.w(TAG, "isActionTriggered: attributionType 为空");
            return false;
        }
        
        if (actionType == null) {
            MwLogUtil.w(TAG, "isActionTriggered: actionType 为空");
            return false;
        }
        
        // Only the key is tested and actionType is merely logged, so a recorded SCHEMA action
        // makes a query for BUBBLE_GUIDE return true as well.
        boolean triggered = actionTriggeredStore.containsKey(attributionType);
        
        MwLogUtil.d(TAG, String.format("isActionTriggered: attributionType=%s, actionType=%s, triggered=%b",
                attributionType, actionType, triggered));
        
        return triggered;
    }
    
    /**
     * 检查归因信息是否存在
     *
     * @param attributionType 归因类型
     * @return true-存在，false-不存在
     */
    public boolean isAttributionExists(AttributionType attributionType) {
        // ConcurrentHashMap 不接受 null 键
        boolean exists = attributionType != null && attributionStore.containsKey(attributionType);
        MwLogUtil.d(TAG, String.format("isAttributionExists: type=%s, exists=%b",
                attributionType != null ? attributionType.getDisplayName() : "null", exists));
        return exists;
    }
    
    /**
     * 输出归因日志
     */
    public final void logAttribution(String message) {
        MwLogUtil.d(TAG, message);
    }
    
    /**
     * 输出错误日志
     */
    public final void logError(String message) {
        MwLogUtil.e(TAG, message);
    }
    
    /**
     * 输出信息日志
     *
     * @param format 格式化字符串
     * @param args   参数
     */
    public final void logInfo(String format, Object... args) {
        // The message is built with String.format first, so text holding a literal % belongs in
        // args, not in format.
        MwLogUtil.i(TAG, String.format(format, args));
    }
    
    /**
     * 移除指定类型的归因信息
     *
     * @param attributionType 归因类型
     */
    public void removeAttribution(AttributionType attributionType) {
        // Clears the record and the marker together, so the type can be added and triggered again
        // from scratch.
        attributionStore.remove(attributionType);
        actionTriggeredStore.remove(attributionType);
        MwLogUtil.d(TAG, "removeAttribution: " + attributionType.getDisplayName());
    }
    
    /**
     * 尝试触发动作（带防重入检查）
     * <p>
     * 同一归因类型只允许首次触发时执行回调，之后的触发会被拦截。
     *
     * @param attributionType 归因类型
     * @param actionType      动作类型
     * @param action          要执行的动作回调
     * @return true-首次触发并已执行，false-动作类型为空、归因信息为空或已触发
     */
    public boolean tryTriggerAction(AttributionType attributionType, String actionType, Runnable action) {
        // A null action type is refused before anything is recorded, because ConcurrentHashMap
        // cannot store null values.
        if (actionType == null) {
            MwLogUtil.w(TAG, "动作类型为空");
            return false;
        }
        
        // An action can fire only while a record exists; the record is kept afterward and is read
        // here only for its trace id.
        AttributionInfo attributionInfo = attributionStore.get(attributionType);
        if (attributionInfo == null) {
            MwLogUtil.w(TAG, "归因信息为空，attributionType: " + attributionType);
            return false;
        }
        
        // 【原子检查】使用 putIfAbsent 确保原子性，避免并发重复执行
        String previousValue = actionTriggeredStore.putIfAbsent(attributionType, actionType);
        boolean result = false;
        // putIfAbsent returns null only to the caller that inserted the marker. Among concurrent
        // callers exactly one runs the callback and gets true; the rest see the earlier action
        // type and get false.
        if (previousValue == null) {
            // 首次执行
            result = true;
            
            // 执行动作回调（捕获异常，防止回调错误导致动作状态混乱）
            if (action != null) {
                // The marker stays set even if the callback throws, so a failed action is not
                // retried; the exception is only logged and the result stays true.
                try {
                    action.run();
                } catch (Exception e) {
                    MwLogUtil.e(TAG, "[回调错误] 执行回调失败：" + e.getMessage(), e);
                }
            }
        }
        
        // 统一日志输出
        logInfo("[动作] TraceID: %s | Action: %s | Result: %s",
                attributionInfo.traceId,
                actionType,
                result ? "SUCCESS" : "BLOCKED");
        
        return result;
    }
    
    /**
     * Singleton Holder
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
            ExportJarName = "api", Level = "product", Product = "默认业务")
    public static class SingletonHolder {
        private static final AttributionService INSTANCE = new AttributionService();
    }
}
