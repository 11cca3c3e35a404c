package unnamed;

/**
 * Each field is read from the short key in its annotation.
 */
public class PetConfig {
    public final class PetConfigIc {
        @ath(a = "wvt")
        public int watchVideoTimes;

        @ath(a = "psMax")
        public int psMax;

        @ath(a = "ips")
        public int ips;

        /**
         * Used as minutes by IdiomGameState.getWindowMinutes.
         */
        @ath(a = "psi")
        public int psInterval;
    }

    @ath(a = "ic")
    public PetConfigIc ic;
}
