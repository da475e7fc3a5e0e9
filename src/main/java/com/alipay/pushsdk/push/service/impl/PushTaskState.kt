package com.alipay.pushsdk.push.service.impl

/** Where a [PushBlockingTask] stands: not finished yet, finished with a value, or failed. */
enum class PushTaskState { Init, Success, Error }
