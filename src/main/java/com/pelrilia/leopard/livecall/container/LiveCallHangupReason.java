package com.pelrilia.leopard.livecall.container;

/**
 * 挂断原因; value is what release(..., from) receives and what the leave-room event reports as endReason.
 */
public enum LiveCallHangupReason {
    HANGUP("hangup"),
    ERROR("error"),
    SILENCE("silence"),
    ENTERBACKGROUND("enterBackground"),
    THEME_SWITCH("themeSwitch"),
    SWITCH_SCENE("switchScene"),
    CREATE_ROLE("createRole"),
    SWITCH_HISTORY("switchHistory"),
    NEW_CALL("newCall"),
    OTHER("other");

    private final String value;

    LiveCallHangupReason(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
