/*
 * Carries a game room record as a Wire protobuf message: room, instance and channel ids, a join
 * URL and an expiry time, each bound to a tag by its ProtoField annotation. Each public
 * constructor and method first consults the static $PatchRedirect hook and returns the hook's
 * result when PatchProxy reports the call supported. Otherwise fillTagValue sets one field by tag,
 * the copy constructor copies all five fields, and equals and hashCode use all five, with the hash
 * cached after its first nonzero result.
 */
package com.alipay.cognicore.biz.service.rpc.creative.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * game room struct
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class GameRoomInfoVOPB extends Message {

    public static final String DEFAULT_CHANNELID = "";
    public static final String DEFAULT_INSTANCEID = "";
    public static final String DEFAULT_JOINURL = "";
    public static final String DEFAULT_ROOMID = "";
    /**
     * Autoboxed to a Long zero. Like the string defaults, it is never assigned to the field, so an
     * unset expireTime stays null.
     */
    public static final Long DEFAULT_EXPIRETIME = 0L;

    public static final int TAG_CHANNELID = 3;
    public static final int TAG_EXPIRETIME = 5;
    public static final int TAG_INSTANCEID = 2;
    public static final int TAG_JOINURL = 4;
    public static final int TAG_ROOMID = 1;

    /**
     * While this static hook is null, every constructor and method runs its own body.
     */
    public static ChangeQuickRedirect $PatchRedirect;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String channelId;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public Long expireTime;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String instanceId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String joinUrl;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String roomId;

    public GameRoomInfoVOPB() {
        // proxyCreate must run as an argument to this(...), since no statement may come before a
        // delegated constructor call.
        this(proxyCreate());
    }

    private GameRoomInfoVOPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    // Asks the patch hook before the superclass constructor runs
    private static ConstructorCode proxyCreate() {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "1");
        }
        return null;
    }

    public GameRoomInfoVOPB(GameRoomInfoVOPB gameRoomInfoVOPB) {
        this(gameRoomInfoVOPB, proxyCopy(gameRoomInfoVOPB));
    }

    private GameRoomInfoVOPB(GameRoomInfoVOPB gameRoomInfoVOPB, Object[] patched) {
        super();
        // patched[1] holds the hook's ConstructorCode, or null when there is no hook or it
        // returned none.
        ConstructorCode code = (ConstructorCode) patched[1];
        if (code != null) {
            code.afterSuper(this);
            // Returning here skips the copy, leaving the new object's state to the hook's code.
            return;
        }
        // Copying from null gives an instance with all five fields null.
        if (gameRoomInfoVOPB == null) {
            return;
        }
        // Assignments copy references; the five fields are String or Long.
        this.roomId = gameRoomInfoVOPB.roomId;
        this.instanceId = gameRoomInfoVOPB.instanceId;
        this.channelId = gameRoomInfoVOPB.channelId;
        this.joinUrl = gameRoomInfoVOPB.joinUrl;
        this.expireTime = gameRoomInfoVOPB.expireTime;
    }

    // Asks the patch hook before the superclass constructor runs; returns the argument for super and the hook's code
    private static Object[] proxyCopy(GameRoomInfoVOPB gameRoomInfoVOPB) {
        // The array lets the hook swap the argument; os[0] is read back only when the hook
        // returned code.
        Object[] os = {gameRoomInfoVOPB};
        ConstructorCode code = null;
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null) {
            code = PatchProxy.proxy(redirect, "2", os);
        }
        return new Object[]{code != null ? os[0] : gameRoomInfoVOPB, code};
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null) {
            // Passes the argument, the receiver, the hook id and the parameter and return types;
            // the boxed Boolean is used only when isSupported is true.
            PatchProxyResult patchResult = PatchProxy.proxy(obj, this, redirect, "3", Object.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        if (obj == this) {
            return true;
        }
        // This also covers a null argument, since instanceof is false for null.
        if (!(obj instanceof GameRoomInfoVOPB)) {
            return false;
        }
        GameRoomInfoVOPB gameRoomInfoVOPB = (GameRoomInfoVOPB) obj;
        // Stops at the first differing field, checking them in the same roomId-to-expireTime order
        // that hashCode uses.
        if (!equals(this.roomId, (Object) gameRoomInfoVOPB.roomId) || !equals(this.instanceId, (Object) gameRoomInfoVOPB.instanceId) || !equals(this.channelId, (Object) gameRoomInfoVOPB.channelId) || !equals(this.joinUrl, (Object) gameRoomInfoVOPB.joinUrl) || !equals(this.expireTime, (Object) gameRoomInfoVOPB.expireTime)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the hook's argument array with tag and value in slots 0 and 1, their types in slots 2
     * and 3, and the return type in slot 4.
     */
    public GameRoomInfoVOPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = i;
            os[2] = int.class;
            os[1] = obj;
            os[3] = Object.class;
            os[4] = GameRoomInfoVOPB.class;
            PatchProxyResult patchResult = PatchProxy.proxy(os, this, redirect, "4");
            if (patchResult.isSupported) {
                return (GameRoomInfoVOPB) patchResult.result;
            }
        }
        // The nested branches pick the field for tags 1 to 5, and any other tag returns this
        // unchanged. For example, fillTagValue(5, 60L) sets expireTime to 60, while
        // fillTagValue(3, 1L) throws ClassCastException when casting Long to String.
        if (i == 1) {
            this.roomId = (String) obj;
            return this;
        } else if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    this.joinUrl = (String) obj;
                    return this;
                } else if (i != 5) {
                    return this;
                } else {
                    this.expireTime = (Long) obj;
                    return this;
                }
            } else {
                this.channelId = (String) obj;
                return this;
            }
        } else {
            this.instanceId = (String) obj;
            return this;
        }
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "5", int.class);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
        }
        int i = this.hashCode;
        // Zero means not yet computed, so with every field null the result is 0 and is recomputed
        // on every call.
        if (i != 0) {
            return i;
        }
        // Null fields count as 0. With only roomId set, hash h, hashCode2 is 37*37*h = 1369h, and
        // the next two multiplies make the final result 1874161h.
        int hashCode2 = ((((this.roomId != null ? this.roomId.hashCode() : 0) * 37) + (this.instanceId != null ? this.instanceId.hashCode() : 0)) * 37) + (this.channelId != null ? this.channelId.hashCode() : 0);
        int hashCode3 = ((hashCode2 * 37) + (this.joinUrl != null ? this.joinUrl.hashCode() : 0)) * 37;
        Long l = this.expireTime;
        // Added last, so the expireTime hash enters the result without being multiplied by 37.
        int hashCode4 = hashCode3 + (l != null ? l.hashCode() : 0);
        // Cached in the field inherited from Message for later calls.
        this.hashCode = hashCode4;
        return hashCode4;
    }
}
