/*
 * Contract for objects told when they gain or lose focus.
 */
package unnamed;

public interface FocusAware {

    void setFocus(boolean focus);
}
