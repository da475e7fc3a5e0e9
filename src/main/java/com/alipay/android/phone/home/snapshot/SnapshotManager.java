/*
 * Keeps a registry of snapshot sources keyed by view id and validates snapshots around capture.
 * addSnapshotTask stores a contact and registers a foreground/background listener on the first
 * accepted task. removeSnapshotTask drops the contact, its stored data and its group, and
 * unregisters the listener and clears queued main-thread messages once no contact is left. Before
 * and after capture, reCheckSnapshot combines a group consistency check, a dark-mode check and a
 * comparison of the current extras with the stored ones. shouldSaveCache decides whether a
 * captured bitmap is stored. All registries are concurrent maps shared by these methods.
 */
package com.alipay.android.phone.home.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.cache.SnapShotCacheUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;

import home.snapshot.SnapshotBackgroundListener;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapshotManager {
    /**
     * Group key to the snapshot data of its members; checkSnapshotGroup reads it, and
     * removeSnapshotTask drops a whole group when any member is removed.
     */
    public Map<String, List<SnapshotData>> snapshotsByGroup;
    /**
     * Data recorded per view id, which reCheckSnapshot uses as the baseline to compare the
     * contact's current data against.
     */
    public Map<Integer, SnapshotData> snapshotDataByViewId;

    /**
     * Registered contacts keyed by view id; a contact whose view has the same id replaces the
     * earlier one.
     */
    public Map<Integer, ISnapshotContact> contactsByViewId;
    /**
     * Bound to the main looper; removeSnapshotTask clears all of its callbacks and messages once
     * no contact remains.
     */
    public Handler handler;
    /**
     * Non-null only between the first accepted addSnapshotTask and the removal of the last task.
     */
    public ProcessFgBgWatcher.FgBgCallback fgBgCallback;
    public long lastSnapshotTime;

    public SnapshotManager() {
        // ConcurrentHashMap allows concurrent reads and writes without extra locking, but it
        // rejects null keys and values.
        snapshotsByGroup = new ConcurrentHashMap<>();
        snapshotDataByViewId = new ConcurrentHashMap<>();
        contactsByViewId = new ConcurrentHashMap<>();
        handler = new Handler(Looper.getMainLooper());
        lastSnapshotTime = 0;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static final class SingletonHolder {
        public static final SnapshotManager instance = new SnapshotManager();
    }

    /**
     * 生成快照key的规则
     * @param context 上下文
     * @return 快照key
     */
    public String buildSnapshotKey(Context context) {
        //拼接快照信息
        StringBuilder builder = new StringBuilder();
        
        //首页皮肤id
        String sceneId = HomeSkinManager.getHomeShowingSkinID();
        // The parts are concatenated with no separator, and a null skin id appends the text
        // "null". For example, skin "s1", scale 1.0, dark true and density 480 give "s1", "1.0",
        // "true", the locale text, "480" and then the skin-open flag, all joined. A change in any
        // part yields a different key.
        builder.append(sceneId);
        
        //首页宫格的缩放因子
        float scale = HomeScaleUtil.getScale();
        builder.append(scale);
        
        //暗黑模式
        boolean darkMode = AUTokenManager.isDarkMode(context, "com.eg.android.AlipayGphone.AlipayLogin");
        builder.append(darkMode);
        
        //语言环境
        builder.append(LocaleHelper.getInstance().getAlipayLocaleDes());

        //屏幕密度，没有context时为空字符串
		String densityDpi = "";
        // Without a context the density part is empty, so the key differs from one built with a
        // context.
        if(context != null){
        	densityDpi = String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
        }
        builder.append(densityDpi);

        //标识是否已开启
        String isSkinOpen = "";
        if(HomeLogReplayHelper.getSkinCenterService() != null){
            isSkinOpen = String.valueOf(HomeLogReplayHelper.getSkinCenterService().isOpen());
        }
        builder.append(isSkinOpen);

        return builder.toString();
    }

    /**
     * 添加快照任务
     */
    public void addSnapshotTask(ISnapshotContact contact) {

        //主开关是否开启，以及有没有View
        if (contact.getView() == null || !HomeConfig.homeSnapShotUpgradeEnable()) {
            HomeLoggerUtils.debug("GridSnapshotManager", "addSnapshotTask fail");
            return;
        }

        // 注册前后台切换监听
        if (this.fgBgCallback == null) {
            HomeLoggerUtils.debug("GridSnapshotManager", "registerLeaveNotification");
            this.fgBgCallback = new SnapshotBackgroundListener(this);
            ProcessFgBgWatcher.getInstance().registerCallback(fgBgCallback);
        }

        // Views without an id all map to -1 and overwrite each other here; reCheckSnapshot rejects
        // id -1.
        contactsByViewId.put(contact.getView().getId(), contact);// 放置快照任务
        HomeLoggerUtils.debug("GridSnapshotManager", "addSnapshotTask:" + contact.getView());
    }

    /**
     * 删除快照任务
     */
    public void removeSnapshotTask(ISnapshotContact contact) {
        // Same guard as addSnapshotTask: with the switch off, removal is skipped and earlier
        // entries stay registered.
        if (contact.getView() == null || !HomeConfig.homeSnapShotUpgradeEnable()) {
            HomeLoggerUtils.debug("GridSnapshotManager", "removeSnapshotTask fail");
            return;
        }

        contactsByViewId.remove(contact.getView().getId()); // 移除快照任务
        // data.view is dereferenced without a check, so any snapshot data returned here must carry
        // a view.
        SnapshotData data = contact.getSnapshotData();
        if (data != null) {
            snapshotDataByViewId.remove(data.view.getId());
            // The null check is needed because ConcurrentHashMap throws on a null key.
            if (data.groupId != null) {
                // Removes the entire group list, not only this member's entry.
                snapshotsByGroup.remove(data.groupId);
            }
        }
        HomeLoggerUtils.debug("GridSnapshotManager", "removeSnapshotTask:" + data);

        //没有任务时注销监听并清空消息
        if (contactsByViewId.isEmpty()) {
            if (fgBgCallback != null) {
                HomeLoggerUtils.debug("GridSnapshotManager", "unRegisterListener");
                ProcessFgBgWatcher.getInstance().unregisterCallback(fgBgCallback);
                fgBgCallback = null;
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    //校验快照分组
    public final boolean checkSnapshotGroup(SnapshotData data) {
        // Data without a group passes; the method returns false only on a confirmed mismatch.
        if (data == null || TextUtils.isEmpty(data.groupId)) {
            return true;
        }

        //只校验标题栏与金刚区分组
        if (("title_kingkong".equals(data.groupId))) {
            List<SnapshotData> group = snapshotsByGroup.get(data.groupId);

            if (group == null || group.isEmpty()) { // 当前为止都是一致
                return true;
            }

            //标题栏的参数
            Map<String, String> titleBarParams = null;
            //金刚区的参数
            SnapShotCacheUtil.SnapShotParams kingkongParams = null;

            // If several entries share a type, the last one in the list supplies the parameters.
            for (SnapshotData in : group) {
                if (in == null) {
                    continue;
                }

                // The title bar and king kong extras are parsed by two different parsers, one into
                // a map and one into a params object.
                if (TextUtils.equals("HOME_TITLE_BAR_", in.type)) {
                    titleBarParams = SnapShotCacheUtil.parseExtString2Map(in.extParams);
                } else if (TextUtils.equals("HOME_KING_KONG_", in.type)) {
                    kingkongParams = SnapShotCacheUtil.parseJsonExtString(in.extParams);
                }

            }

            // Incomplete information, such as a missing member or a title bar without bgColor,
            // counts as a pass, not a failure.
            if (titleBarParams == null || !titleBarParams.containsKey("bgColor") || kingkongParams == null) {
                HomeLoggerUtils.info("GridSnapshotManager", "checkSnapshotGroup pass");
                return true;
            }
            //分组信息不一致，校验不通过

            boolean isEqual = true;
            // The group is consistent only if objectId, bgColor and gmtEnd all match;
            // TextUtils.equals treats two nulls as equal. For example, a title bar bgColor "#FFF"
            // against a king kong bgColor "#000" fails.
            if (!TextUtils.equals(titleBarParams.get("objectId"), kingkongParams.objectId) ||
                !TextUtils.equals(titleBarParams.get("bgColor"), kingkongParams.bgColor) ||
                !TextUtils.equals(titleBarParams.get("gmtEnd"), kingkongParams.gmtEnd)) {
                isEqual = false;
            }

            // On a mismatch, the method sends an event and a monitor failure tagged
            // groupConsistency, then rejects the snapshot.
            if (!isEqual) {
                HomeLoggerUtils.debug("GridSnapshotManager", "checkSnapshotGroup is not equal:" + data + " kingkongParams objectId:" + kingkongParams.objectId + " bgColor:"
                                                            + kingkongParams.bgColor + " gmtEnd:" + kingkongParams.gmtEnd);
                //埋点检测标准
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("1030002");
                builder.setBizType("ALIPAYHOME");
                builder.setLoggerLevel(2);
                builder.addExtParam("source_appid", "20000002");
                builder.addExtParam("fail_code", "30002");
                builder.addExtParam("fail_reason", "\u622a\u56fe\u65f6\u5206\u7ec4\u6821\u9a8c\u5931\u8d25");
                builder.build().send();

                //监控
                DefaultDimension dimension = new DefaultDimension();
                dimension.setD1(data.type);
                dimension.setD2("groupConsistency");
                dimension.setD3("doSnap");
                AntAppMonitor.failure("2094", 1012, "errorMsg", dimension);
                return false;
            }

            HomeLoggerUtils.info("GridSnapshotManager", "checkSnapshotGroup pass");
        }

        return true;
    }

    /**
     * 是否保存缓存
     * @param view 截图的view
     * @param shouldSaveCacheToSp 是否要保存
     */
    public boolean shouldSaveCache(SaveBitmapCallback saveCallback, View view, Bitmap rawBitmap, boolean shouldSaveCacheToSp) {
        // Any missing input means the bitmap is not saved.
        if (saveCallback == null || view == null || rawBitmap == null) {
            HomeLoggerUtils.debug("GridSnapshotManager", "shouldSaveCacheToSp fail");
            return false;
        }

        // 判断是否要存储快照
        boolean saveCloudCache = saveCallback.shouldSaveCacheToSp(rawBitmap);

        //判断view与bitmap宽高是否相等。
        boolean isEqual = true;
        // A bitmap whose size differs from the view's current size is not saved. For example, a
        // 1080x300 view with a 1080x280 bitmap fails.
        if ((view.getWidth() != rawBitmap.getWidth()) || (view.getHeight() != rawBitmap.getHeight())) {
            isEqual = false;
            HomeLoggerUtils.debug("GridSnapshotManager", "isWidthHeightEqual not equal:" + view.getWidth() + " view.getHeight:" + view.getHeight() + " bitmap.getWidth:" + rawBitmap.getWidth()
                                                        + " bitmap.getHeight:" + rawBitmap.getHeight());
        }

        HomeLoggerUtils
            .warn("GridSnapshotManager", "shouldSaveCacheToSp:" + shouldSaveCacheToSp + " result:" + saveCloudCache + " isWidthHeightEqual:" + isEqual + " data:" + snapshotDataByViewId.get(view.getId()));
        // Saving requires all three: the caller's flag, the callback's verdict and matching sizes.
        return shouldSaveCacheToSp && saveCloudCache && isEqual;
    }

    /**
     * 截图后二次校验快照数据
     */
    public static boolean reCheckSnapshot(SnapshotManager manager, View layout) {
        // A null manager throws NullPointerException instead of returning false.
        Objects.requireNonNull(manager);
        // -1 is View.NO_ID; a view without an id cannot be matched to a registered contact.
        if (layout == null || layout.getId() == -1) {
            HomeLoggerUtils.debug("GridSnapshotManager", "reCheckSnapShotData view:" + (layout == null));
            return false;
        }

        ISnapshotContact currentContact = manager.contactsByViewId.get(layout.getId());
        if (currentContact == null) {
            HomeLoggerUtils.debug("GridSnapshotManager", "reCheckSnapShotData error");
            return false;
        }

        SnapshotData currentSnapshotData = currentContact.getSnapshotData();
        // The group check runs before the null check; null data passes the group check and is then
        // rejected just below.
        if (!manager.checkSnapshotGroup(currentSnapshotData)) {
            HomeLoggerUtils.debug("GridSnapshotManager", "reCheckSnapShotData checkSnapshotGroup not pass" + currentSnapshotData);
            return false;
        }

        // The stored entry for this view id serves as the pre-capture baseline.
        SnapshotData prviousData = manager.snapshotDataByViewId.get(layout.getId());
        if (currentSnapshotData == null || prviousData == null) {
            HomeLoggerUtils.debug("GridSnapshotManager", "reCheckSnapShotData error");
            return false;
        }

        //暗黑模式变更，需要终止截图
        if (currentSnapshotData.darkMode != AUTokenManager.isDarkMode(currentSnapshotData.context, "com.eg.android.AlipayGphone.AlipayLogin")) {
            HomeLoggerUtils.debug("GridSnapshotManager", "reCheckSnapShotData dark mode not pass");

            //埋点检测标准
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1030004");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("source_appid", "20000002");
            builder.addExtParam("fail_code", "30004");
            builder.addExtParam("fail_reason", "\u622a\u56fe\u540e\u6697\u9ed1\u4e8c\u6b21\u6821\u9a8c\u5931\u8d25");
            builder.build().send();

            //监控
            DefaultDimension dimension = new DefaultDimension();
            dimension.setD1(currentSnapshotData.type);
            dimension.setD2("darkMode");
            dimension.setD3("doSnap");
            AntAppMonitor.failure("2094", 1012, "errorMsg", dimension);

            return false;
        }

        // Final verdict: the extras must be identical before and after capture; two null values
        // count as equal.
        boolean isEqual = TextUtils.equals(currentSnapshotData.extParams, prviousData.extParams);

        HomeLoggerUtils.debug("GridSnapshotManager", "reCheckSnapShotData is equal:" + isEqual + " type:" + currentSnapshotData.type);

        // On a mismatch, the method sends an event with the snapshot type, and the monitor
        // dimension records the stored extras as c1 and the current extras as c2.
        if (!isEqual) {
            //埋点：截图前与截图后的额外参数
            String type = currentSnapshotData.type;
            String pareExtString = prviousData.extParams;
            String currentExt = currentSnapshotData.extParams;

            //埋点检测标准
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1030003");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("source_appid", "20000002");
            builder.addExtParam("fail_code", "30003");
            builder.addExtParam("fail_reason", "\u622a\u56fe\u540e\u53c2\u6570\u4e8c\u6b21\u6821\u9a8c\u5931\u8d25");
            builder.addExtParam("snapshot_type", type);
            builder.build().send();

            //监控
            DefaultDimension dimension = new DefaultDimension();
            dimension.setD1(type);
            dimension.setD2("extParam");
            dimension.setD3("doSnap");
            dimension.addExtInfo("c1", pareExtString);
            dimension.addExtInfo("c2", currentExt);
            AntAppMonitor.failure("2094", 1012, "errorMsg", dimension);
        }

        return isEqual;
    }

}
