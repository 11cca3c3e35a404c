package unnamed;

import java.util.List;

/**
 * The annotation names, including the spelling "anwsers", must match the keys in the raw JSON
 * files.
 */
public class IdiomData {
    @JsonField(name = "list")
    public List<String> words;
    @JsonField(name = "anwsers")
    public List<String> answers;
}
