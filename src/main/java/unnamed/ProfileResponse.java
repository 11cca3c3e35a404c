/*
 * Gson model of a profile reply whose data is the User.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class ProfileResponse extends BaseResponse {

    @SerializedName("data")
    public User data;
}
