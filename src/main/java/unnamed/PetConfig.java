/*
 * Gson binding for the config's "ic" object. The short keys map to the fields that IdiomGameState
 * reads for its limits.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PetConfig {
    public final class PetConfigIc {
        @SerializedName("wvt")
        public int watchVideoTimes;

        @SerializedName("psMax")
        public int psMax;

        @SerializedName("ips")
        public int ips;

        @SerializedName("psi")
        public int psInterval;
    }

    @SerializedName("ic")
    public PetConfigIc ic;
}
