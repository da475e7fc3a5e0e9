/*
 * Declares an empty class, used only as the parameter type of a WatchdogRunnable constructor.
 */
package com.pelrilia.leopard.infra.monitor.api.watchdog;

public final class WatchdogRunnable_IA {
}
