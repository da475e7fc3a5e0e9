/*
 * Turns metadata change notifications into one MicroConfigParam for the home page and hands it to
 * the config listener registered under "OPEN_PLATFORM_ID" on the shared MicroConfigManager. For
 * each changed entry it looks at the container id and copies only the flags that differ between
 * the two MetaData of the pair into nullable fields of the param, always reading the values from
 * pair.second. A field left null means "no change", so a notification that sets no field ends
 * without any callback. When the student-recommend flag changed and the student feature is on,
 * stage data is requested again before the listener is called.
 */
package home.blueDot;

import android.util.Pair;

import com.alipay.android.phone.home.model.MicroConfigParam;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(Product = ":android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome")
public class MicroConfigListener implements MicroApplicationContext.MetaDataChangeListener {
    /**
     * When a redirect is installed here, each method first offers its call to PatchProxy and
     * returns early if the proxy reports the call as handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the per-flag comparison helpers and the map of config listeners that
     * onMetaDataChange reads on every call.
     */
    public final MicroConfigManager configManager;

    public MicroConfigListener(MicroConfigManager configManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies the field value in place of the argument, and
            // afterSuper runs before the constructor returns.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{configManager});
            if (code != null) {
                this.configManager = (MicroConfigManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.configManager = configManager;
    }

    @Override
    public void onMetaDataChange(Map<String, Pair<MetaData, MetaData>> dataList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dataList, this, redirect, "1", Map.class, void.class).isSupported) {
            return;
        }
        // A null map ends the call with only a debug log; an empty map runs no loop iterations and
        // then returns at the all-null check after the loop.
        if (dataList == null) {
            HomeLoggerUtils.debug("MicroConfigManager", "onMetaDataChange map=null");
            return;
        }
        // Each call builds a fresh param, so no value carries over between notifications; its
        // fields start null and are set only for flags found changed.
        MicroConfigParam param = new MicroConfigParam();
        HomeLoggerUtils.debug("MicroConfigManager", "onMetaDataChange " + dataList.size() + HomeConfig.isStudentEnable());
        for (Pair<MetaData, MetaData> pair : dataList.values()) {
            // The values written into the param come from pair.second; pair.first is used only as
            // the other side of each comparison.
            MetaData oldData = pair.second;
            MetaData data = pair.first;

            // If every compared flag is equal, this entry is skipped and the loop moves on to the
            // next one.
            if (configManager.isRedPointEqual(oldData, data) && configManager.isRecommendWordsEqual(oldData, data)
                    && configManager.isIconAnimEqual(oldData, data) && configManager.isExtEqual(oldData, data) && configManager.isExtEqual(oldData, data)
                    && configManager.isStudentExclusiveEqual(oldData, data)
                    && configManager.isUsualEnableEqual(oldData, data)) {
                HomeLoggerUtils.debug("MicroConfigManager", "MetaDataNoChange , ContainerId = " + oldData.getContainerId());
                continue;
            }
            // An entry whose pair.second is null is skipped, because each switch case reads its
            // container id and flags.
            if (oldData == null) {
                continue;
            }
            // The student-exclusive flag of container "20000001.0001.0003" is read from the
            // application context on each changed entry and defaults to true when that metadata is
            // missing; the value feeds only the debug line below.
            MetaData studentData = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getMetaData("20000001.0001.0003");
            boolean studentExclusive;
            if (studentData != null) {
                studentExclusive = studentData.getFlagEnable(MetaData.Flag.studentExclusive);
                HomeLoggerUtils.debug("MicroConfigManager", "isStudentExclusive =  " + studentExclusive);
            } else {
                HomeLoggerUtils.error("MicroConfigManager", "isStudentExclusive, data == null ");
                studentExclusive = true;
            }
            HomeLoggerUtils.debug("MicroConfigManager", "onChildrenMetadataChanged , ContainerId = " + oldData.getContainerId() + " isStudentExclusive:" + studentExclusive + " studentExclusiveNoChange:" + configManager.isStudentExclusiveEqual(oldData, data) + " getFlagEnable:" + oldData.getFlagEnable(MetaData.Flag.studentExclusive));
            // Containers not listed here match no case and add nothing. Each case tests only its
            // own flags, so for example a changed usualEnable on container "20000001.0001.0002"
            // sets no field.
            switch (oldData.getContainerId()) {
                case "20000001.0001.0003": {
                    if (!configManager.isRedPointEqual(oldData, data)) {
                        param.isAppCenterPoint = oldData.getFlagEnable(MetaData.Flag.redPoint);
                    }
                    if (!configManager.isIconAnimEqual(oldData, data)) {
                        param.isShowIconAnim = oldData.getFlagEnable(MetaData.Flag.iconAnim);
                    }
                    if (!configManager.isStudentExclusiveEqual(oldData, data)) {
                        param.isShowStudentRecommend = oldData.getFlagEnable(MetaData.Flag.studentExclusive);
                    }
                    break;
                }
                case "20000001.0001.0002": {
                    if (!configManager.isRedPointEqual(oldData, data)) {
                        param.isKingKongRedPoint = oldData.getFlagEnable(MetaData.Flag.redPoint);
                    }
                    break;
                }
                case "20000001.0001.0001": {
                    if (!configManager.isRecommendWordsEqual(oldData, data)) {
                        param.isShowHintWord = oldData.getFlagEnable(MetaData.Flag.recommendWords);
                    }
                    // The ext string is parsed only when it differs and is non-null. With
                    // {"recommendSkin":1} the field becomes true, with {"recommendSkin":0} false,
                    // and with {} it defaults to true; malformed JSON is logged and leaves the
                    // field null.
                    if (!configManager.isExtEqual(oldData, data) && oldData.getExt() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(oldData.getExt());
                            if (jsonObject.opt("recommendSkin") != null) {
                                param.isShowIconAnim2 = jsonObject.optInt("recommendSkin") == 1;
                            } else {
                                param.isShowIconAnim2 = true;
                            }
                            HomeLoggerUtils.debug("MicroConfigManager", "onChildrenMetadataChanged::searchSkin=" + param.isShowIconAnim2);
                        } catch (JSONException e) {
                            HomeLoggerUtils.error("MicroConfigManager", e);
                        }
                    }
                    break;
                }
                case "20000001.0001.0005": {
                    if (!configManager.isUsualEnableEqual(oldData, data)) {
                        param.isOtherSwitch = oldData.getFlagEnable(MetaData.Flag.usualEnable);
                    }
                    break;
                }
                case "20000001.0001.0006": {
                    Objects.requireNonNull(configManager);
                    // This case compares the HLDrawerEnable flags directly instead of through a
                    // manager helper, and writes the field only when they differ.
                    if (oldData.getFlagEnable(MetaData.Flag.HLDrawerEnable) == data.getFlagEnable(MetaData.Flag.HLDrawerEnable)) {
                        break;
                    }
                    param.isLeftDrawerEnable = oldData.getFlagEnable(MetaData.Flag.HLDrawerEnable);
                }
            }
        }
        // With every field still null nothing that this class maps has changed, so no stage
        // request is made and no listener is called.
        if (param.isKingKongRedPoint == null && param.isAppCenterPoint == null
                && param.isShowHintWord == null
                && param.isShowIconAnim == null
                && param.isShowIconAnim2 == null
                && param.isShowStudentRecommend == null
                && param.isLeftDrawerEnable == null && param.isOtherSwitch == null) {
            return;
        }
        // Runs only when the student-recommend flag changed and HomeConfig reports the student
        // feature enabled; the stage refresh time is cleared first and then stage infos for the
        // current market stage are requested.
        if (param.isShowStudentRecommend != null && HomeConfig.isStudentEnable()) {
            HomeLoggerUtils.info("MicroConfigManager",
                    "onMetaDataChange isShowStudentRecommend:" + param.isShowStudentRecommend);
            ServiceHelper.appManageService().cleanStageRefreshTime();
            ServiceHelper.appManageService().requestStageInfos(new String[]{ServiceHelper.openplatformAdapterService().getMarketStage()}, true);
        }
        // Only the listener stored under "OPEN_PLATFORM_ID" receives the param; if none is
        // registered the change is logged as an error and dropped, with no retry.
        MicroConfigManager.IConfigChangeListener listener = configManager.configListeners.get("OPEN_PLATFORM_ID");
        if (listener != null) {
            HomeLoggerUtils.error("MicroConfigManager", "onChildrenMetadataChanged , send change, param = " + param.toString());
            listener.onConfigChanged(param);
        } else {
            HomeLoggerUtils.error("MicroConfigManager", "onChildrenMetadataChanged , listener is null, send error");
        }
    }
}
