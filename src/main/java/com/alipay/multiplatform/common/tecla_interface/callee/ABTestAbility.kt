/*
 * Declares the A/B test ability that an implementation subclasses; each method takes the caller's
 * TeclaContext and answers by return value, with no callback.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** Experiment parameters and experiment logging of the A/B test service. */
abstract class ABTestAbility : TeclabilityLifecycle() {
    abstract fun getExperimentParams(context: TeclaContext, params: ABTestGetExperimentParamsRequestParam): List<ABTestExperimentParam>

    /**
     * Takes the same request type as getLogForSpmID but returns a map of strings.
     */
    abstract fun getExtInfoForSpmID(context: TeclaContext, params: ABTestGetLogForSpmIDParam): Map<String, String>

    abstract fun getLogForSpmID(context: TeclaContext, params: ABTestGetLogForSpmIDParam): String

    abstract fun logExperimentData(context: TeclaContext, params: ABTestLogExperimentDataParam)
}
