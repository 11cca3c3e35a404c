package unnamed;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions go straight up; any others are first applied
        // to fresh GlideOptions.
        if (toSet instanceof GlideOptions)
            super.setRequestOptions(toSet);
        else
            super.setRequestOptions(new GlideOptions().apply(toSet));
    }

    @Override
    @CheckResult
    @NonNull
    public final <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass){
        // Each call builds a new request from the inherited fields and this manager.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }
}
