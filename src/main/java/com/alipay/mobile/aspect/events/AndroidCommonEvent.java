/*
 * Wraps an event context holding the event type name, a pipeline flag and an untyped business
 * object, each set once in the constructor and read back through getters; the outer event only
 * carries that context.
 */
package com.alipay.mobile.aspect.events;

/**
 * A named event of the Android side, published on the event centre with its business data.
 */
public class AndroidCommonEvent {
    private final AndroidCommonEventContext context;

    public AndroidCommonEvent(AndroidCommonEventContext context) {
        this.context = context;
    }

    public AndroidCommonEventContext getContext() {
        return context;
    }

    /**
     * bizEventContext is a plain Object, so a reader must know which type goes with the event name
     * before casting it.
     */
    public static class AndroidCommonEventContext {
        private final String eventTypeName;
        private final boolean isPipeLine;
        private final Object bizEventContext;

        public AndroidCommonEventContext(String eventTypeName, boolean isPipeLine, Object bizEventContext) {
            this.eventTypeName = eventTypeName;
            this.isPipeLine = isPipeLine;
            this.bizEventContext = bizEventContext;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }

        public boolean getIsPipeLine() {
            return isPipeLine;
        }

        public Object getBizEventContext() {
            return bizEventContext;
        }
    }
}
