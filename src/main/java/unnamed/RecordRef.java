/*
 * Gson model holding only a record's id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class RecordRef {

    @SerializedName("id")
    public String id;
}
