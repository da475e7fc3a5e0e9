/*
 * Records a media play as a UEP event with entity id, target and play speed. The Builder fills
 * these, defaulting the speed to 1.0f, and build() copies them into final fields. writeToParcel
 * and the Parcel constructor put the base part first, then entityId, target and playSpeed in that
 * order. getField serves the same three keys before falling back to the base event.
 */
package com.alipay.mobile.uep.event;

import android.os.Parcel;
import android.os.Parcelable;

/** A media play event: which entity played on which target page, at what play speed. */
public final class UEPPlayEvent extends UEPEvent {
    public static final Parcelable.Creator<UEPPlayEvent> CREATOR = new Parcelable.Creator<UEPPlayEvent>() {
        @Override
        public UEPPlayEvent createFromParcel(Parcel source) {
            return new UEPPlayEvent(source);
        }

        @Override
        public UEPPlayEvent[] newArray(int size) {
            return new UEPPlayEvent[size];
        }
    };

    private final String entityId;
    private final String target;
    private final float playSpeed;

    private UEPPlayEvent(Builder builder) {
        super(builder);
        entityId = builder.entityId;
        target = builder.target;
        playSpeed = builder.playSpeed;
    }

    public UEPPlayEvent(Parcel in) {
        super(in);
        entityId = in.readString();
        target = in.readString();
        // readFloat must come after the two readString calls, mirroring the write order; swapping
        // them would misread the Parcel.
        playSpeed = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(entityId);
        dest.writeString(target);
        dest.writeFloat(playSpeed);
    }

    @Override
    public String getType() {
        return "play";
    }

    @Override
    public Object getField(String key) {
        switch (key) {
            case "entityId":
                return entityId;
            case "target":
                return target;
            case "playSpeed":
                // The float is autoboxed, so callers of getField get a Float object; for example,
                // 1.5f comes back as Float 1.5.
                return playSpeed;
            default:
                return super.getField(key);
        }
    }

    public String getEntityId() {
        return entityId;
    }

    public String getTarget() {
        return target;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public static final class Builder extends UEPEvent.Builder<Builder> {
        private String entityId;
        private String target;
        /**
         * An unset speed means normal playback at 1.0f. Zero or negative values are stored as
         * given, with no check.
         */
        private float playSpeed = 1.0f;

        public Builder(long timestamp) {
            super(timestamp);
        }

        public Builder entityId(String entityId) {
            this.entityId = entityId;
            return this;
        }

        public Builder target(String target) {
            this.target = target;
            return this;
        }

        public Builder playSpeed(float playSpeed) {
            this.playSpeed = playSpeed;
            return this;
        }

        @Override
        public UEPPlayEvent build() {
            return new UEPPlayEvent(this);
        }
    }
}
