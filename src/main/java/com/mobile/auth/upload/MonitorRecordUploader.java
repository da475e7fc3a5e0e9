/*
 * Sends the JSON array text built by BaseUploader through the stored callback's uploadJson and
 * returns that call's result.
 */
package com.mobile.auth.upload;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pellalix.tools.logger.model.ACMMonitorRecord;

/**
 * <pre>
 *     desc   : 监控日志数据上传器
 * </pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class MonitorRecordUploader extends BaseUploader<ACMMonitorRecord>{

    @Override
    public boolean submitJson(String records) {
        try {
            // With no callback set, or if uploadJson throws, nothing is sent and false is
            // returned, so the batch counts as not uploaded.
            if(null != callback){
                return callback.uploadJson(records) ;
            }
        } catch(Throwable th) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
            } catch(Throwable th1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
            }
        }
        return false;
    }

}
