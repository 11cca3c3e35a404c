/*
 * Common fields of server JSON replies, read by Gson through the SerializedName keys, plus
 * null-tolerant helpers that treat code 0 as success.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * A null response counts as failure.
     */
    public static boolean isSuccess(BaseResponse response) {
        return response != null && response.code == 0;
    }

    public static int getCode(BaseResponse response) {
        return response != null ? response.code : -999;
    }

    public static String getMessage(BaseResponse response) {
        return response != null ? response.msg : "未知错误";
    }
}
