/*
 * Holds only the callback for a stage ext config query. The generic onSuccess hands the caller any
 * BaseStageExtModel subtype without a cast.
 */
package com.alipay.android.phone.home.util;

import com.alipay.android.phone.home.data.model.BaseStageExtModel;
import com.alipay.mobile.framework.MpaasClassInfo;

/** Stage config parsing (HomeLogReplayHelper.queryStageConfig): how a stage's ext config query ends. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StageParamParseUtil {
    public interface IExtQueryCallback {
        <T extends BaseStageExtModel> void onSuccess(T result);

        /**
         * onFail and onEmpty carry no data; only onSuccess passes a result.
         */
        void onFail();

        void onEmpty();
    }
}
