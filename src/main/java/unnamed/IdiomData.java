/*
 * Gson model for an idiom data file, with the word list under "list" and the answer list under
 * "anwsers".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdiomData {
    @SerializedName("list")
    public List<String> words;
    @SerializedName("anwsers")
    public List<String> answers;
}
