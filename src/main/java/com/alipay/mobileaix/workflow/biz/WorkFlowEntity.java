/*
 * Holds a parsed workflow: its id, name, template and the ordered list of steps. Each step carries
 * its type, its JSON content, a link kind and a next step id. getStepById lets the parser follow
 * nextStepId references.
 */
package com.alipay.mobileaix.workflow.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class WorkFlowEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "steps")
    public List<Step> steps;

    @JSONField(name = "template")
    public String template;

    // Steps by id, built on first lookup
    public Map<String, Step> stepMap;

    public WorkFlowEntity() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.stepMap = null;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
    public static class Step {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JSONField(name = "content")
        public JSONObject content;

        @JSONField(name = "endStatus")
        public JSONArray endStatus;

        @JSONField(name = "id")
        public String id;

        /**
         * Kind of edge to nextStepId that the parser acts on: execute, next or runStartWith. An
         * empty value stops the walk at this step.
         */
        @JSONField(name = "link")
        public String link;

        @JSONField(name = "nextStepId")
        public String nextStepId;

        @JSONField(name = "stepType")
        public String stepType;

        public Step() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                }
            }
        }

        /**
         * Reads id from the content object, not from the id field. A step
         * {"id":"s1","content":{"id":"t"}} gives "t", and a missing or empty content id gives
         * null.
         */
        public String getId() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            return (this.content == null || TextUtils.isEmpty(this.content.getString("id"))) ? null : this.content.getString("id");
        }

        /**
         * Used in log lines; endStatus is left out.
         */
        public String toString() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            return "Step{id='" + this.id + "', nextStepId='" + this.nextStepId + "', link='" + this.link + "', stepType='" + this.stepType + "', content=" + this.content + '}';
        }
    }

    /**
     * The map is built once from the steps present at the first call, so steps added later are not
     * found. With duplicate ids the later step in the list wins, and steps must be non-null by
     * then.
     */
    public Step getStepById(String stepId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(stepId, this, changeQuickRedirect, "1", String.class, Step.class);
            if (proxy.isSupported) {
                return (Step) proxy.result;
            }
        }
        if (this.stepMap == null) {
            this.stepMap = new HashMap();
            for (Step step : this.steps) {
                this.stepMap.put(step.id, step);
            }
        }
        return this.stepMap.get(stepId);
    }
}
