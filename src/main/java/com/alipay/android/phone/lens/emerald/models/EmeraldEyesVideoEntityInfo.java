/*
 * Holds one detected entity's ids, its geometry and a scene result built from the one passed in.
 * It is created either from two coordinate arrays or from a bounding rectangle. Each constructor
 * and method first offers the call to the static patch redirect; if that supplies its own code or
 * result, it is used in place of the body below. getFunFactItems walks the scene result's intents
 * and wraps those whose id equals entityId. setMostCentral logs and stores one flag. All fields
 * are public and mutable, so callers read and update them directly.
 */
package com.alipay.android.phone.lens.emerald.models;

import android.graphics.RectF;
import android.text.TextUtils;

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entity info for one certain entity
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoEntityInfo {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean hasAllData, hasTitle, isOcr;
    public int appearCount;
    public String liveId, sessionId, frameId;
    public float[] centerPoint;
    /**
     * While this stays null, every constructor and method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AtomicInteger counter;
    public RectF bounds;
    public String entityId;
    public boolean focused;
    public String intentId;
    public String intentType;
    public String objectId;
    public String spaceCode;
    public boolean visible;
    public SceneResultPB sceneResult;

    /**
     * Written through setMostCentral, which also logs the change.
     */
    public boolean mostCentral;
    public float[] coordsFirst;
    public float[] coordsSecond;
    /**
     * True after the point-array constructor and false after the rectangle constructor, so readers
     * can tell whether coordsFirst and coordsSecond hold data or are empty.
     */
    public boolean hasPoints;
    /**
     * Set from the point-array constructor; the rectangle constructor always sets 0.
     */
    public int index;

    public EmeraldEyesVideoEntityInfo(String entityId, String spaceCode, String objectId, String intentType, String intentId,
                                      float[] coordsFirst, float[] coordsSecond, SceneResultPB sceneResult, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{entityId, spaceCode, objectId, intentType, intentId, coordsFirst, coordsSecond, sceneResult, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.entityId = entityId;
        this.spaceCode = spaceCode;
        this.objectId = objectId;
        this.intentType = intentType;
        this.intentId = intentId;
        // Point-based entities start with an all-zero rectangle, so bounds is never null after
        // this constructor.
        bounds = new RectF(0, 0, 0, 0);
        // Both arrays are copied into new arrays of the same length, so later writes to the
        // caller's arrays do not reach this object; a null array fails on its length.
        this.coordsFirst = new float[coordsFirst.length];
        System.arraycopy(coordsFirst, 0, this.coordsFirst, 0, coordsFirst.length);
        this.coordsSecond = new float[coordsSecond.length];
        System.arraycopy(coordsSecond, 0, this.coordsSecond, 0, coordsSecond.length);
        // A null scene result stays null; otherwise a new SceneResultPB is built from the argument
        // rather than keeping the caller's reference.
        this.sceneResult = sceneResult == null ? null : new SceneResultPB(sceneResult);
        hasPoints = true;
        this.index = index;
    }

    public EmeraldEyesVideoEntityInfo(String entityId, String spaceCode, String objectId, String intentType, String intentId,
                                      RectF bounds, SceneResultPB sceneResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{entityId, spaceCode, objectId, intentType, intentId, bounds, sceneResult});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.entityId = entityId;
        this.spaceCode = spaceCode;
        this.objectId = objectId;
        this.intentType = intentType;
        this.intentId = intentId;
        // Stored as a new RectF, so later changes to the caller's rectangle do not move this
        // entity.
        this.bounds = new RectF(bounds);
        // Empty arrays, not null, so code reading the coordinates does not need a null check.
        coordsFirst = new float[0];
        coordsSecond = new float[0];
        this.sceneResult = sceneResult == null ? null : new SceneResultPB(sceneResult);
        hasPoints = false;
        index = 0;
    }

    /**
     * Returns a new list on each call; it is empty when sceneResult, its entity or the intent list
     * is null. TextUtils.equals matches on content and treats two nulls as equal. For example,
     * intents with ids "a", "b", "a" and entityId "a" give two items, each wrapping the whole
     * entity, an empty string, 0 and that intent.
     */
    public final ArrayList getFunFactItems() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result replaces the computed list entirely.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", ArrayList.class);
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
        }
        ArrayList<EmeraldEyesFunFactItem> items = new ArrayList<EmeraldEyesFunFactItem>();

        if (sceneResult != null) {
            EntityPB entity = sceneResult.entity;
            if (entity != null) {
                List<IntentPB> intents = entity.intents;
                if (intents != null) {
                    for (IntentPB intent : intents) {
                        if (TextUtils.equals(intent.mId, entityId)) {
                            items.add(new EmeraldEyesFunFactItem(sceneResult.entity, "", 0, intent));
                        }
                    }
                }
            }

        }

        return items;
    }

    public final void setMostCentral(boolean mostCentral) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(mostCentral), this, redirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        // The entity id is logged with the flag so changes in central-entity selection can be
        // traced per entity.
        LogCatLog.d("EmeraldEyesVideoEntityInfo", "setMostCentral, mId=" + entityId + ", mostCentral=" + mostCentral);
        this.mostCentral = mostCentral;
    }
}
