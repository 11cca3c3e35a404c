/*
 * Parses the PetConfig JSON asset on the first request and caches the result in a static field for
 * later calls.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the idiom game's stamina config (PetConfig) from the shipped asset once and keeps it.
 */
public final class IdiomConfigLoader {

    private static final String FILE = "idiom_config.json";
    private static PetConfig config;

    public static PetConfig getConfig() {
        // If opening the asset fails, readAsset returns an empty string and Gson yields null.
        // config then stays null, and the next call tries again.
        if (config == null) {
            config = JsonUtil.fromJson(readAsset(AppContextHolder.getInstance().context, FILE), PetConfig.class);
        }
        return config;
    }

    private static String readAsset(Context context, String name) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON parsing does not need.
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
