/*
 * Records a blocked route as a UEP event that holds only its url. The Builder sets the url, the
 * Parcel form appends the url after the base part, and getField answers the key url.
 */
package com.alipay.mobile.uep.event;

import android.os.Parcel;
import android.os.Parcelable;

/** A route (scheme url) was blocked before it opened. */
public final class UEPRouteBlockEvent extends UEPEvent {
    public static final Parcelable.Creator<UEPRouteBlockEvent> CREATOR = new Parcelable.Creator<UEPRouteBlockEvent>() {
        @Override
        public UEPRouteBlockEvent createFromParcel(Parcel source) {
            return new UEPRouteBlockEvent(source);
        }

        @Override
        public UEPRouteBlockEvent[] newArray(int size) {
            return new UEPRouteBlockEvent[size];
        }
    };

    private final String url;

    private UEPRouteBlockEvent(Builder builder) {
        super(builder);
        url = builder.url;
    }

    public UEPRouteBlockEvent(Parcel in) {
        super(in);
        // Reads exactly the one string that writeToParcel appends after the base fields.
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }

    @Override
    public String getType() {
        return "routeBlock";
    }

    @Override
    public Object getField(String key) {
        // Putting the literal first means a null key does not throw here; it goes on to the base
        // getField.
        return "url".equals(key) ? url : super.getField(key);
    }

    public static final class Builder extends UEPEvent.Builder<Builder> {
        private String url;

        public Builder(long timestamp) {
            super(timestamp);
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public UEPRouteBlockEvent build() {
            return new UEPRouteBlockEvent(this);
        }
    }
}
