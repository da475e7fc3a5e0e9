package com.alipay.android.phone.lens.emerald.models;

/** A sub entity of a result; its shapes come from the sub entity's own path. */
public class EmeraldSubEntity extends EmeraldEntityObject {
}
