/*
 * Holds AIGC tab state for the image and video modes, plus static helpers for template render
 * types. matchAigcType maps template render types to the IMAGE and VIDEO keys that stateModels
 * uses and that the tab layout compares. buildSuggestList wraps suggestion intents into fun-fact
 * items tied to the current filter batch. The Callback interface extends the batch callback with
 * notices for state-model changes, suggestion refreshes and the success or failure of an image or
 * video generation.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatchManager;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AigcEditorViewModel-AIGC顶部Tab ViewModel
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AigcEditorViewModel {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Callback callback = null;
    public Bitmap cachedBitmap = null;
    public IAigcStateModel stateModel = null;
    /**
     * Keyed by matchAigcType results; VIDEO and IMAGE each get their own state model at
     * construction.
     */
    public HashMap stateModels = new HashMap(); // 状态储存

    public HashMap aigcCache = new HashMap();
    public HashMap downloadCache = new HashMap();

    /**
     * 判断是否是配图或者配视频
     *
     * @param renderType 模板的renderType
     * @return true：是配图或者配视频
     */
    public static boolean isAigcRenderType(String renderType) {
        // Exactly the two AIGC template types return true; null or any other string returns false.
        return "AIGC_IMAGE_VIDEO".equals(renderType) || "AIGC_IMAGE_IMAGE".equals(renderType);
    }

    /**
     * 将模板的RenderType转换为IAigcStateModel统一标识的类型
     * @param renderType 模板下发的类型
     * @return IAigcStateModel统一标识的类型
     */
    public static String matchAigcType(String renderType) {
        String result = null;
        // Null or empty input and any unlisted render type all yield null, which the tab layout
        // treats as an unrecognized type.
        if (!TextUtils.isEmpty(renderType)) {
            switch (renderType) {
                case "AIGC_IMAGE_IMAGE": // 配图
                    result = "IMAGE";
                    break;
                case "AIGC_IMAGE_VIDEO": // 配视频
                    result = "VIDEO";
                default:
                    break;
            }
        }
        LogCatLog.d("AigcEditorViewModel", "matchAigcType, renderType=" + renderType + ", aigcType=" + result);
        return result;
    }

    /**
     * 建议列表
     *
     * @param oriSuggestList        原始列表
     * @param currentFilterUniqueId 当前模板uniqueId
     * @param manager               模板批次管理器
     * @return 建议列表
     */
    public static ArrayList buildSuggestList(List oriSuggestList, String currentFilterUniqueId, FilterBatchManager manager) {
        String reason;
        // Checks run in order and the first failure is logged; every failure path returns null
        // rather than an empty list.
        if (oriSuggestList == null) {
            reason = "suggestList is null";
        } else if (TextUtils.isEmpty(currentFilterUniqueId)) {
            reason = "currentFilterUniqueId is empty";
        } else {
            // manager is used only after both checks pass, so it is never touched when the list is
            // null or the id is empty.
            FilterBatch batch = manager.getBatchByUniqueId(currentFilterUniqueId);
            if (batch != null) {
                ArrayList resultList = new ArrayList();
                // Each element must be an IntentPB or the cast throws; an empty source list with a
                // found batch gives an empty, non-null result.
                for (Object item : oriSuggestList) {
                    // Every suggestion carries the same batch entity, filterId and batchId, tying
                    // it to the template named by currentFilterUniqueId.
                    EmeraldEyesFunFactItem funFactItem = new EmeraldEyesFunFactItem(batch.entity, batch.filterId, batch.batchId, (IntentPB) item);
                    resultList.add(funFactItem);
                }
                return resultList;
            }
            reason = "batch is null, currentFilterUniqueId=" + currentFilterUniqueId;
        }
        LogCatLog.w("AigcEditorViewModel", "buildSuggestList, " + reason);
        return null;
    }

    public AigcEditorViewModel(Callback callback) {
        this.callback = callback;
        stateModels.put("VIDEO", new VideoStateModel());
        stateModels.put("IMAGE", new ImageStateModel());
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback extends FilterBatch.Callback {
        /**
         * model变更
         * @param stateModel 状态模型
         */
        void onStateModelChanged(IAigcStateModel stateModel);

        /**
         * 建议列表刷新
         *
         * @param suggestList           建议列表
         * @param currentFilterUniqueId 当前的filter uniqueId
         */
        void onSuggestListUpdated(List suggestList, String currentFilterUniqueId);

        /**
         * 配图配视频状态变更
         * @param success 是否成功
         * @param aigcType    aigc类型
         * @param businessFlag 业务标志
         */
        void onAigcStateChanged(boolean success, String aigcType, String businessFlag);
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface DownloadGenerationImageCallBack {
        void onSuccess(String imagePath);
        void onFail();
    }
}
