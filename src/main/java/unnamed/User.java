/*
 * Gson model of the signed-in user as returned by the server and persisted as JSON by UserStore;
 * coin and cash are the balances that UserStore.updateCoinAndCash overwrites.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("gender")
    public int gender;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("phone")
    public String phone;

    @SerializedName("wechat_openid")
    public String wechatOpenId;

    @SerializedName("wechat_appid")
    public String wechatAppId;

    @SerializedName("coin")
    public int coin;

    @SerializedName("cash")
    public float cash;

    @SerializedName("installed_at")
    public String installedAt;

    @SerializedName("wechat")
    public Wechat wechat;

    /**
     * Debug text listing every field; installedAt is printed under the label installAt, and wechat
     * prints through Object's default toString because Wechat declares none.
     */
    @Override
    public String toString() {
        return "User{" +
               "id='" + id + '\'' +
               ", name='" + name + '\'' +
               ", avatar='" + avatar + '\'' +
               ", gender=" + gender +
               ", deviceId='" + deviceId + '\'' +
               ", phone='" + phone + '\'' +
               ", wechatOpenId='" + wechatOpenId + '\'' +
               ", wechatAppId='" + wechatAppId + '\'' +
               ", coin=" + coin +
               ", cash=" + cash +
               ", installAt='" + installedAt + '\'' +
               ", wechat=" + wechat +
               '}';
    }

    /**
     * Declares no fields, so Gson parses the wechat object into an empty instance.
     */
    public static final class Wechat {

    }
}
