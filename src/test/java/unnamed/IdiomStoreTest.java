package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talrarel.earnmoney.turntable.TurntableActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store the game and the main screen share, the shipped idiom and stamina files, and the day
 * rollover the daily screens compare dates by.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gameProgressIsReadByMainScreen() {
        // Stamina: until the game stores one, the value the main screen reads is the config's base.
        int base = IdiomGameState.getBasePs();
        assertEquals(base, IdiomGameState.getCurrentPs());
        IdiomPsUpdater.addCurrentPs(-1);
        assertEquals(base - 1, IdiomGameState.getCurrentPs());
        IdiomPsUpdater.addCurrentPs(IdiomGameState.getMaxPs());
        assertEquals(IdiomGameState.getMaxPs(), IdiomGameState.getCurrentPs());
        // Right answers counted by the game set the tree level the main screen shows.
        LocalStore.putInt("idiom_correct_times", 14);
        assertEquals(2, TreeCoinTimer.getLevelIndex());
    }

    @Test
    public void staminaConfigComesFromShippedFile() throws Exception {
        JSONObject ic = new JSONObject(read(context.getAssets().open("idiom_config.json"))).getJSONObject("ic");
        assertEquals(ic.getInt("ips"), IdiomGameState.getBasePs());
        assertEquals(ic.getInt("psMax"), IdiomGameState.getMaxPs());
        assertEquals(ic.getInt("psi"), IdiomGameState.getWindowMinutes());
        assertEquals(ic.getInt("wvt"), IdiomGameState.getMaxWatchVideoTimes());
    }

    @Test
    public void questionsComeFromShippedIdiomFiles() throws Exception {
        IdiomRepository repository = IdiomRepository.getInstance();
        String answer = repository.getRandomAnswer(context);
        assertTrue(answers(R.raw.chengyu_easy).contains(answer));
        List<String> options = repository.getGuessOptions(answer, context);
        assertEquals(8, new HashSet<>(options).size());
        assertTrue(options.contains(answer));
        // Past 20 right answers the game's count moves the questions to the harder set.
        LocalStore.putInt("idiom_correct_times", 21);
        assertTrue(answers(R.raw.guessidioms).contains(repository.getRandomAnswer(context)));
    }

    @Test
    public void wheelVideoCountAndChancesResetOnANewDayOnly() throws Exception {
        long now = DateUtil.toMillis(NetworkTimeSync.now());
        LocalStore.putLong("last_enter_turntable_date", now);
        LocalStore.putInt("sp_task_award_video_times", 3);
        LocalStore.putInt("turntable_chance", 0);
        Robolectric.buildActivity(TurntableActivity.class).setup();
        assertEquals(3, LocalStore.getInt("sp_task_award_video_times", -1));
        assertEquals(0, LocalStore.getInt("turntable_chance", -1));
        // The stored day ended a millisecond before today's midnight.
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        LocalStore.putLong("last_enter_turntable_date", midnight.getTimeInMillis() - 1);
        // The main screen, opened first today, keeps its own day.
        LocalStore.putLong("last_enter_main_date", now);
        Robolectric.buildActivity(TurntableActivity.class).setup();
        assertEquals(0, LocalStore.getInt("sp_task_award_video_times", -1));
        assertEquals(2, LocalStore.getInt("turntable_chance", -1));
        assertEquals(DateUtil.formatNow(DateUtil.DATE), DateUtil.format(LocalStore.getLong("last_enter_turntable_date", -1L), DateUtil.DATE));
    }

    private List<String> answers(int rawId) throws Exception {
        JSONArray array = new JSONObject(read(context.getResources().openRawResource(rawId))).getJSONArray("anwsers");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private static String read(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
