package com.alipay.android.phone.torchlog.event;

import android.view.View;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.HashMap;
import java.util.Map;

/**
 * A manual tracking event of one view: spm, biz code, scm and params, written to the behaviour log.
 */
public abstract class BaseSpmEvent<T extends BaseSpmEvent<T>> {
    protected final View view;
    protected String spm;
    protected String bizCode;
    protected String scm;
    protected final Map<String, String> params = new HashMap<String, String>();
    protected String entityId;
    /** Whether the event is also kept as a manual spm record (marked in the log). */
    protected boolean addManualSpm;

    protected BaseSpmEvent(View view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T spm(String spm) {
        this.spm = spm;
        return self();
    }

    public T bizCode(String bizCode) {
        this.bizCode = bizCode;
        return self();
    }

    public T scm(String scm) {
        this.scm = scm;
        return self();
    }

    public T addParams(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
        return self();
    }

    public T addParams(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                addParams(e.getKey(), e.getValue());
            }
        }
        return self();
    }

    public T entityId(String entityId) {
        this.entityId = entityId;
        return self();
    }

    public T addManualSpm(boolean addManualSpm) {
        this.addManualSpm = addManualSpm;
        return self();
    }

    public String getSpm() {
        return spm;
    }

    public Map<String, String> getParams() {
        return params;
    }

    protected void log(String behaviour, Map<String, String> extra) {
        Behavor behavor = new Behavor();
        behavor.setSeedID(spm);
        behavor.setUserCaseID(bizCode);
        behavor.setParam1(scm);
        Map<String, String> all = new HashMap<String, String>(params);
        if (entityId != null) {
            all.put("entityId", entityId);
        }
        if (addManualSpm) {
            all.put("manualSpm", "true");
        }
        if (extra != null) {
            all.putAll(extra);
        }
        behavor.setExtParam(all);
        LoggerFactory.getBehavorLogger().event(behaviour, behavor);
    }
}
