package unnamed;

public interface DismissListener {
    /**
     * Callback carrying a package name when a dismissal is reported.
     */
    void onDismiss(String packageName);
}
