/*
 * A position paired with a type code. MarkerTable fills both when it builds its list.
 */
package unnamed;

public final class Marker {
    public int position;
    public int type;
}
