package unnamed;

/**
 * Stand-in for an obfuscated image-loader type: the lifecycle a request manager follows.
 * ActivityBridgeDialogHost only passes it along.
 */
public interface aao {
}
