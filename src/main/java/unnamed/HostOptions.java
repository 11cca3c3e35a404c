package unnamed;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

/**
 * The request options ActivityBridgeDialogHost hands to its base; a(options) takes over another
 * set's options.
 */
public final class HostOptions extends abn {

    @Override
    @CheckResult
    @NonNull
    public final HostOptions a(@NonNull abn options) {
        return (HostOptions) super.a(options);
    }
}
