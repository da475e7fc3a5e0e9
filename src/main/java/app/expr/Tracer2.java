/*
 * Callback contract for tracing: a check for whether a trace is running, plus paired start and end
 * events.
 */
package app.expr;

public interface Tracer2 {
    boolean isTraceInProgress();

    void traceEventStart(int event, int flags, int groupId, String label);

    void traceEventEnd();
}
