/*
 * Completes ad content details for a pending tracker report and a pending ad unit record when one
 * of two particular activities resumes. It reads those details either from a native ad object held
 * in a field of that activity, or from a visible title TextView on its screen. register hooks
 * activity lifecycle callbacks on the Application, and onActivityResumed picks a path by comparing
 * the resumed activity's class name with two names from StringDecryptor. The singleton's
 * pendingTracking, pendingUnit and currentActivity fields are shared across these callbacks, so
 * callers set the pending fields before the matching activity resumes, and each pending item is
 * cleared once it is handled.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.tracker.AdUnitInfo;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 原生广告信息填充 单例模式
 */
public class NativeAdInfoFiller {
    /**
     * Log tag used when logging which activity resumed; logTag below is used for the ad detail
     * logs.
     */
    private static final String defaultTag = StringDecryptor.decrypt("");
    public final String logTag = StringDecryptor.decrypt("");
    private Application application;
    /**
     * Tracker report waiting for content; it is reported with whatever content it holds and then
     * set to null, so it is sent at most once.
     */
    public PendingTracker pendingTracking;
    /**
     * Ad unit record waiting for content; it is filled in place and cleared but never reported
     * from this class.
     */
    private PendingAdUnit pendingUnit;
    /**
     * Set only when one of the two matched activities resumes and cleared when either is
     * destroyed, so no destroyed activity stays referenced here.
     */
    private Activity currentActivity;
    /**
     * Class whose presence on the classpath gates the reflection path; the two title names are
     * resource entry names looked up at runtime.
     */
    private static final String sdkClassName = StringDecryptor.decrypt("");
    private static final String nativeAdTypeName = StringDecryptor.decrypt("");
    private static final String titleIdName = StringDecryptor.decrypt("");
    private static final String titleIdAltName = StringDecryptor.decrypt("");
    /**
     * Set true by register; nothing in this class reads it.
     */
    public boolean registered;

    private static NativeAdInfoFiller instance;

    private NativeAdInfoFiller() {
    }

    //单例模式
    public static NativeAdInfoFiller getInstance() {
        // Lazy creation with a second null check under the class lock, so concurrent first calls
        // build one instance.
        if (instance == null) {
            synchronized (NativeAdInfoFiller.class) {
                if (instance == null) {
                    instance = new NativeAdInfoFiller();
                }
            }
        }
        return instance;
    }

    //注册监听activity
    public final void register(Application application) {
        this.application = application;
        // From here on, every activity in the application passes through lifecycleCallbacks.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registered = true;
    }

    /**
     * Only resume and destroy do any work; the other callbacks are empty.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public final void onActivityResumed(@NonNull Activity activity) {
            LogUtil.d(defaultTag, StringDecryptor.decrypt("") + activity.getClass().getName());
            // First matched class name: details come from the native ad object found by reflection
            // in fillNativeFields.
            if (StringDecryptor.decrypt("").equals(activity.getClass().getName())) {
                currentActivity = activity;
                fillNativeFields();
            } else if (StringDecryptor.decrypt("").equals(activity.getClass().getName())) {
                currentActivity = activity;
                // 从界面上的标题控件读取标题
                if (currentActivity != null) {
                    try {
                        for (View view : collectViews(currentActivity.getWindow().getDecorView())) {
                            if (view instanceof TextView) {
                                // getIdentifier returns 0 for an unknown name, which never equals
                                // the id of a view that has none (-1). The ids are looked up again
                                // for every view.
                                if (view.getVisibility() == View.VISIBLE && (view.getId() == getResourceId(currentActivity, titleIdName) || view.getId() == getResourceId(currentActivity, titleIdAltName))) {
                                    String title = ((TextView) view).getText().toString();
                                    LogUtil.d(logTag, StringDecryptor.decrypt("") + title);
                                    // An empty title does not stop the scan; if no visible title
                                    // view has text, both pending items stay set until a later
                                    // resume.
                                    if (!TextUtils.isEmpty(title)) {
                                        if (pendingTracking != null) {
                                            pendingTracking.trackerInfo.getAdContentInfo().setTitle(title);
                                            pendingTracking.report(pendingTracking.trackerInfo);
                                            pendingTracking = null;
                                        }
                                        if (pendingUnit != null) {
                                            pendingUnit.adUnitInfo.getAdContentInfo().setTitle(title);
                                            pendingUnit = null;
                                        }
                                        // The first non-empty title wins; later matching views are
                                        // ignored.
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // On any failure during the scan, the tracker is still reported with the
                        // content it already had, so it is not lost.
                        flushPending();
                    }
                }
            } else {
                // Resuming any other activity flushes the pending items, so a report is never held
                // past the next unrelated screen.
                flushPending();
            }
        }

        @Override
        public final void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public final void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(@NonNull Activity activity) {
            if (StringDecryptor.decrypt("").equals(activity.getClass().getName())) {
                currentActivity = null;
            } else if (StringDecryptor.decrypt("").equals(activity.getClass().getName())) {
                currentActivity = null;
            }
        }
    };

    /**
     * True only for ad type value 4 from the Toutiao network; a different type or network returns
     * false.
     */
    public static boolean isTargetAd(TrackerInfo trackerInfo) {
        return trackerInfo.getAdType() == 4 && trackerInfo.getNetworkId() == Network.TOUTIAO.getNetworkId();
    }

    /**
     * Recursively gathers views under the given root. A non-ViewGroup returns a list holding just
     * itself, while a ViewGroup with no children returns an empty list.
     */
    private List<View> collectViews(View view) {
        if (!(view instanceof ViewGroup)) {
            List<View> result = new ArrayList<>();
            result.add(view);
            return result;
        }
        List<View> result = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View child = viewGroup.getChildAt(i);

            List<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(view);
            viewArrayList.addAll(collectViews(child));

            result.addAll(viewArrayList);
        }
        return result;
    }

    private static int getResourceId(Context context, String name) {
        // Resolves the name within this application's package; the resource type string comes from
        // StringDecryptor.
        return context.getResources().getIdentifier(name, StringDecryptor.decrypt(""), context.getPackageName());
    }

    //填充原生信息
    public final void fillNativeFields() {
        try {
            // Class.forName throws ClassNotFoundException when the SDK class is absent, which
            // flushes the pending items unfilled.
            final Class<?> sdkClass = Class.forName(sdkClassName);
            if (sdkClass != null) {
                Field field = null;
                if (currentActivity != null) {
                    // getDeclaredFields covers only the activity's own class, not its
                    // superclasses; the first field whose declared type name matches is used.
                    Field[] fields = currentActivity.getClass().getDeclaredFields();
                    for (Field f : fields) {
                        if (f.getType().getName().equals(nativeAdTypeName)) {
                            field = f;
                            break;
                        }
                    }
                }
                // With no matching field the pending items are left untouched for a later resume.
                if (field == null) {
                    return;
                }
                // Needed because the matching field is usually private; access failures fall to
                // the IllegalAccessException branch.
                field.setAccessible(true);
                Object nativeAd = field.get(currentActivity);
                // The pending reports wait for a resume that finds the ad.
                if (nativeAd == null) {
                    LogUtil.d(logTag, StringDecryptor.decrypt(""));
                    return;
                }
                // The tracker is filled and reported, while the unit is only filled and cleared.
                if (pendingTracking != null) {
                    AdContentInfo adContentInfo = pendingTracking.trackerInfo.getAdContentInfo();
                    fillFromNativeObject(nativeAd, adContentInfo);
                    pendingTracking.report(pendingTracking.trackerInfo);
                    pendingTracking = null;
                }
                if (pendingUnit != null) {
                    AdContentInfo adContentInfo = pendingUnit.adUnitInfo.getAdContentInfo();
                    fillFromNativeObject(nativeAd, adContentInfo);
                    pendingUnit = null;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            flushPending();
        } catch (IllegalAccessException e) {
            flushPending();
        }
    }

    /**
     * Reports the tracker with its current content and discards the unit without reporting it.
     */
    private void flushPending() {
        if (pendingTracking != null) {
            pendingTracking.report(pendingTracking.trackerInfo);
            pendingTracking = null;
        }
        if (pendingUnit != null) {
            pendingUnit = null;
        }
    }

    private static final String toLogResponseMethod = StringDecryptor.decrypt("");

    private static final String titleKey = StringDecryptor.decrypt("");
    private static final String bodyKey = StringDecryptor.decrypt("");

    private static final String advertiserKey = StringDecryptor.decrypt("");
    private static final String callToActionKey = StringDecryptor.decrypt("");
    private static final String iconUrlKey = StringDecryptor.decrypt("");
    private static final String imageListKey = StringDecryptor.decrypt("");
    private static final String imageUrlKey = StringDecryptor.decrypt("");
    private static final String imageModeKey = StringDecryptor.decrypt("");
    private static final String interactionTypeKey = StringDecryptor.decrypt("");
    private static final String ratingKey = StringDecryptor.decrypt("");
    private static final String appDetailKey = StringDecryptor.decrypt("");
    private static final String appRatingKey = StringDecryptor.decrypt("");

    //填充原生
    private void fillFromNativeObject(Object nativeAd, AdContentInfo adContentInfo) {
        LogUtil.d(logTag, StringDecryptor.decrypt("") + nativeAd.getClass().getSuperclass().getName());
        try {
            Method toLogResponse = nativeAd.getClass().getSuperclass().getDeclaredMethod(toLogResponseMethod);
            if (toLogResponse != null) {
                toLogResponse.setAccessible(true);
                Object obj = toLogResponse.invoke(nativeAd);
                if (obj instanceof JSONObject) {
                    JSONObject logResponse = (JSONObject) obj;
                    // optString gives an empty string for a missing key, so absent fields
                    // overwrite earlier values with empty text.
                    adContentInfo.setTitle(logResponse.optString(titleKey));
                    adContentInfo.setBody(logResponse.optString(bodyKey));
                    adContentInfo.setAdvertiser(logResponse.optString(advertiserKey));
                    adContentInfo.setCallToAction(logResponse.optString(callToActionKey));
                    adContentInfo.setIconUrl(logResponse.optString(iconUrlKey));
                    // Only the first entry of the image list is used; an empty or missing list
                    // leaves the image URL unchanged.
                    JSONArray imageUrlList = logResponse.optJSONArray(imageListKey);
                    if (imageUrlList != null && imageUrlList.length() > 0) {
                        JSONObject urlJson = imageUrlList.optJSONObject(0);
                        if (urlJson != null) {
                            adContentInfo.setImageUrl(urlJson.optString(imageUrlKey));
                        }
                    }
                    // optInt gives 0 for a missing key, which maps to ContentType.UNKNOWN here and
                    // to IsApp.NO below.
                    int imageMode = logResponse.optInt(imageModeKey);
                    adContentInfo.setContentType(toContentType(imageMode)); //类型展示
                    int interactionType = logResponse.optInt(interactionTypeKey);
                    adContentInfo.setIsApp(toIsApp(interactionType));
                    adContentInfo.setRating(logResponse.optString(ratingKey));
                    // The nested app detail object replaces title and rating only when its values
                    // are non-empty, but it always sets the click URL and package name, empty or
                    // not.
                    JSONObject cmDetail = logResponse.optJSONObject(appDetailKey);
                    if (cmDetail != null) {
                        String cmTitle = cmDetail.optString(StringDecryptor.decrypt(""));
                        String clickUrl = cmDetail.optString(StringDecryptor.decrypt(""));// 落地页
                        String pkgName = cmDetail.optString(StringDecryptor.decrypt(""));// 包名
                        String rating = cmDetail.optString(appRatingKey);
                        if (!TextUtils.isEmpty(cmTitle)) {
                            adContentInfo.setTitle(cmTitle);
                        }
                        adContentInfo.setClickUrl(clickUrl);
                        adContentInfo.setPkgName(pkgName);
                        if (!TextUtils.isEmpty(rating)) {
                            adContentInfo.setRating(rating);
                        }
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Only interaction type 4 counts as an app; for example 4 gives YES, while 0 or 3 give NO.
     */
    private static AdContentInfo.IsApp toIsApp(int mode) {
        return mode == 4 ? AdContentInfo.IsApp.YES : AdContentInfo.IsApp.NO;
    }

    /**
     * Maps the image mode number to a content type; for example 16 gives SMALL_IMAGE_VERTICAL, and
     * any unlisted value such as 0 or 1 gives UNKNOWN.
     */
    private static AdContentInfo.ContentType toContentType(int type) {
        switch (type) {
            case 2: return AdContentInfo.ContentType.SMALL_IMAGE;
            case 3: return AdContentInfo.ContentType.LARGE_IMAGE;
            case 16: return AdContentInfo.ContentType.SMALL_IMAGE_VERTICAL;
            case 4: return AdContentInfo.ContentType.GROUP_IMAGE;
            case 5: return AdContentInfo.ContentType.VIDEO;
        }
        return AdContentInfo.ContentType.UNKNOWN;
    }

    /**
     * Subclasses decide how a report is sent; report receives the same trackerInfo this holder
     * carries, after filling or on flush.
     */
    public static abstract class PendingTracker {
        public TrackerInfo trackerInfo;

        public PendingTracker(TrackerInfo trackerInfo) {
            this.trackerInfo = trackerInfo;
        }

        public abstract void report(TrackerInfo trackerInfo);
    }

    /**
     * Plain holder; its adUnitInfo content is modified in place and no callback is made.
     */
    public static abstract class PendingAdUnit {
        public AdUnitInfo adUnitInfo;
    }
}
