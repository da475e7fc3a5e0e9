/*
 * Carries one recognised lens entity in Wire protobuf form: names and descriptions, two intent
 * lists, filters, text lines, languages and three optional outlines, plus a copy constructor. Tags
 * 1 to 17 follow the alphabetical order of the field names.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;
import okio.ByteString;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class EntityPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<IntentPB> activityIntentList;

    /**
     * Raw image bytes. okio ByteString is immutable, so the copy constructor can share it.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public ByteString beautyImage;

    @ProtoField(tag = 3)
    public MapStringString contextData;

    /**
     * Three separate outlines share the PathPB type: counterPath, path and textPath. Each is null
     * when absent.
     */
    @ProtoField(tag = 4)
    public PathPB counterPath;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String displayEntityName;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String entityDesc;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String entityId;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String entityName;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String entityType;

    @ProtoField(tag = 10, label = Message.Label.REPEATED)
    public List<FilterPB> filterList;

    /**
     * Two lists with the same element type, activityIntentList (tag 1) and intents (tag 11), stay
     * separate on the wire.
     */
    @ProtoField(tag = 11, label = Message.Label.REPEATED)
    public List<IntentPB> intents;

    @ProtoField(tag = 12, label = Message.Label.REPEATED)
    public List<LinePB> lines;

    @ProtoField(tag = 13)
    public PathPB path;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String shortDesc;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String sourceLang;

    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String targetLang;

    @ProtoField(tag = 17)
    public PathPB textPath;

    public EntityPB() {
    }

    /** Copy of another message (lists copied, elements shared); a null source leaves every field null. */
    public EntityPB(EntityPB other) {
        if (other == null) {
            return;
        }
        // Only the four repeated fields get new lists. contextData, the three PathPB fields and
        // beautyImage are shared by reference, so changing a shared PathPB through the copy also
        // changes the source. Any field added to the class must also be copied here, or copies
        // drop it.
        this.activityIntentList = Message.copyOf(other.activityIntentList);
        this.beautyImage = other.beautyImage;
        this.contextData = other.contextData;
        this.counterPath = other.counterPath;
        this.displayEntityName = other.displayEntityName;
        this.entityDesc = other.entityDesc;
        this.entityId = other.entityId;
        this.entityName = other.entityName;
        this.entityType = other.entityType;
        this.filterList = Message.copyOf(other.filterList);
        this.intents = Message.copyOf(other.intents);
        this.lines = Message.copyOf(other.lines);
        this.path = other.path;
        this.shortDesc = other.shortDesc;
        this.sourceLang = other.sourceLang;
        this.targetLang = other.targetLang;
        this.textPath = other.textPath;
    }
}
