package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The grid of a question crosses two idioms at the answer: every answer of both shipped idiom
 * sets must find such a pair.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomPairTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyAnswerCrossesTwoIdioms() throws Exception {
        checkPairs(R.raw.chengyu_easy);
        // Past 20 right answers the questions come from the harder set.
        LocalStore.putInt("idiom_correct_times", 21);
        checkPairs(R.raw.guessidioms);
    }

    private void checkPairs(int rawId) throws Exception {
        String json;
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(rawId), "UTF-8").useDelimiter("\\A")) {
            json = scanner.next();
        }
        JSONArray answers = new JSONObject(json).getJSONArray("anwsers");
        for (int i = 0; i < answers.length(); i++) {
            String answer = answers.getString(i);
            List<String> pair = IdiomRepository.getInstance().getSimilarPair(context, answer);
            assertEquals(answer, 2, pair.size());
            assertNotEquals(pair.get(0), pair.get(1));
            assertTrue(pair.get(0).length() == 4 && pair.get(0).contains(answer));
            assertTrue(pair.get(1).length() == 4 && pair.get(1).contains(answer));
        }
    }
}
