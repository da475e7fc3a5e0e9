package eventcenter;

/**
 * Start and end time of one run of a subscriber or event, and whether it failed.
 */
public final class ExecutionSummary {
    public long startTime;
    public long endTime;
    public boolean failed;

    public static ExecutionSummary of(long startTime, long endTime) {
        ExecutionSummary s = new ExecutionSummary();
        s.startTime = startTime;
        s.endTime = endTime;
        return s;
    }
}
