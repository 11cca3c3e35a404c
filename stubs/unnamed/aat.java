package unnamed;

/**
 * Stand-in for an obfuscated image-loader type: the tree of request managers a manager belongs
 * to. ActivityBridgeDialogHost only passes it along.
 */
public interface aat {
}
