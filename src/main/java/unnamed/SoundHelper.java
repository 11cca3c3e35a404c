package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.taurusx.ads.core.internal.utils.SpUtil;

import drink.water.keep.health.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide audio state: one lazily created background player and one shared sound pool.
 */
public final class SoundHelper {

    private static volatile MediaPlayer mediaPlayer = null;
    /**
     * At most one stream, so starting a new sound can stop the one still playing.
     */
    private static volatile SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                                                                                                                      .setUsage(AudioAttributes.USAGE_MEDIA)
                                                                                                                      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                                                                                      .build()).build();
    /**
     * Maps a raw resource id to its pool sample id. Only successful loads add entries.
     */
    private static volatile Map<Integer, Integer> soundIds = new HashMap<>();
    /**
     * Maps the sample id of each load still running to its raw resource id.
     */
    private static final Map<Integer, Integer> loadingSounds = new HashMap<>();

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public static Map<Integer, Integer> getSoundIds() {
        return soundIds;
    }

    /**
     * Created once; later calls return the same player and ignore their context, until it is
     * released (onBgmReleased). If creation yields null, the next call tries again.
     */
    public static MediaPlayer loadBgm(Context context) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, R.raw.happybgm);
        }
        return mediaPlayer;
    }

    /**
     * The main screen releases its player when it closes, so the next loadBgm creates a new one.
     */
    public static void onBgmReleased(MediaPlayer player) {
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
    }

    public static SoundPool loadSound(Context context, final int soundRes) {

        // Setting the listener replaces any earlier one on the shared pool, so it finds each
        // sample's resource by its sample id.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> onSoundLoaded(loadingSounds.remove(sampleId), soundPool, sampleId, status));

        loadingSounds.put(soundPool.load(context, soundRes, 1), soundRes);

        return soundPool;
    }
    private static void onSoundLoaded(Integer soundRes, SoundPool soundPool, int sampleId, int status) {

        // Status 0 is success. Failed loads leave no entry, so callers must handle a missing id.
        if (status == 0 && soundRes != null) {
            soundIds.put(soundRes, sampleId);
        }
    }

    public static void updateBgm()
    {
        // A true pref_voice means sound is on, as the voice icon shows; playBgm checks the same flag.
        if (!SpUtil.getDefault().getBoolean("pref_voice", false))
        {
            pauseBgm();
        }
        else {
            playBgm();
        }
    }

    public static void pauseBgm() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public static void playBgm() {
        if (mediaPlayer != null && SpUtil.getDefault().getBoolean("pref_voice", false)) {
            mediaPlayer.start();
        }
    }
}
