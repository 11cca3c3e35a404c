/*
 * Gson model of a reply with a coin change, resulting balances and a record reference;
 * current_cash is a float here.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class RecordResponse extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static final class Data {

        @SerializedName("coin_delta")
        public int coinDelta;

        @SerializedName("current_coin")
        public int currentCoin;

        @SerializedName("current_cash")
        public float currentCash;

        @SerializedName("record")
        public RecordRef record;
    }
}
