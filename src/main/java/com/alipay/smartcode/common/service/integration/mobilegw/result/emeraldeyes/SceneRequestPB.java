/*
 * Holds an eight-field request message whose fields are bound to wire tag numbers 1 to 8 through
 * @ProtoField and the TAG_ constants, for Wire's Message encoding. Fields are filled either by the
 * copy constructor or one tag at a time through fillTagValue, and equals and hashCode cover all
 * eight in tag order. The static patchRedirect is shared by all instances: when it is set, equals,
 * fillTagValue and hashCode each offer the call to PatchProxy.proxy first and return its result if
 * it reports isSupported.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GeoModelPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(BundleName = "mobileapi-smartcode", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-smartcode")
public final class SceneRequestPB extends Message {
    /**
     * Empty-string defaults for the string fields; the fields themselves start as null.
     */
    public static final String DEFAULT_IMAGEID = "";
    public static final String DEFAULT_MODE = "";
    public static final String DEFAULT_RECOGNIZESCENE = "";
    public static final String DEFAULT_VERSION = "";
    public static final int TAG_COLLECTID = 7;
    public static final int TAG_EXTINFO = 5;
    public static final int TAG_GEOMODEL = 4;
    public static final int TAG_IMAGEID = 8;
    public static final int TAG_MODE = 2;
    public static final int TAG_RECOGNIZEIMAGEFLOW = 3;
    public static final int TAG_RECOGNIZESCENE = 1;
    public static final int TAG_VERSION = 6;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Defaults for the bytes and int64 fields: an empty okio ByteString and 0L.
     */
    public static final ByteString DEFAULT_RECOGNIZEIMAGEFLOW = ByteString.EMPTY;
    public static final Long DEFAULT_COLLECTID = 0L;

    @ProtoField(tag = TAG_COLLECTID, type = Message.Datatype.INT64)
    public Long collectId;
    @ProtoField(tag = TAG_EXTINFO)
    public MapStringString extInfo;
    @ProtoField(tag = TAG_GEOMODEL)
    public GeoModelPB geoModel;
    @ProtoField(tag = TAG_IMAGEID, type = Message.Datatype.STRING)
    public String imageId;
    @ProtoField(tag = TAG_MODE, type = Message.Datatype.STRING)
    public String mode;
    /**
     * The bytes field is an okio ByteString, which is immutable.
     */
    @ProtoField(tag = TAG_RECOGNIZEIMAGEFLOW, type = Message.Datatype.BYTES)
    public ByteString recognizeImageFlow;
    @ProtoField(tag = TAG_RECOGNIZESCENE, type = Message.Datatype.STRING)
    public String recognizeScene;
    @ProtoField(tag = TAG_VERSION, type = Message.Datatype.STRING)
    public String version;

    /**
     * All fields start as null.
     */
    public SceneRequestPB() {
    }

    /**
     * Copies all eight fields by reference; a null source leaves the new message empty. Because
     * ByteString is immutable, neither message can alter the other's bytes through
     * recognizeImageFlow, but geoModel and extInfo are the same objects in both.
     */
    public SceneRequestPB(SceneRequestPB sceneRequestPB) {
        super();
        if (sceneRequestPB == null) {
            return;
        }
        this.recognizeScene = sceneRequestPB.recognizeScene;
        this.mode = sceneRequestPB.mode;
        this.recognizeImageFlow = sceneRequestPB.recognizeImageFlow;
        this.geoModel = sceneRequestPB.geoModel;
        this.extInfo = sceneRequestPB.extInfo;
        this.version = sceneRequestPB.version;
        this.collectId = sceneRequestPB.collectId;
        this.imageId = sceneRequestPB.imageId;
    }

    /**
     * Equal only to another SceneRequestPB whose eight fields match one by one; null or another
     * type gives false.
     */
    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof SceneRequestPB) {
            SceneRequestPB sceneRequestPB = (SceneRequestPB) obj;
            // Compared in tag order, stopping at the first field that differs.
            if (equals(this.recognizeScene, sceneRequestPB.recognizeScene) && equals(this.mode, sceneRequestPB.mode) && equals(this.recognizeImageFlow, sceneRequestPB.recognizeImageFlow) && equals(this.geoModel, sceneRequestPB.geoModel) && equals(this.extInfo, sceneRequestPB.extInfo) && equals(this.version, sceneRequestPB.version) && equals(this.collectId, sceneRequestPB.collectId) && equals(this.imageId, sceneRequestPB.imageId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Sets the field for tag number i and returns this; a value of the wrong type for its tag
     * throws ClassCastException.
     */
    public SceneRequestPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, obj, Integer.TYPE, Object.class, SceneRequestPB.class}, this, changeQuickRedirect, "4");
            if (proxy.isSupported) {
                return (SceneRequestPB) proxy.result;
            }
        }
        switch (i) {
            case TAG_RECOGNIZESCENE:
                this.recognizeScene = (String) obj;
                return this;
            case TAG_MODE:
                this.mode = (String) obj;
                return this;
            case TAG_RECOGNIZEIMAGEFLOW:
                this.recognizeImageFlow = (ByteString) obj;
                return this;
            case TAG_GEOMODEL:
                this.geoModel = (GeoModelPB) obj;
                return this;
            case TAG_EXTINFO:
                this.extInfo = (MapStringString) obj;
                return this;
            case TAG_VERSION:
                this.version = (String) obj;
                return this;
            case TAG_COLLECTID:
                this.collectId = (Long) obj;
                return this;
            case TAG_IMAGEID:
                this.imageId = (String) obj;
                return this;
            // Tags outside 1 to 8 are ignored.
            default:
                return this;
        }
    }

    /**
     * Combines the eight field hashes by multiplying by 37 and adding, in tag order.
     */
    @Override // com.squareup.wire.Message
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // When every field is null, the result is 0, which counts as not cached, so that case is
        // recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String recognizeScene = this.recognizeScene;
        int hashCode = ((recognizeScene != null ? recognizeScene.hashCode() : 0) * 37) + 0;
        String mode = this.mode;
        int hashCode2 = (hashCode + (mode != null ? mode.hashCode() : 0)) * 37;
        ByteString recognizeImageFlow = this.recognizeImageFlow;
        int hashCode3 = (hashCode2 + (recognizeImageFlow != null ? recognizeImageFlow.hashCode() : 0)) * 37;
        GeoModelPB geoModel = this.geoModel;
        int hashCode4 = (hashCode3 + (geoModel != null ? geoModel.hashCode() : 0)) * 37;
        MapStringString extInfo = this.extInfo;
        int hashCode5 = (hashCode4 + (extInfo != null ? extInfo.hashCode() : 0)) * 37;
        String version = this.version;
        int hashCode6 = (hashCode5 + (version != null ? version.hashCode() : 0)) * 37;
        Long collectId = this.collectId;
        // Long.hashCode folds the high and low halves together; with only collectId = 5 set, this
        // step gives (0 + 5) * 37 = 185, which is also the final result.
        int hashCode7 = (hashCode6 + (collectId != null ? collectId.hashCode() : 0)) * 37;
        String imageId = this.imageId;
        // The last field is added without a multiply, so a message with only imageId = "a" hashes
        // to "a".hashCode(), which is 97.
        int hashCode8 = hashCode7 + (imageId != null ? imageId.hashCode() : 0);
        this.hashCode = hashCode8;
        return hashCode8;
    }
}
