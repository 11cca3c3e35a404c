/*
 * Runs under Robolectric and fires the pool's load-complete callbacks by hand through its shadow,
 * so the test decides when each of the two loads finishes.
 */
package unnamed;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sounds loaded one after the other on the shared pool: each sample is kept under its own sound.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundHelperTest {

    @Test
    public void twoSoundsLoadedTogetherKeepTheirOwnSamples() {
        SoundPool pool = SoundHelper.loadSound(AppDriver.app(), R.raw.bonus);
        // The pool returned here is not kept, and both completions below go to the first pool, so
        // the test relies on both loads landing in that pool.
        SoundHelper.loadSound(AppDriver.app(), R.raw.happybgm);
        shadowOf(pool).notifyResourceLoaded(R.raw.bonus, true);
        // At this point only bonus has completed, so happybgm must not have an id yet.
        assertNull(SoundHelper.getSoundIds().get(R.raw.happybgm));
        shadowOf(pool).notifyResourceLoaded(R.raw.happybgm, true);
        assertNotEquals(SoundHelper.getSoundIds().get(R.raw.bonus), SoundHelper.getSoundIds().get(R.raw.happybgm));
    }
}
