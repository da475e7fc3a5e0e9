/*
 * Wraps an AntEvent from the logging API so callers build and send events through this type.
 * Builder forwards each setter to an AntEvent.Builder and returns itself for chaining, and build()
 * creates the event and wraps it through the two-argument constructor. send() hands off to the
 * wrapped event. Every method first checks the static changeQuickRedirect, and when it is set and
 * the proxy result reports isSupported, that result replaces the method body.
 */
package com.alipay.common.antmediacodec.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public class AntEventAdapter{
	/**
	 * Patch hook shared by all instances; while it is null, every method runs its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wrapped event, assigned during construction and read by send().
     */
    private AntEvent event;

    /**
     * Shared constructor body: the event goes to the proxy under key "0", and when a
     * ConstructorCode comes back, afterSuper(this) runs and the field is left unassigned here.
     */
    private void initWithEvent(AntEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{event});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.event = event;
    }

    /**
     * Both arguments go to the proxy under key "1"; on either path the event then reaches
     * initWithEvent, which may itself be redirected.
     */
    private void initWithEventAndIa(AntEvent event, AntEventAdapter_IA ia) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch may replace the arguments in place, so read them back from the array
            Object[] args = {event, ia};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", args);
            if (code != null) {
                // Reads args[0] rather than the parameter, so a replaced event is the one that
                // gets stored before afterSuper runs.
                this.initWithEvent((AntEvent) args[0]);
                code.afterSuper(this);
                return;
            }
        }

        this.initWithEvent(event);
    }

    public AntEventAdapter(AntEvent event) {
        this.initWithEvent(event);
    }

    /**
     * Overload reached from Builder.build(), which passes null for ia.
     */
    public AntEventAdapter(AntEvent event, AntEventAdapter_IA ia) {
        this.initWithEventAndIa(event, ia);
    }

    /**
     * Forwards to the wrapped event; a supported patch under key "2" skips the send entirely.
     */
    public void send() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return ;
            }
        }

        this.event.send();
    }

    @MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
    public static class Builder {
    	public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created in the constructor and dereferenced by every setter and by build(); on the
         * patched constructor path it is not assigned here.
         */
        private AntEvent.Builder antEventBuild;

        public Builder() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }

            this.antEventBuild = new AntEvent.Builder();
        }

        public AntEventAdapter build() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", AntEventAdapter.class);
                if (result.isSupported) {
                    return (AntEventAdapter) result.result;
                }
            }

            // Builds the event from the accumulated settings and wraps it with a null ia.
            return new AntEventAdapter(this.antEventBuild.build(), (AntEventAdapter_IA) null);
        }

        public Builder setEventID(String eventId) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(eventId, this, redirect, "4", String.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }

            this.antEventBuild.setEventID(eventId);
            return this;
        }

        public Builder addExtParam(String key, String value) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Unlike the single-argument setters, the values, their types and the return type
                // all travel in one array.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value, String.class, String.class, Builder.class}, this, redirect, "1");
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }

            // A null value becomes the empty string before forwarding, e.g. addExtParam("k", null)
            // stores k with ""; a null key is passed on unchanged.
            if (value == null) {
                value = "";
            }

            this.antEventBuild.addExtParam(key, value);
            return this;
        }

        public Builder setLoggerLevel(int level) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // The int is boxed so it fits the proxy's Object argument.
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(level), this, redirect, "5", int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }

            this.antEventBuild.setLoggerLevel(level);
            return this;
        }

        public Builder setBizType(String bizType) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(bizType, this, redirect, "3", String.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }

            this.antEventBuild.setBizType(bizType);
            return this;
        }
    }
}
