/*
 * Plain data holder for one preset, built from a JSON object by fromJson and printed by toString.
 * fromJson copies five string fields and a filtered prompt list. It reads nothing for
 * customPreset, so that flag stays false until it is set on the object. Both methods first offer
 * the call to changeQuickRedirect and return the proxy's result when it reports support.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Preset model
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationPreset {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean isCustom;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String presetId;
    public String title;
    public String backgroundAftsId;
    public String videoAftsId;
    public String prompt;
    /**
     * Holds only non-empty strings when filled by fromJson, or null when there were none to read.
     */
    public List prompts;
    /**
     * ImaginationPresetAdapter reads this flag to choose between the centred and the side-aligned
     * card layout.
     */
    public boolean customPreset;

    /**
     * deserialization
     */
    public static ImaginationPreset fromJson(JSONObject jsonObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(jsonObject, null, redirect, "0", JSONObject.class,
                    ImaginationPreset.class);
            if (result.isSupported) {
                return (ImaginationPreset) result.result;
            }
        }
        // optString with a null fallback leaves a field null when its key is absent, where the
        // one-argument form would return an empty string. A null jsonObject throws
        // NullPointerException here.
        String presetId = jsonObject.optString("presetId", null);
        String title = jsonObject.optString("title", null);
        String backgroundAftsId = jsonObject.optString("backgroundAftsId", null);
        String videoAftsId = jsonObject.optString("videoAftsId", null);
        String prompt = jsonObject.optString("prompt", null);
        ImaginationPreset preset = new ImaginationPreset();
        preset.presetId = presetId;
        preset.title = title;
        preset.backgroundAftsId = backgroundAftsId;
        preset.videoAftsId = videoAftsId;
        preset.prompt = prompt;

        List prompts = null;
        JSONArray promptsArray = jsonObject.optJSONArray("prompts");
        // prompts stays null when the key is missing or the array is empty. Otherwise only
        // non-empty entries are kept: ["a", ""] yields ["a"], and an array of only empty strings
        // yields an empty but non-null list. The list's capacity is preset to the array length.
        if (promptsArray != null && promptsArray.length() != 0) {
            prompts = new ArrayList(promptsArray.length());
            for (int i = 0; i < promptsArray.length(); i++) {
                String eachPrompt = promptsArray.optString(i, null);
                if (!TextUtils.isEmpty(eachPrompt)) {
                    prompts.add(eachPrompt);
                }
            }
        }
        preset.prompts = prompts;
        return preset;
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The labels use an m prefix that differs from the field names. Null strings print as
        // null, prompts prints through List.toString, and isCustom is not included.
        return "ImaginationPreset{"
                + "mPresetId='" + presetId
                + "', mTitle='" + title
                + "', mBackgroundAftsId='" + backgroundAftsId
                + "', mVideoAftsId='" + videoAftsId
                + "', mPrompt='" + prompt
                + "', mPrompts=" + prompts
                + ", mCustomPreset=" + customPreset
                + "}";
    }

}
