/*
 * Records a push notification or click as a UEP event, with its channel, url and session. Every
 * Builder field is optional and stays null when unset, and build() copies them into final fields.
 * In the Parcel the base part comes first, then the event and channel types as enum names (null
 * when unset), then url and session. getField returns the two types as the same name strings.
 */
package com.alipay.mobile.uep.event;

import android.os.Parcel;
import android.os.Parcelable;

/** A push message event (notified or clicked) and the channel it came through. */
public final class UEPPushEvent extends UEPEvent {
    public static final Parcelable.Creator<UEPPushEvent> CREATOR = new Parcelable.Creator<UEPPushEvent>() {
        @Override
        public UEPPushEvent createFromParcel(Parcel source) {
            return new UEPPushEvent(source);
        }

        @Override
        public UEPPushEvent[] newArray(int size) {
            return new UEPPushEvent[size];
        }
    };

    public enum PushEventType {
        PushEventTypeNotify, PushEventTypeClick
    }

    public enum PushChannelType {
        PushChannelTypeBuildIn, PushChannelTypeVendor, PushChannelTypeMix
    }

    private final PushEventType eventType;
    private final PushChannelType channelType;
    private final String url;
    private final String session;

    private UEPPushEvent(Builder builder) {
        super(builder);
        eventType = builder.eventType;
        channelType = builder.channelType;
        url = builder.url;
        session = builder.session;
    }

    public UEPPushEvent(Parcel in) {
        super(in);
        // Reads follow the write order: eventType name, channelType name, url, session. A null
        // name gives a null field, while a name with no matching constant makes valueOf throw
        // IllegalArgumentException. Renaming a constant therefore breaks parcels written under the
        // old name.
        String e = in.readString();
        String c = in.readString();
        eventType = e != null ? PushEventType.valueOf(e) : null;
        channelType = c != null ? PushChannelType.valueOf(c) : null;
        url = in.readString();
        session = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(eventType != null ? eventType.name() : null);
        dest.writeString(channelType != null ? channelType.name() : null);
        dest.writeString(url);
        dest.writeString(session);
    }

    @Override
    public String getType() {
        return "push";
    }

    @Override
    public Object getField(String key) {
        switch (key) {
            case "eventType":
                // getField hands out the enum name, so PushEventTypeClick comes back as the string
                // "PushEventTypeClick", and callers compare strings rather than enums.
                return eventType != null ? eventType.name() : null;
            case "channelType":
                return channelType != null ? channelType.name() : null;
            case "url":
                return url;
            case "session":
                return session;
            default:
                return super.getField(key);
        }
    }

    /**
     * Each setter returns this, so calls chain before build().
     */
    public static final class Builder extends UEPEvent.Builder<Builder> {
        private PushEventType eventType;
        private PushChannelType channelType;
        private String url;
        private String session;

        public Builder(long timestamp) {
            super(timestamp);
        }

        public Builder eventType(PushEventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder channelType(PushChannelType channelType) {
            this.channelType = channelType;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        @Override
        public UEPPushEvent build() {
            return new UEPPushEvent(this);
        }
    }
}
