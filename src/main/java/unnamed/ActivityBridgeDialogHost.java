package unnamed;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

public final class ActivityBridgeDialogHost extends to {
    public ActivityBridgeDialogHost(
            @NonNull th activity,
            @NonNull aao fragmentManager,
            @NonNull aat layoutCreator,
            @NonNull Context context) {
        super(activity, fragmentManager, layoutCreator, context);
    }

    @Override
    public final void a(@NonNull abn builder) {
        // A builder that is already a HostOptions goes straight up; any other is first passed
        // through a fresh HostOptions.
        if (builder instanceof HostOptions)
            super.a(builder);
        else
            super.a(new HostOptions().a(builder));
    }

    @Override
    @CheckResult
    @NonNull
    public final tn a(@NonNull Class dialogClass){
        // Each call builds a new request from the inherited fields and this host.
        return new HostRequest<>(a, this, dialogClass, b);
    }
}
