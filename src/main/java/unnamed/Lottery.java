/*
 * Lottery prize definitions plus counters kept in LocalStore. Chip counts are stored under each
 * prize's label as the key, and hasEnoughChips sums them, weighting each chip type by its
 * fraction, to test whether ten whole chips are reached.
 */
package unnamed;

public final class Lottery {

    public static final Integer[] CHIP_1_TIMES = new Integer[]{2, 20};
    public static final Integer[] CHIP_05_TIMES = new Integer[]{7, 14, 33, 38};
    public static final Integer[] CHIP_01_TIMES = new Integer[]{25, 44, 48, 55, 65, 75, 85, 101};
    public static final Integer[] CHANCE_TIMES = new Integer[]{12, 32};
    public static final Integer[] COIN_TIMES = new Integer[]{4, 10, 17, 27, 29, 35, 42, 46, 53, 59, 62, 69, 72, 79, 82, 88, 91, 94, 97, 100};

    private static final Lottery INSTANCE  = new Lottery();

    public static Lottery getInstance()  { return INSTANCE; }

    public enum Prize {

        HW_CHIP_01("P30手机碎片*0.1"),
        HW_CHIP_05("P30手机碎片*0.5"),
        HW_CHIP_1("P30手机碎片*1"),
        HW_PHONE("P30手机"),
        COIN("金币礼包"),
        LOTTERY_2("2次抽奖机会"),
        THANKS("谢谢参与"),
        HW_CHIP_3("P30手机碎片*3");

        public String label;

        Prize(String label) {
            this.label = label;
        }
    }

    public static void incrementTimes() {
        // The draw counter starts from 1 when unset, so the first call stores 2, unlike increment,
        // which starts from 0.
        int count = LocalStore.getInt("lottery_times_key", 1);
        LocalStore.putInt("lottery_times_key",count+1);
    }

    public static void increment(String key) {
        int count = LocalStore.getInt(key, 0);
        LocalStore.putInt(key, count+1);
    }

    /**
     * When text equals a chip label, one chip of that type is added before summing; e.g. 8 whole
     * and 3 half chips plus the whole-chip label gives 9 + 1.5 = 10.5, so true.
     */
    public static boolean hasEnoughChips(String text) {
        double minimum = 10D;
        int tenthChips =  LocalStore.getInt(Prize.HW_CHIP_01.label,0);
        int halfChips =  LocalStore.getInt(Prize.HW_CHIP_05.label,0);
        int wholeChips =  LocalStore.getInt(Prize.HW_CHIP_1.label,0);
        if (Prize.HW_CHIP_01.label.equals(text)) {
            tenthChips++;
        } else if (Prize.HW_CHIP_05.label.equals(text)) {
            halfChips++;
        } else if (Prize.HW_CHIP_1.label.equals(text)) {
            wholeChips++;
        }

        double total = tenthChips * 0.1 + halfChips * 0.5 + wholeChips * 1D;

        return total - minimum >= 0;
    }
}
