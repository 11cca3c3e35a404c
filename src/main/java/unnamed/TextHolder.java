/*
 * Mutable holder for one string, whose text can be changed after creation.
 */
package unnamed;

public final class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
