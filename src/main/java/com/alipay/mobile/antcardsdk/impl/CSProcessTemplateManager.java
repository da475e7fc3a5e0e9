/*
 * Caches processed card templates in two levels: an outer key taken from a process option's
 * identifier, with null mapped to "cache", and an inner key per template. putTemplates first works
 * out which cached templates the incoming batch replaces with a higher version. It then empties
 * that identifier's inner map unless the style is add, and merges the batch in. getTemplate reads
 * one model by resume identifier and resource id, and getTemplateInfoMap lists template infos for
 * add-style options. CSConfig.enableOptimizeLocks picks the map types at construction and is
 * re-read on every call to choose between narrow locking and whole-method synchronized(this).
 */
package com.alipay.mobile.antcardsdk.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.CSConfig;
import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.antcardsdk.util.NullKeyConcurrentMap;
import com.alipay.mobile.cube.container.kernel.models.CNKTemplate;
import com.alipay.mobile.cube.container.kernel.utils.CNKUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public final class CSProcessTemplateManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /*
     * 两层缓存
     * 外层为业务option对应的key
     * 内层为模板key
     * */
    private Map<String, Map<String, ProcessTemplateModel>> cacheMap;

    public CSProcessTemplateManager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // With the flag on, both levels are NullKeyConcurrentMap; otherwise the outer map is a
        // HashMap, and inner maps are HashMaps created by putTemplates under the instance lock.
        cacheMap = CSConfig.enableOptimizeLocks() ? new NullKeyConcurrentMap() : new HashMap();
    }

    /**
     * A null resumeIdentifier is looked up in the "cache" bucket, the same bucket options with a
     * null identifier write to; a missing bucket, empty bucket or missing key returns null after a
     * log line.
     */
    public ProcessTemplateModel getTemplate(String resourceId, String resumeIdentifier) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId, resumeIdentifier, String.class, String.class, ProcessTemplateModel.class}, this, redirect, "3");
            if (result.isSupported) {
                return (ProcessTemplateModel) result.result;
            }
        }
        ProcessTemplateModel model = null;
        if (CSConfig.enableOptimizeLocks()) {
            Map<String, ProcessTemplateModel> map = cacheMap.get(rIdentifier(resumeIdentifier));
            if (map == null || map.isEmpty()) {
                //do nothing
            } else {
                model = map.get(resourceId);
            }

            if (model == null) {
                CSLogger.info("getTemplate is null key:" + resourceId + " resumeIdentifier: " + resumeIdentifier);
            }
            return model;
        } else {
            synchronized (this) {
                Map<String, ProcessTemplateModel> map = cacheMap.get(rIdentifier(resumeIdentifier));
                if (map == null || map.isEmpty()) {
                    //do nothing
                } else {
                    model = map.get(resourceId);
                }

                if (model == null) {
                    CSLogger.info("getTemplate is null key:" + resourceId + " resumeIdentifier: " + resumeIdentifier);
                }
                return model;
            }
        }

    }

    /**
     * Builds a fresh map on each call, so callers may modify it without touching the cache.
     */
    public Map<String, CSTemplateInfo> getTemplateInfoMap(CSProcessOption option) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(option, this, redirect, "4", CSProcessOption.class, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        if (CSConfig.enableOptimizeLocks()) {
            // Only add-style options read back the cache; every other style gets an empty map.
            if (option.getProcessStyle().type != CSProcessOption.ProcessType.ProcessType_add) {
                CSLogger.info("getTemplateInfoMap skip, type is not add");
                return new HashMap();
            }

            String key = identifier(option);
            Map<String, ProcessTemplateModel> map = cacheMap.get(key);

            if (map == null) {
                CSLogger.info("getTemplateInfoMap skip, no cache:" + key);
                return new HashMap();
            }

            Map<String, CSTemplateInfo> resultMap = new HashMap();
            StringBuilder builder = new StringBuilder("cache traversal [");
            for (Map.Entry<String, ProcessTemplateModel> entry : map.entrySet()) {
                ProcessTemplateModel model = entry.getValue();
                // Failed or null models are left out of the result but still noted in the
                // traversal log.
                if (model == null || model.isFail) {
                    builder.append("error model;");
                    continue;
                }

                // A model with no templateInfo is also left out, logged as "null;".
                if (model.templateInfo != null) {
                    resultMap.put(entry.getKey(), entry.getValue().templateInfo);
                    builder.append(entry.getKey())
                            .append(":")
                            .append(entry.getValue().templateInfo.getTemplateId())
                            .append(";");
                } else {
                    builder.append("null;");
                }
            }
            CSLogger.info(builder.append("]").toString());
            return resultMap;
        } else {
            synchronized (this) {
                if (option.getProcessStyle().type != CSProcessOption.ProcessType.ProcessType_add) {
                    CSLogger.info("getTemplateInfoMap skip, type is not add");
                    return new HashMap();
                }

                String key = identifier(option);
                Map<String, ProcessTemplateModel> map = cacheMap.get(key);

                if (map == null) {
                    CSLogger.info("getTemplateInfoMap skip, no cache:" + key);
                    return new HashMap();
                }

                Map<String, CSTemplateInfo> resultMap = new HashMap();
                StringBuilder builder = new StringBuilder("cache traversal [");
                for (Map.Entry<String, ProcessTemplateModel> entry : map.entrySet()) {
                    ProcessTemplateModel model = entry.getValue();
                    if (model == null || model.isFail) {
                        builder.append("error model;");
                        continue;
                    }

                    if (model.templateInfo != null) {
                        resultMap.put(entry.getKey(), entry.getValue().templateInfo);
                        builder.append(entry.getKey())
                                .append(":")
                                .append(entry.getValue().templateInfo.getTemplateId())
                                .append(";");
                    } else {
                        builder.append("null;");
                    }

                }
                CSLogger.info(builder.append("]").toString());
                return resultMap;
            }
        }


    }

    /**
     * Returns the keys of cached templates that the batch upgrades, computed before the cache
     * changes. For add style nothing is cleared and the list is empty, so the batch overwrites
     * matching keys and keeps the rest.
     */
    public List<String> putTemplates(Map<String, ProcessTemplateModel> allTemplates, CSProcessOption processOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{allTemplates, processOption, Map.class, CSProcessOption.class, List.class}, this, redirect, "6");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        if (!CSConfig.enableOptimizeLocks()) {
            synchronized (this) {
                // effectTemplates must run before cleanCache, because clearing empties the old
                // entries it compares versions against and the result would always be empty.
                List<String> effsct = effectTemplates(allTemplates, processOption);
                cleanCache(processOption);
                String identifier = identifier(processOption);
                Map<String, ProcessTemplateModel> map = cacheMap.get(identifier);
                if (map == null) {
                    map = new HashMap<>();
                    cacheMap.put(identifier, map);
                }

                for (Map.Entry<String, ProcessTemplateModel> entry : allTemplates.entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }

                return effsct;
            }
        } else {
            // Here the version check and the clearing run without the instance lock and rely on
            // the concurrent maps.
            List<String> effsct = effectTemplates(allTemplates, processOption);
            cleanCache(processOption);
            String identifier = identifier(processOption);
            Map<String, ProcessTemplateModel> map;
            // The lock covers only get-or-create, so two concurrent callers with the same
            // identifier end up writing into one shared inner map rather than each installing its
            // own.
            synchronized (this) {
                map = cacheMap.get(identifier);
                if (map == null) {
                    map = new NullKeyConcurrentMap<>();
                    cacheMap.put(identifier, map);
                }
            }

            // The copy runs outside the lock on the concurrent inner map, so readers may see part
            // of a batch while it is being merged.
            for (Map.Entry<String, ProcessTemplateModel> entry : allTemplates.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }

            return effsct;
        }

    }

    /**
     * Walks the cached entries for the option's identifier and keeps a key when the batch holds
     * the same key with a higher version. Example: cached "a" whose version gives 1.0 and incoming
     * "a" whose version gives 1.1 yields ["a"]. Keys only present in the batch are never listed,
     * and an entry whose old or new template is null is skipped.
     */
    public final List<String> effectTemplates(Map<String, ProcessTemplateModel> allTemplates, CSProcessOption processOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{allTemplates, processOption, Map.class, CSProcessOption.class, List.class}, this, redirect, "2");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Add style never reports upgrades, matching cleanCache, which leaves add-style caches
        // untouched.
        if (processOption.getProcessStyle().type == CSProcessOption.ProcessType.ProcessType_add) {
            return new ArrayList<>();
        }

        List<String> list = new ArrayList<>();
        String key = identifier(processOption);
        Map<String, ProcessTemplateModel> localTemplateInfos = cacheMap.get(key);
        if (localTemplateInfos == null) {
            //do nothing
        } else {
            for (Map.Entry<String, ProcessTemplateModel> entry : localTemplateInfos.entrySet()) {
                if (entry == null) {
                    continue;
                }

                String templateId = entry.getKey();
                ProcessTemplateModel old = entry.getValue();
                ProcessTemplateModel latest = allTemplates.get(templateId);
                if (old == null || old.template == null) {
                    continue;
                }

                if (latest == null || latest.template == null) {
                    continue;
                }

                // Versions are compared as the doubles CNKUtil.version2Float produces, and a
                // strictly greater value is required, so equal versions are not reported.
                double oldlld = CNKUtil.version2Float(old.template.getVersion());
                double newlld = CNKUtil.version2Float(latest.template.getVersion());
                if (newlld > oldlld) {
                    list.add(templateId);
                }
            }

        }
        return list;
    }


    /**
     * Empties the identifier's inner map in place rather than removing it, so the same map object
     * receives the following puts.
     */
    public final void cleanCache(CSProcessOption processOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(processOption, this, redirect, "1", CSProcessOption.class, void.class).isSupported) {
            return;
        }
        if (processOption.getProcessStyle().type == CSProcessOption.ProcessType.ProcessType_add) {
            return;
        }

        String identifier = identifier(processOption);
        final Map<String, ProcessTemplateModel> map = cacheMap.get(identifier);
        if (map != null) {
            map.clear();
        }
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
    public static final class ProcessTemplateModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isFail;

        public CNKTemplate template;

        public CSTemplateInfo templateInfo;

        public ProcessTemplateModel() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }


    /**
     * Options and resume lookups share keys: the option's process-style identifier goes through
     * rIdentifier, so getTemplate with the same string finds what putTemplates stored.
     */
    public final String identifier(CSProcessOption processOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(processOption, this, redirect, "5", CSProcessOption.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return rIdentifier(processOption.getProcessStyle().identifer);
    }

    /**
     * Maps null to the fixed bucket name "cache" and returns any other string unchanged, including
     * an empty one.
     */
    public final String rIdentifier(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "7", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (str != null) {
            return str;
        } else {
            return "cache";
        }
    }
}
