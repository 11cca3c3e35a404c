package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A request for one resource class, made by ActivityBridgeDialogHost.
 */
public final class HostRequest<T> extends tn<T> {

    HostRequest(@NonNull th loader, @NonNull to host, @NonNull Class<T> resourceClass,
            @NonNull Context context) {
        super(loader, host, resourceClass, context);
    }
}
