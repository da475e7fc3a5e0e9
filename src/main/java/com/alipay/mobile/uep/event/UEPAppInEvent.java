/*
 * Carries one opening of the app from outside as a UEP event. A Builder collects bundle id,
 * session id, url, open type and NFC token, and build() copies them into the event. emit() also
 * stamps the event with a copy of the current StartUpInfo and passes it to StartUpManager.onAppIn.
 * Events cross processes as Parcels: writeToParcel and the Parcel constructor handle the same
 * fields in the same order after the base part. getField exposes those fields by string key,
 * giving the open type as its name.
 */
package com.alipay.mobile.uep.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.startfeature.StartUpManager;
import com.alipay.mobile.uep.utils.StartUpInfo;

/** The app was opened from outside (scheme, push, desktop shortcut or NFC). */
public final class UEPAppInEvent extends UEPEvent {
    /**
     * Parcel readers use this to rebuild events; it delegates to the Parcel constructor, which
     * must read exactly what writeToParcel wrote.
     */
    public static final Parcelable.Creator<UEPAppInEvent> CREATOR = new Parcelable.Creator<UEPAppInEvent>() {
        @Override
        public UEPAppInEvent createFromParcel(Parcel source) {
            return new UEPAppInEvent(source);
        }

        @Override
        public UEPAppInEvent[] newArray(int size) {
            return new UEPAppInEvent[size];
        }
    };

    public enum AppInType {
        AppInTypeScheme, AppInTypePush, AppInTypeDesktop
    }

    private String bundleId;
    private String sessionId;
    private String url;
    private AppInType appInType;
    private String nfcToken;

    private UEPAppInEvent(Builder builder) {
        super(builder);
        bundleId = builder.bundleId;
        sessionId = builder.sessionId;
        url = builder.url;
        appInType = builder.appInType;
        nfcToken = builder.nfcToken;
    }

    public UEPAppInEvent(Parcel in) {
        super(in);
        bundleId = in.readString();
        sessionId = in.readString();
        url = in.readString();
        // The type travels as its enum name, and a null name stands for no type. Renaming a
        // constant breaks events parceled under the old name, because valueOf throws
        // IllegalArgumentException on a name it does not know.
        String type = in.readString();
        appInType = type != null ? AppInType.valueOf(type) : null;
        nfcToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(bundleId);
        dest.writeString(sessionId);
        dest.writeString(url);
        dest.writeString(appInType != null ? appInType.name() : null);
        dest.writeString(nfcToken);
    }

    @Override
    public String getType() {
        return "appIn";
    }

    @Override
    public Object getField(String key) {
        switch (key) {
            case "bundleId":
                return bundleId;
            case "sessionId":
                return sessionId;
            case "url":
                return url;
            case "appInType":
                // Returns the name rather than the enum, the same string form that is written to
                // the Parcel.
                return appInType != null ? appInType.name() : null;
            case "nfcToken":
                return nfcToken;
            default:
                return super.getField(key);
        }
    }

    /** The NFC tag token when the app was opened by NFC; null otherwise. */
    public String getNfcToken() {
        return nfcToken;
    }

    /** Id of the process start this app-in belongs to (set when the event is emitted). */
    public String getStartupId() {
        // startUpInfo is inherited and is set here only in Builder.emit, so an event that only
        // went through build() gives null.
        return startUpInfo != null ? startUpInfo.getStartupId() : null;
    }

    public static final class Builder extends UEPEvent.Builder<Builder> {
        private String bundleId;
        private String sessionId;
        private String url;
        private AppInType appInType;
        private String nfcToken;

        public Builder(long timestamp) {
            super(timestamp);
        }

        public Builder bundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder type(AppInType type) {
            this.appInType = type;
            return this;
        }

        public Builder nfcToken(String nfcToken) {
            this.nfcToken = nfcToken;
            return this;
        }

        /** Also hands the event to the start feature's listener (StartUpManager). */
        @Override
        public void emit() {
            super.emit();
            // After super.emit(), emit builds its own instance. The clone copies the shared
            // StartUpInfo, so this event keeps the startupId of the current process start.
            UEPAppInEvent event = build();
            event.startUpInfo = StartUpInfo.getInstance().clone();
            StartUpManager.getInstance().onAppIn(event);
        }

        @Override
        public UEPAppInEvent build() {
            return new UEPAppInEvent(this);
        }
    }
}
