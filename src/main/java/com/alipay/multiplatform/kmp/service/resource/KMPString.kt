/*
 * Keeps per-platform names; the one-argument constructor reuses one name for all.
 */
package com.alipay.multiplatform.kmp.service.resource

class KMPString(
    val nameAndroid: String,
    val nameIOS: String,
    val nameOHOS: String)  {
    constructor(name: String) : this(name, name, name)
}
