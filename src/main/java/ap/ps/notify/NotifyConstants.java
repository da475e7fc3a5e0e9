/*
 * Declares an empty final class with no members or behaviour.
 */
package ap.ps.notify;

public final class NotifyConstants {
}
