package com.dalvebex.cube.cubecore.api;

/** A page instance of the falcon engine, as bound to an ICKFalconView. */
public interface ICKFalconInstance {
    String getId();

    /** An event fired on a node of an instance (click and the like). */
    class CKFalconEvent {
        public String elementRef;
        public String clickedText;
        private final String eventName;
        private final CKNode node;
        private final ICKFalconInstance instance;

        public CKFalconEvent(String eventName, CKNode node, ICKFalconInstance instance) {
            this.eventName = eventName;
            this.node = node;
            this.instance = instance;
        }

        public String getEventName() {
            return eventName;
        }

        public CKNode getNode() {
            return node;
        }

        public ICKFalconInstance getInstance() {
            return instance;
        }
    }
}
