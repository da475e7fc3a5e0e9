/*
 * Collects ACM log records into one JSON array and passes its text to the subclass's submitJson,
 * which decides how it is sent and reports success. setCallback stores a DragTouchListener that
 * subclasses can use for the actual send, so it has to be set before upload for subclasses that
 * rely on it.
 */
package com.mobile.auth.upload;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.DragTouchListener;
import com.mobile.auth.gatewayauth.utils.StringLookupTask;
import com.pellalix.tools.logger.model.ACMRecord;
import com.pellalix.tools.logger.upload.ACMUpload;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : auth模块数据上传器
 * </pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public abstract class BaseUploader<T extends ACMRecord> implements ACMUpload<T> {

    /**
     * Written by setCallback and read by subclasses; it stays null until setCallback is called.
     */
    protected DragTouchListener callback;

    /**
     * 设置实际执行上传的auth模块数据上传器
     *
     * @param callback auth模块数据上传器
     */
    public void setCallback(DragTouchListener callback){
        try {
            this.callback = callback;
        } catch(Throwable th) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
            } catch(Throwable th1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
            }
        }
    }

    /**
     * 执行上传操作
     *
     * @param content json字符串
     * @return true：上传成功 false：上传失败
     */
    public abstract boolean submitJson(String content);

    /**
     * 执行上传操作
     *
     * @param records 待上传的日志
     * @return true：上传成功 false：上传失败
     */
    @Override
    public boolean upload(List<T> records) {
        JSONArray data = null;
        try {
            data = new JSONArray();
            // Each record's content must be a JSON object string. Null or empty content is
            // skipped, and content that fails to parse is logged and dropped while the others are
            // kept. For example, contents "", "abc" and {"a":1} submit [{"a":1}].
            for (T record : records) {
                String content = record.getContent();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        data.put(new JSONObject(content));
                    } catch (Exception e) {
                        StringLookupTask.logError(e);
                    }
                }
            }

            // An empty list, or one where every record is skipped, still submits "[]".
            return submitJson(data.toString());
        } catch(Throwable th) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
            } catch(Throwable th1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
            }
        }

        // Reached only when a Throwable escapes, such as from a null records list, so that case
        // reports false.
        return false;
    }

}
