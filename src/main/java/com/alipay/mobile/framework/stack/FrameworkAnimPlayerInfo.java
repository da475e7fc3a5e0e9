package com.alipay.mobile.framework.stack;

import android.graphics.Point;

import java.util.HashMap;
import java.util.Map;

/** What an app-open animation player is handed: the point the animation starts from and extra values of the player. */
public class FrameworkAnimPlayerInfo {
    private final Point point = new Point();
    private final Map<String, Object> extInfo = new HashMap<>();

    public Point getPoint() {
        return point;
    }

    public void setExtInfo(String key, Object value) {
        extInfo.put(key, value);
    }
}
