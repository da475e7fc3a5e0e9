// Stand-in for FusionRT real-time SDK constants (outside code, not served): the values callers name.
package com.alipay.android.phone.fusionrt.bean;

public final class Mode {
    public enum DuplexMode { DUPLEX, HALF_DUPLEX }

    public enum Type3A { Hardware, Auto, Software }
}
