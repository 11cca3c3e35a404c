package unnamed;

/**
 * One turntable cell: the type code that picks the icon, the label shown under it and the icon.
 */
public final class PanelData {
    public String type;
    public String label;
    public int iconRes;

    public PanelData(String type, String label, int iconRes) {
        this.type = type;
        this.label = label;
        this.iconRes = iconRes;
    }
}
