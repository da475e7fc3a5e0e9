package com.alipay.multiplatform.kmp.service.resource

/**
 * Font file resource, Can be loaded directly from a byte array.
 *
 * 字体文件资源，可以直接从 byte array 加载
 */
class FontResource(val bytes: ByteArray) : SharedResource(ResourceType.FONT)
