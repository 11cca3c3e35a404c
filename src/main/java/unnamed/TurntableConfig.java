package unnamed;

/**
 * Cloud config "show_turntable" as MainActivity parses it; the screen reads none of its fields.
 */
public final class TurntableConfig {
}
