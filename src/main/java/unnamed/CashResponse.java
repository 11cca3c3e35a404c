/*
 * Gson model of a cash reply: code and msg plus data with the coin change and the resulting coin
 * and cash balances.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class CashResponse extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static final class Data {

        @SerializedName("coin_delta")
        public int coinDelta;

        @SerializedName("current_coin")
        public int currentCoin;

        @SerializedName("current_cash")
        public int currentCash;
    }
}
