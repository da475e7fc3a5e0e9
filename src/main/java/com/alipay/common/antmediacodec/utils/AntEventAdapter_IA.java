/*
 * Stateless type that AntEventAdapter's two-argument constructor takes as its second parameter.
 */
package com.alipay.common.antmediacodec.utils;

public final class AntEventAdapter_IA {

    public AntEventAdapter_IA() {
    }
}
