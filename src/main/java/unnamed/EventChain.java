/*
 * Singly linked chain of handlers. The node that calls append keeps the first appended node in
 * head and uses next as the tail.
 */
package unnamed;

public abstract class EventChain {
    public EventChain head;
    public EventChain next;

    public abstract void dispatch(Object... args);

    /**
     * Example: root.append(a).append(b) leaves root.head = a, a.next = b and root.next = b.
     */
    public final EventChain append(EventChain chain) {
        if (next == null) {
            next = chain;
            head = chain;
        } else {
            next.next = chain;
            next = chain;
        }
        return this;
    }
}
