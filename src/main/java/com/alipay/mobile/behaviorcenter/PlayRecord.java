/*
 * Collects the state of one playback session seeded from a UEPPlayEvent, and logs speed changes as
 * a list of Entity entries. The constructor copies the event's entity id and target and sets flag
 * defaults; recordSpeedChange then appends one Entity for each event whose speed is not exactly
 * 1.0. Each Entity is written by fastjson under the names speed, status and time, and the other
 * public fields are left for callers to fill.
 */
package com.alipay.mobile.behaviorcenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.event.UEPPlayEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-uep")
public class PlayRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean closed;
    public String pageId;
    public String pageSpm;
    public long elapsed;
    public float speed;
    public String bizType;
    public String scene;
    public String source;
    public String contentType;
    public Map<String, String> extras;
    public String title;
    public String url;
    public String sessionId;
    public String traceId;
    public String playMode;
    public String errorCode;
    public long startTime;
    public long endTime;
    public long duration;
    public long pauseTime;
    public boolean started;
    public boolean normalMode;
    public boolean dragged;
    public boolean errored;
    public long lastTime;
    public List<Entity> entities;
    public String entityId;
    public String label;
    public String target;

    public PlayRecord(UEPPlayEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{event});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These defaults apply only on the normal path: if the redirect returns a ConstructorCode
        // the constructor exits early, so normalMode stays false, entities stays null and entityId
        // and target are not copied.
        this.elapsed = 0L;
        this.speed = 0.0f;
        this.started = false;
        this.normalMode = true;
        this.dragged = false;
        this.errored = false;
        // Starting with an empty list lets recordSpeedChange append without a null check.
        this.entities = new ArrayList<>();
        this.entityId = event.getEntityId();
        this.target = event.getTarget();
    }

    public void recordSpeedChange(UEPPlayEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs when no redirect is set or the proxy reports the call unsupported;
        // otherwise the proxy has handled it and nothing is appended.
        if (redirect == null || !PatchProxy.proxy(event, this, redirect, "1", UEPPlayEvent.class, void.class).isSupported) {
            // only non-default playback speeds are recorded
            if (event.getPlaySpeed() != 1.0f) {
                // The test is an exact float compare: speed 1.5 at timestamp 1000 adds {time 1000,
                // speed 1.5, status end}, while 1.0 adds nothing, and repeated events at the same
                // speed each add their own entry.
                Entity entity = new Entity();
                entity.time = event.getTimestamp();
                entity.speed = event.getPlaySpeed();
                entity.status = "end";
                this.entities.add(entity);
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-uep")
    public class Entity {
        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "speed")
        public float speed;
        @JSONField(name = "status")
        public String status;
        @JSONField(name = "time")
        public long time;

        public Entity() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{PlayRecord.this});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
