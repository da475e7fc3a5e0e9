package com.alipay.android.phone.torchlog.core.treecontext;

import com.alipay.api.TreeContextService;

import java.util.HashMap;
import java.util.Map;

/**
 * The component behind TreeContextService: before an event it builds the LogEvent that the
 * context's getters read, and hands it to the context's listener.
 */
public class TreeContextServiceImpl implements TreeContextService {

    @Override
    public void beforeEvent(int eventType, int actionType, TreeContext treeContext) {
        LogEvent<Object> event = new LogEvent<Object>();
        event.setType(eventType);
        treeContext.logEvent = event;
        if (treeContext.mOnEventListener != null && isNeedCallback(actionType, treeContext)) {
            treeContext.mOnEventListener.OnEvent(event);
        }
    }

    @Override
    public Map<String, String> getExposureSDKParams(TreeContext treeContext) {
        Map<String, String> params = new HashMap<String, String>(treeContext.getExtInfo());
        params.put("spm", treeContext.getSpm());
        if (treeContext.getScm() != null) {
            params.put("scm", treeContext.getScm());
        }
        return params;
    }

    @Override
    public boolean isNeedCallback(int actionType, TreeContext treeContext) {
        return actionType != TreeContext.ACTION_TYPE_EXPOSE || !treeContext.isCloseExpose();
    }
}
