package unnamed;

public interface DismissListener {
    /**
     * Callback carrying the key of the dismissing choice when a dismissal is reported.
     */
    void onDismiss(String dismissKey);
}
