/*
 * Wraps one EntityPB and one IntentPB together with a filter id and a batch id. From these it
 * derives a session id joining entity, filter, batch and intent ids, a unique id joining entity
 * and intent ids, and context-data values looked up by key. It also keeps two mutable pieces of
 * state: a query id seeded from the clock and a tracking-parameter map refilled by setTrackParams.
 * Most getters read mIntent or mEntity directly, while a few return null for a missing one. Every
 * method first offers the call to PatchProxy through the static patchRedirect and uses a supported
 * result in place of its own logic.
 */
package com.alipay.android.phone.scancode.apibundle.model;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CardInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api", BundleName = "android-phone-scancode-lens_api")
public final class EmeraldEyesFunFactItem {
    private static final String TAG = "EmeraldEyesFunFactItem";
    /**
     * Static hook consulted first by the constructor and by every method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Batch number supplied at construction; among the methods it appears only in the session id.
     */
    private int mBatchId;
    /**
     * Starts as the decimal string of System.currentTimeMillis() and is changed by
     * getChatQueryId(true) or setChatQueryId.
     */
    private String mChatQueryId;
    private EntityPB mEntity;
    private String mFilterId;
    private IntentPB mIntent;
    /**
     * One map owned for the object's lifetime. setTrackParams refills it rather than replacing it,
     * so references taken from getTrackParams see later updates.
     */
    private Map<String, String> mTrackParams;

    public EmeraldEyesFunFactItem(EntityPB entityPB, String filterId, int batchId, IntentPB intentPB) {
        if (patchRedirect != null) {
            // When a ConstructorCode comes back, afterSuper runs and the return skips every
            // assignment below. The fields then keep their defaults, and mTrackParams stays null.
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0",
                    new Object[]{entityPB, filterId, Integer.valueOf(batchId), intentPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mTrackParams = new HashMap();
        this.mChatQueryId = String.valueOf(System.currentTimeMillis());
        this.mEntity = entityPB;
        this.mIntent = intentPB;
        this.mFilterId = filterId;
        this.mBatchId = batchId;
    }

    public String getFilterId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mFilterId;
    }

    public EntityPB getEntity() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "6", EntityPB.class);
            if (result.isSupported) {
                return (EntityPB) result.result;
            }
        }
        return this.mEntity;
    }

    public IntentPB getIntent() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "12", IntentPB.class);
            if (result.isSupported) {
                return (IntentPB) result.result;
            }
        }
        return this.mIntent;
    }

    public String getEntityId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "9", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Reads mEntity without a null check, so an entity is required here. getEntityCat2 and
        // getEntityContextData instead return null when the entity is missing.
        return this.mEntity.entityId;
    }

    public String getChatSessionId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Joins four parts with underscores; e.g. entity "e1", filter "f2", batch 3 and intent
        // "i4" give "e1_f2_3_i4". A null filter or id appears as the text "null", while the entity
        // and intent themselves must be non-null.
        return getEntityId() + "_" + getFilterId() + "_" + this.mBatchId + "_" + getIntentId();
    }

    public String getChatQueryId(boolean refresh) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(refresh), this, patchRedirect, "3", Boolean.TYPE, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // true replaces the id with the current time before returning it; two refreshes in the
        // same millisecond yield the same id.
        if (refresh) {
            this.mChatQueryId = String.valueOf(System.currentTimeMillis());
        }
        return this.mChatQueryId;
    }

    public void setChatQueryId(String queryId) {
        if (patchRedirect == null || !PatchProxy.proxy(queryId, this, patchRedirect, "28", String.class, Void.TYPE).isSupported) {
            // Accepts any value, null included, and later getChatQueryId(false) calls return it
            // unchanged.
            this.mChatQueryId = queryId;
        }
    }

    public String getIntentName() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "17", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // This getter and the intent getters below dereference mIntent directly and need it
        // non-null. Only getIntentStyleType, getIntentCat2 and getIntentContextData check for a
        // null intent.
        return this.mIntent.intentName;
    }

    public String getIntentIcon() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "15", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mIntent.icon;
    }

    public String getMiniIcon() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "21", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mIntent.miniIcon;
    }

    public String getSubIcon() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "23", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mIntent.subIcon;
    }

    public String getIntentStyleType() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "18", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (this.mIntent == null) {
            return null;
        }
        return this.mIntent.contentStyleType;
    }

    public String getIntentType() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "19", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mIntent.intentType;
    }

    public boolean getUpdate() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "26", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // update is a boxed Boolean, so both mIntent and update must be non-null; a null value
        // throws NullPointerException on unboxing.
        return this.mIntent.update.booleanValue();
    }

    public boolean getHidden() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "11", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Same unboxing rule as getUpdate: hidden must be non-null.
        return this.mIntent.hidden.booleanValue();
    }

    public boolean isClickable() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "27", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        String type = getIntentType();
        // A null or empty type means not clickable.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Any other type is clickable except the exact, case-sensitive "DEFAULT". For example,
        // "DEFAULT" gives false, while "default" or "OTHER" give true.
        return true ^ TextUtils.equals(type, "DEFAULT");
    }

    public List<SubEntityPB> getSubEntityList() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "22", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Returns the intent's own list rather than a copy, so caller changes affect later lookups
        // such as getIntentContextData.
        return this.mIntent.subEntityList;
    }

    public String getMid() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "20", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mIntent.mId;
    }

    public CardInfoPB getCardInfo() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "2", CardInfoPB.class);
            if (result.isSupported) {
                return (CardInfoPB) result.result;
            }
        }
        return this.mIntent.cardInfo;
    }

    public MapStringString getContextData() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "5", MapStringString.class);
            if (result.isSupported) {
                return (MapStringString) result.result;
            }
        }
        return this.mIntent.contextData;
    }

    public String getUniqueId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "25", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Unlike getChatSessionId, this reads the fields directly and omits filter and batch; e.g.
        // entity "e1" and intent "i4" give "e1_i4". Items that differ only in filter or batch
        // therefore share it.
        return this.mEntity.entityId + "_" + this.mIntent.intentId;
    }

    public String getIntentId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "16", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mIntent.intentId;
    }

    public String getAMASugQuestionId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Searches the intent's own contextData, not a sub-entity's, and returns the first entry
        // keyed "AMASugQuestionId" even when its value is empty. It returns null when there is no
        // map, no entries or no match.
        if (this.mIntent.contextData != null && this.mIntent.contextData.entries != null && !this.mIntent.contextData.entries.isEmpty()) {
            for (EntryStringString item : this.mIntent.contextData.entries) {
                if (TextUtils.equals(item.key, "AMASugQuestionId")) {
                    return item.value;
                }
            }
            return null;
        }
        return null;
    }

    public String getIntentCat2() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "13", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (this.mIntent == null) {
            return null;
        }
        return getIntentContextData("cat2");
    }

    public String getIntentContextData(String key) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, this, patchRedirect, "14", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Only the first sub-entity is consulted and later ones are ignored. An empty key returns
        // null without searching.
        if (this.mIntent != null && this.mIntent.subEntityList != null && !this.mIntent.subEntityList.isEmpty() && !TextUtils.isEmpty(key)) {
            SubEntityPB subEntityPB = this.mIntent.subEntityList.get(0);
            if (subEntityPB == null) {
                return null;
            }
            MapStringString subEntityContextData = subEntityPB.contextData;
            if (subEntityContextData == null) {
                return null;
            }
            List<EntryStringString> entryStringStringList = subEntityContextData.entries;
            if (entryStringStringList != null && !entryStringStringList.isEmpty()) {
                for (EntryStringString item : entryStringStringList) {
                    // Entries with an empty value are skipped, so entries cat2="" then cat2="toy"
                    // give "toy". If every match is empty, the result is null.
                    if (TextUtils.equals(item.key, key) && !TextUtils.isEmpty(item.value)) {
                        return item.value;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public String getEntityCat2() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "7", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (this.mEntity == null) {
            return null;
        }
        return getEntityContextData("cat2");
    }

    public String getEntityContextData(String key) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, this, patchRedirect, "8", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Same first-non-empty-match lookup as getIntentContextData, but over the entity's own
        // contextData. It returns null for a missing entity, map or entries, or an empty key.
        if (this.mEntity != null && this.mEntity.contextData != null && !TextUtils.isEmpty(key)) {
            List<EntryStringString> entryStringStringList = this.mEntity.contextData.entries;
            if (entryStringStringList != null && !entryStringStringList.isEmpty()) {
                for (EntryStringString item : entryStringStringList) {
                    if (TextUtils.equals(item.key, key) && !TextUtils.isEmpty(item.value)) {
                        return item.value;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public void setTrackParams(Map<String, String> map) {
        if (patchRedirect == null || !PatchProxy.proxy(map, this, patchRedirect, "29", Map.class, Void.TYPE).isSupported) {
            // Clears and then copies, so the stored map equals the argument while staying a
            // separate object. map must be non-null, because HashMap.putAll throws
            // NullPointerException on null. Passing getTrackParams() itself would clear it before
            // the copy and leave it empty.
            this.mTrackParams.clear();
            this.mTrackParams.putAll(map);
        }
    }

    public Map<String, String> getTrackParams() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "24", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // Returns the internal map itself, so a caller's edits change this item's tracking
        // parameters.
        return this.mTrackParams;
    }
}
