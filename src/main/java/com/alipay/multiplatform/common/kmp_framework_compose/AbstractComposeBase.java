/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

public abstract class AbstractComposeBase {
}
