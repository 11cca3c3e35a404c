/*
 * Draws bounded ints and random list items from one shared Random.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * From 0 inclusive to bound exclusive.
     */
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static <T> T randomItem(List<T> list) {
        // An empty list makes nextInt(0) throw IllegalArgumentException.
        return list.get(RANDOM.nextInt(list.size()));
    }
}
