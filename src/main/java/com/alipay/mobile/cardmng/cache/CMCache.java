/*
 * Keeps card data in memory in four maps keyed by string: regular templates, CFS client templates,
 * rollback templates, and refresh records keyed by bizCode. Every read and write locks on this
 * instance. That lets clear() empty all four at once, so no other call sees some maps cleared and
 * others not.
 */
package com.alipay.mobile.cardmng.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.alipay.mobile.cardmng.db.bean.RBTemplate;
import com.alipay.mobile.cardmng.db.bean.Refresh;
import com.alipay.mobile.cardmng.db.bean.Template;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CMCache {

    /**
     * A plain HashMap, so it has no size limit and keeps every bizCode until clear() runs.
     */
    private Map<String, Refresh> mRefresh;
    /**
     * Each LruCache holds 200 entries, since the default sizeOf counts one per entry. Adding a
     * 201st distinct id evicts the least recently used one.
     */
    private LruCache<String, Template> mTemplates;
    private LruCache<String, Template> mCFSClientTemplates;

    private LruCache<String, RBTemplate> mCallbackTemplates;

    public CMCache() {
        mTemplates = new LruCache<String, Template>(200);
        mCFSClientTemplates = new LruCache<String, Template>(200);
        mCallbackTemplates = new LruCache<String, RBTemplate>(200);
        mRefresh = new HashMap<String, Refresh>();
    }

    public void addCFSClientTemplate(Template template) {
        synchronized (this) {
            // LruCache.put throws NullPointerException for a null key or value, so a template with
            // a null templateId fails here. A repeated id replaces the older entry.
            mCFSClientTemplates.put(template.templateId, template);
        }
    }

    public void addCallbackTemplate(RBTemplate rbTemplate) {
        synchronized (this) {
            mCallbackTemplates.put(rbTemplate.templateId, rbTemplate);
        }
    }

    public void addRefresh(Refresh refresh) {
        synchronized (this) {
            // HashMap accepts a null bizCode, but queryRefresh can never read that entry back,
            // because it rejects empty codes.
            mRefresh.put(refresh.bizCode, refresh);
        }
    }

    public void addRefreshS(List<Refresh> refreshes) {
        synchronized (this) {
            // Entries with the same bizCode overwrite each other, so the last one in the list
            // wins.
            for (Refresh refresh : refreshes) {
                mRefresh.put(refresh.bizCode, refresh);
            }
        }
    }

    public void addTemplate(Template template) {
        synchronized (this) {
            mTemplates.put(template.templateId, template);
        }
    }

    public void addTemplates(List<Template> templates) {
        synchronized (this) {
            // Even if a list holds more than 200 templates, only the 200 most recently put stay
            // cached.
            for (Template template : templates) {
                mTemplates.put(template.templateId, template);
            }
        }
    }

    public void clear() {
        synchronized (this) {
            mTemplates.evictAll();
            mRefresh.clear();
            mCFSClientTemplates.evictAll();
            mCallbackTemplates.evictAll();
        }
    }

    public void deleteCFSClientTemplate(String templateId) {
        synchronized (this) {
            mCFSClientTemplates.remove(templateId);
        }
    }

    public void deleteTemplate(String templateId) {
        synchronized (this) {
            mTemplates.remove(templateId);
        }
    }

    public Template queryCFSClientTemplate(String templateId) {
        synchronized (this) {
            // get returns null on a miss and counts as a use, so a hit protects the entry from the
            // next eviction.
            return mCFSClientTemplates.get(templateId);
        }
    }

    public RBTemplate queryCallbackTemplate(String templateId) {
        synchronized (this) {
            return mCallbackTemplates.get(templateId);
        }
    }

    public Refresh queryRefresh(String bizCode) {
        synchronized (this) {
            // An empty or null bizCode returns null without touching the map.
            if (!TextUtils.isEmpty(bizCode)) {
                return mRefresh.get(bizCode);
            }
            return null;
        }
    }

    public Template queryTemplate(String templateId) {
        synchronized (this) {
            // LruCache.get throws NullPointerException for a null templateId. Unlike queryRefresh,
            // this method does not guard against it.
            return mTemplates.get(templateId);
        }
    }

}
