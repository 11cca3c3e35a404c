/*
 * Gson model of a reply listing withdrawal records; records stays null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RecordListResponse extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static final class Data {

        @SerializedName("records")
        public ArrayList<WithdrawRecord> records;
    }
}
