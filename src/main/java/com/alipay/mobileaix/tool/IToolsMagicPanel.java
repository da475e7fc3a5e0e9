package com.alipay.mobileaix.tool;

import com.alibaba.fastjson.JSONObject;

/** Shows or hides the panel a running tool asks for. */
public interface IToolsMagicPanel {
    void showToolsMagicPanel(long panelId, String itemId, JSONObject panel);

    void dissMissToolsMagicPanel(long panelId, String itemId);
}
