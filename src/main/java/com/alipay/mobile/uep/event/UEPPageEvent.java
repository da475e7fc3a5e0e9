/*
 * Describes a page as a UEP event carrying app id, page type, page name, sub-page name and state.
 * The Builder defaults the type to PageTypeNative and the state to PageStateNone. It has setters
 * only for app id, page name and state, so subPageName stays null for built events. In the Parcel
 * the base part comes first, then these fields in a fixed order, with the enums stored as
 * ordinals.
 */
package com.alipay.mobile.uep.event;

import android.os.Parcel;
import android.os.Parcelable;

/** A page appeared or disappeared: the app it belongs to, its kind, name and sub-page. */
public final class UEPPageEvent extends UEPEvent {
    public enum PageType {
        PageTypeNative
    }

    public enum PageState {
        PageStateNone, PageStateAppear
    }

    public static final Parcelable.Creator<UEPPageEvent> CREATOR = new Parcelable.Creator<UEPPageEvent>() {
        @Override
        public UEPPageEvent createFromParcel(Parcel source) {
            return new UEPPageEvent(source);
        }

        @Override
        public UEPPageEvent[] newArray(int size) {
            return new UEPPageEvent[size];
        }
    };

    private final String appId;
    private final PageType pageType;
    private final String pageName;
    private final String subPageName;
    private final PageState pageState;

    private UEPPageEvent(Builder builder) {
        super(builder);
        appId = builder.appId;
        pageType = builder.pageType;
        pageName = builder.pageName;
        subPageName = builder.subPageName;
        pageState = builder.pageState;
    }

    public UEPPageEvent(Parcel in) {
        super(in);
        appId = in.readString();
        // Enums are read as ordinals, so PageType and PageState must keep the same constant order
        // on the writing and reading sides. For example, PageStateAppear is written as 1 and read
        // back through values()[1]; a constant added in front would shift every stored value.
        pageType = PageType.values()[in.readInt()];
        pageName = in.readString();
        subPageName = in.readString();
        pageState = PageState.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(appId);
        dest.writeInt(pageType.ordinal());
        dest.writeString(pageName);
        dest.writeString(subPageName);
        dest.writeInt(pageState.ordinal());
    }

    @Override
    public String getType() {
        return "page";
    }

    public String getAppId() {
        return appId;
    }

    public PageType getPageType() {
        return pageType;
    }

    public String getPageName() {
        return pageName;
    }

    public String getSubPageName() {
        return subPageName;
    }

    public PageState getPageState() {
        return pageState;
    }

    public static final class Builder extends UEPEvent.Builder<Builder> {
        private String appId;
        /**
         * These defaults keep both enum fields set when a caller leaves them out, and the ordinal
         * writes in writeToParcel rely on that.
         */
        private PageType pageType = PageType.PageTypeNative;
        private String pageName;
        private String subPageName;
        private PageState pageState = PageState.PageStateNone;

        public Builder(long timestamp) {
            super(timestamp);
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder pageState(PageState pageState) {
            this.pageState = pageState;
            return this;
        }

        @Override
        public UEPPageEvent build() {
            return new UEPPageEvent(this);
        }
    }
}
