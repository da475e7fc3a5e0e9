/*
 * Offers KMP code the "RemoteLog" ability. Its commitEventLog sends event parameters synchronously
 * under ability "RemoteLog" and method "commitEventLog" and returns a TeclaResult with no payload.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

/**
 * 远程日志：KMP 代码经 Tecla 提交埋点事件。
 */
class RemoteLog : TeclaBaseCallee {

  /**
   * Private, so instances come only from createAbility.
   */
  private constructor(context: TeclaContext, abilityName: String) : super(context, abilityName)

  companion object {
    fun createAbility(context: TeclaContext): RemoteLog {
        return BaseCallee.createAbility<RemoteLog>(context, "RemoteLog") {
            // The factory starts TeclaAPIRegisterCenter initialization before it builds the
            // instance.
            TeclaAPIRegisterCenter.startInit()
            RemoteLog(context, "RemoteLog")
        }
    }
  }

  /**
   * 提交事件日志
   */
  fun commitEventLog(params: RemoteLogEventParams): TeclaResult<Unit> = syncMethodWithoutResult("RemoteLog", "commitEventLog", params)

}
