/*
 * Gson model of a login reply whose data is the User.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse extends BaseResponse {

    @SerializedName("data")
    public User data;
}
