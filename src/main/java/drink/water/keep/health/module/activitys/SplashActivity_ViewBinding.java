/*
 * Finds the splash activity's two required views in the inflated layout and stores them on its
 * fields. unbind sets those fields back to null, so the activity stops holding the views once it
 * is torn down.
 */
package drink.water.keep.health.module.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import drink.water.keep.health.R;

import butterknife.internal.Utils;

/**
 * Binds the splash image and the ad container. Neither has a click handler.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of that class,
        // naming the quoted field in its message.
        target.imgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'imgSplash'", ImageView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSplash = null;
        target.adContainer = null;
    }
}
