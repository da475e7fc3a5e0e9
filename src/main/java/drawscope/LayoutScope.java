/*
 * A DrawScope that can also be asked to invalidate itself.
 */
package drawscope;

public interface LayoutScope extends DrawScope {

    public void invalidate();

}
