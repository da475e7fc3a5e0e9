package com.alipay.multiplatform.kmp.service.resource

/**
 * Lottie json Data file resources.
 * Lottie json 数据文件资源
 */
class LottieResource(val bytes: ByteArray) : SharedResource(ResourceType.LOTTIE)
