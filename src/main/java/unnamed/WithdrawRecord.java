/*
 * Gson model of one withdrawal entry: amount, numeric status with a comment, and the day it was
 * requested.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class WithdrawRecord {

    @SerializedName("amount")
    public double amount;

    @SerializedName("status")
    public int status;

    @SerializedName("requested_day")
    public String requestedDay;

    @SerializedName("status_comment")
    public String statusComment;
}
