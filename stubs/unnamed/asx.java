package unnamed;

/**
 * Stand-in for an obfuscated outside type: the value type of ItemConfig.ConfigItem.rateForNet.
 * No code calls a member of it.
 */
public class asx {
}
