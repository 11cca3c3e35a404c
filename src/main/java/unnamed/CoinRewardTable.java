/*
 * Exposes seven fixed coin amounts, rising from 200 to 1500, through a static array indexed 0 to
 * 6.
 */
package unnamed;

public final class CoinRewardTable {


    private static final CoinRewardTable instance = new CoinRewardTable();

    public static final int[] rewards = new int[] {
        200,
        400,
        600,
        800,
        1000,
        1200,
        1500
    };
}
