package unnamed;

/**
 * Stand-in for an obfuscated image-loader type: the loader instance a request manager and its
 * requests are built on. ActivityBridgeDialogHost only passes it along.
 */
public class th {
}
