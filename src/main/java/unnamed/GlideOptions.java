package unnamed;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests hands to its base; apply(options) takes over other options.
 */
public final class GlideOptions extends RequestOptions {

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions apply(@NonNull RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }
}
