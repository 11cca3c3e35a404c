package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Wallet reply; reuses the User shape under "data", including coin and cash.
 */
public final class WalletResponse extends BaseResponse {

    @SerializedName("data")
    public User data;
}
