/*
 * Interface with no methods, so implementing it adds no behavior.
 */
package app.expr;

public interface Marker { }
