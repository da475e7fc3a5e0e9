/*
 * Marker interface with no methods, implemented by EmptyPageMarker.
 */
package pager;

public interface PageMarker {
}
