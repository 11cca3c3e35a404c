/*
 * Reports each coin gain as a get_coin event carrying the amount and source; only the first time,
 * guarded by a stored flag, it also sends first_get_coin through both track and sendEvent.
 */
package unnamed;

import java.util.HashMap;

public final class CoinTracker {

    public static void track(int coinDelta, String from) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("coin",String.valueOf(coinDelta));
        arg.put("from", from);

        boolean firstCoinReported = LocalStore.getBoolean("em_first_get_coin");

        if (!firstCoinReported) {
            // The flag is written before reporting, so this branch runs at most once per stored
            // flag.
            LocalStore.putBoolean("em_first_get_coin", true);
            Analytics.getInstance().track("first_get_coin", arg);
            Analytics.getInstance().sendEvent("first_get_coin", arg);
        }

        Analytics.getInstance().track("get_coin", arg);
    }
}
