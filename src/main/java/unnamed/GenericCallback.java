package unnamed;

/**
 * An ApiCallback whose result type is left open; the receiver casts the data it expects.
 */
public abstract class GenericCallback extends ApiCallback<Object> {
}
