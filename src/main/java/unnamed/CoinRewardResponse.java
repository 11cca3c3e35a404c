/*
 * Gson model of a coin reward reply, shaped like CashResponse: coin change plus resulting coin and
 * cash balances.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class CoinRewardResponse extends BaseResponse {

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
