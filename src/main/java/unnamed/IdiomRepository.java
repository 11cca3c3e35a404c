/*
 * Serves idiom puzzles from one of two JSON raw resources, chosen on each call by the stored count
 * of correct answers. Each data set is parsed once with Gson and cached in its own field. The
 * public methods then pick a random answer, a pair of words containing a given text, or a set of
 * eight options. Each public method returns null when no data could be read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class IdiomRepository {
    private static final IdiomRepository INSTANCE = new IdiomRepository();
    private static final String TAG = "bgo";
    private IdiomData chengyuData;
    private IdiomData guessIdiomData;

    public static IdiomRepository getInstance() {
        return INSTANCE;
    }

    private IdiomRepository() {
    }

    private IdiomData loadData(Context context) {
        // Above 20 correct answers the guessidioms set is used, otherwise chengyu_easy. For
        // example, 21 selects guessidioms and 20 still selects chengyu_easy.
        if (LocalStore.getInt("idiom_correct_times", 0) > 20) {
            if (guessIdiomData == null) {
                String raw = readRawResource(R.raw.guessidioms, context);
                // An empty read returns null without caching anything, so the next call reads the
                // resource again.
                if (TextUtils.isEmpty(raw)) {
                    return null;
                }
                guessIdiomData = JsonUtil.fromJson(raw, IdiomData.class);
            }
            return guessIdiomData;
        }
        if (chengyuData == null) {
            String raw = readRawResource(R.raw.chengyu_easy, context);
            if (TextUtils.isEmpty(raw)) {
                return null;
            }
            chengyuData = JsonUtil.fromJson(raw, IdiomData.class);
        }
        return chengyuData;
    }

    /**
     * Lines are joined with no separator. On an exception, the text read so far is returned, and
     * it may be empty.
     */
    private static String readRawResource(int resId, Context context) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId)))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public final String getRandomAnswer(Context context) {
        IdiomData data = loadData(context);
        if (data == null) {
            return null;
        }
        return RandomUtils.randomItem(data.answers);
    }

    /**
     * Collects the words that contain sourceItem and returns two neighbouring ones from a random
     * start. The data needs at least two words, and at least two words must match.
     */
    public final List<String> getSimilarPair(Context context, String sourceItem) {
        IdiomData data = loadData(context);
        List<String> candidates = new ArrayList<>();
        String firstCandidate = "";
        if (!TextUtils.isEmpty(sourceItem) && data != null && data.words != null && data.words.size() >= 2) {
            for (String word : data.words) {
                // Only a repeat of the first match is skipped. Later duplicates are kept.
                if (word.contains(sourceItem) && !word.equals(firstCandidate)) {
                    candidates.add(word);
                    if (TextUtils.isEmpty(firstCandidate)) {
                        firstCandidate = word;
                    }
                }
            }
            if (candidates.size() < 2) {
                return null;
            }
            int index = RandomUtils.nextInt(candidates.size() - 1);
            List<String> pair = new ArrayList<>();
            pair.add(candidates.get(index));
            // The modulo wraps to candidate 0 when the start is the last candidate. For example,
            // with three candidates, a start of 2 pairs candidate 2 with candidate 0.
            pair.add(candidates.get((index + 1) % candidates.size()));
            return pair;
        }
        return null;
    }

    /**
     * Returns eight options: seven distinct answers other than correct, with correct inserted at
     * the index RandomUtils.nextInt(7) gives. Needs at least eight answers and a non-empty
     * correct.
     */
    public final List<String> getGuessOptions(String correct, Context context) {
        IdiomData data = loadData(context);
        if (data != null && data.answers != null && data.answers.size() >= 8) {
            if (TextUtils.isEmpty(correct)) {
                return null;
            }
            List<String> options = new ArrayList<>();
            // The loop ends only after seven distinct answers other than correct have been drawn,
            // so the answer list needs at least that many distinct entries.
            while (true) {
                String item = RandomUtils.randomItem(data.answers);
                if (!item.equals(correct) && !options.contains(item)) {
                    options.add(item);
                    if (options.size() >= 7) {
                        options.add(RandomUtils.nextInt(7), correct);
                        return options;
                    }
                }
            }
        } else {
            return null;
        }
    }
}
