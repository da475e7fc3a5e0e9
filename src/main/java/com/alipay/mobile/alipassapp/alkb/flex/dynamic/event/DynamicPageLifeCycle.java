/*
 * Turns dynamic page events into uploads on a shared lifecycle monitor, all under one event id and
 * the business type given by setBizType. Each event maps to a one-letter stage code: A when script
 * loading starts, B when it finishes, C or E for data updates and D or F for data loads of
 * feed-list or single-view components, and G on destroy. setBizType should come before the first
 * event, since earlier uploads carry a null business type.
 */
package com.alipay.mobile.alipassapp.alkb.flex.dynamic.event;

import com.alipay.mobile.alipassapp.alkb.flex.dynamic.DynamicEngineConstants;
import com.alipay.mobile.alipassapp.biz.monitor.LifeCycleMonitorProvider;
import com.alipay.mobile.alipassapp.lifecycle.ILifeCycleMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class DynamicPageLifeCycle implements IDynamicPageLifeCycle {

    private ILifeCycleMonitor lifeCycleMonitor;

    /**
     * Event id shared by every upload this class makes; only the stage letter tells events apart.
     */
    public static final String Dynamic_EventId = "1024175";

    private String mBizType;

    public DynamicPageLifeCycle() {
        // Looked up once here and reused for every upload.
        lifeCycleMonitor = LifeCycleMonitorProvider.getInstance();
    }

    @Override
    public void onDynamicJsLoaded(String cubeTemplateId, String cubeVersion, String fileId, String extra) {
        // Only template id, version and file id are sent; the extra argument is not uploaded.
        HashMap<String, String> loadedSuccessExpand = new HashMap<String, String>();
        loadedSuccessExpand.put("cubeTemplateId", cubeTemplateId);
        loadedSuccessExpand.put("cubeVersion", cubeVersion);
        loadedSuccessExpand.put("fileId", fileId);
        lifeCycleMonitor.lifeCycleUpload(mBizType,Dynamic_EventId,"B",loadedSuccessExpand);
    }

    @Override
    public void dataLoaded(String componentType) {
        // A null type throws NullPointerException; a type matching neither prefix, such as "list",
        // uploads nothing, while "singleView_header" uploads stage F.
        if (componentType.startsWith(DynamicEngineConstants.ComponentType.FeedList)) {
            lifeCycleMonitor.lifeCycleUpload(mBizType,Dynamic_EventId,"D",null);
        } else if (componentType.startsWith(DynamicEngineConstants.ComponentType.SingleView)) {
            lifeCycleMonitor.lifeCycleUpload(mBizType,Dynamic_EventId,"F",null);
        }
    }

    @Override
    public void updateData(String type) {
        // Same prefix rules as dataLoaded, but feed lists report C and single views E.
        if (type.startsWith(DynamicEngineConstants.ComponentType.FeedList)) {
            lifeCycleMonitor.lifeCycleUpload(mBizType,Dynamic_EventId,"C",null);
        } else if (type.startsWith(DynamicEngineConstants.ComponentType.SingleView)) {
            lifeCycleMonitor.lifeCycleUpload(mBizType,Dynamic_EventId,"E",null);
        }
    }

    @Override
    public void onPageCreate() {
    }

    @Override
    public void onDestroy() {
        lifeCycleMonitor.lifeCycleUpload(mBizType,Dynamic_EventId,"G",null);
    }

    @Override
    public void onStartLoadDynamicJs(String cubeTemplateId, String cubeVersion, String fileId, String extra) {
        HashMap<String, String> loadedExpand = new HashMap<String, String>();
        loadedExpand.put("cubeTemplateId",cubeTemplateId);
        loadedExpand.put("cubeVersion",cubeVersion);
        loadedExpand.put("fileId",fileId);
        lifeCycleMonitor.lifeCycleUpload(mBizType,Dynamic_EventId,"A",loadedExpand);
    }

    public void setBizType(String bizType) {
        this.mBizType = bizType;
    }
}
