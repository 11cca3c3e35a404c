package unnamed;

/**
 * Stand-in for an obfuscated image-loader type: a set of request options. No option is set
 * through it here, so a(other), which takes over another set, has nothing to copy.
 */
public class abn {

    public abn a(abn other) {
        return this;
    }
}
