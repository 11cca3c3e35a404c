/*
 * Forwards a dispatch to the first appended handler, and does nothing when none was appended.
 */
package unnamed;

public final class EventChainRelay extends EventChain {
    @Override
    public final void dispatch(Object... args) {
        if (head != null) {
            head.dispatch(args);
        }
    }
}
