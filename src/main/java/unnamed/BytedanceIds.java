/*
 * Returns ad slot ID strings. Each getter branches on whether the stored app channel is
 * "bytedance_in".
 */
package unnamed;

public final class BytedanceIds {

    public static boolean isBytedanceIn() {
        // The literal is the receiver, so a null channel gives false instead of throwing.
        return "bytedance_in".equals(AppContextHolder.getInstance().channel);
    }

    public static String getIdOne() {
        // Here both branches return the same string, so the channel does not change the result.
        // The same holds through getIdFive.
        if (isBytedanceIn()) {
            return "YOUR_AD_SLOT_ID_1";
        }
        return "YOUR_AD_SLOT_ID_1";
    }

    public static String getIdTwo() {
        if (isBytedanceIn()) {
            return "YOUR_AD_SLOT_ID_2";
        }
        return "YOUR_AD_SLOT_ID_2";
    }

    public static String getIdThree() {
        if (isBytedanceIn()) {
            return "YOUR_AD_SLOT_ID_3";
        }
        return "YOUR_AD_SLOT_ID_3";
    }

    public static String getIdFour() {
        if (isBytedanceIn()) {
            return "YOUR_AD_SLOT_ID_4";
        }
        return "YOUR_AD_SLOT_ID_4";
    }

    public static String getIdFive() {
        if (isBytedanceIn()) {
            return "YOUR_AD_SLOT_ID_5";
        }
        return "YOUR_AD_SLOT_ID_5";
    }

    /**
     * Only getter whose branches differ: the bytedance_in channel gets slot 6, and every other
     * channel gets slot 7.
     */
    public static String getIdSix() {
        if (isBytedanceIn()) {
            return "YOUR_AD_SLOT_ID_6";
        }
        return "YOUR_AD_SLOT_ID_7";
    }
}
