/*
 * Exposes a singleton that stores configuration in static AppConfig fields and, in init, restores
 * stored values from LocalStore. init also registers an activity lifecycle tracker and a
 * TaurusXAdsTracker listener. The listener turns ad callbacks into StatsReporter events and
 * ReportScheduler timed reports. Setters and callbacks share that static state, so each callback
 * sees whatever values are in those fields when it runs. Static report methods forward account,
 * purchase, subscription, reward and custom events to StatsReporter or EventTracker. Every
 * purchase and subscription method returns early without tracking while debug mode is on.
 */
package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.tracker.AdUnitInfo;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.TrackerListener;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.EmbedLog;
import unnamed.EventTracker;
import unnamed.KeyMap;
import unnamed.NativeAdInfoFiller;
import unnamed.LocalStore;
import unnamed.ReportScheduler;
import unnamed.SimplePrefs;
import unnamed.StatsReporter;
import unnamed.StringDecryptor;

/**
 * EmbedSDK 工具类.
 */
public class EmbedSDK {

    /**
     * Created on the first getInstance call. The chained setters that return this field yield the
     * singleton only once getInstance has run.
     */
    private static EmbedSDK instance = null;
    /**
     * Stays null until init assigns it. The scheduled-report branches in the ad callbacks check it
     * before building any ReportScheduler.
     */
    private static Context appContext;

    /**
     * The first call creates the instance while holding the class lock, so concurrent first calls
     * still end up with one object. Every later call returns that same object.
     */
    public static EmbedSDK getInstance() {
        synchronized (EmbedSDK.class) {
            if (instance == null) {
                synchronized (EmbedSDK.class) {
                    if (instance == null) {
                        instance = new EmbedSDK();
                    }
                }
            }
        }

        return instance;
    }

    /**
     * 开启 Debug 模式.
     *
     * @param enable 是否开启 Debug 模式.
     * @return EmbedSDK  用于构建链式调用.
     */
    public EmbedSDK enableDebugMode(boolean enable) {
        // Static, so it applies process-wide at once. Each purchase and subscription reporter
        // below reads it on every call to decide whether to drop the event.
        AppConfig.debugMode = enable;
        return instance;
    }

    /**
     * 开启收集 AppsFlyer SDK 事件.
     *
     * @param enable 是否收集 AppsFlyer SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableAppsFlyer(boolean enable) {
        // Only writes a static AppConfig flag shared by the whole process; no method in this class
        // reads it back.
        AppConfig.appsFlyerEnabled = enable;
        return instance;
    }


    /**
     * 开启收集 Umeng SDK 事件.
     *
     * @param enable 是否收集 Umeng SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableUmeng(boolean enable) {
        // Same pattern as the flag above: a static write with no check of the current state, so
        // the last call wins.
        AppConfig.umengEnabled = enable;
        return instance;
    }

    /**
     * 开启收集 Facebook SDK 事件.
     *
     * @param enable 是否收集 Facebook SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableFacebook(boolean enable) {
        // Stored statically like the other collection flags; calling it again simply overwrites
        // the previous value.
        AppConfig.facebookEnabled = enable;
        return instance;
    }


    /**
     * 开启收集 FireBase SDK 事件.
     *
     * @param enable 是否收集 FireBase SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableFireBase(boolean enable) {
        // Last of the collection flags; like the others it returns the shared instance for
        // chaining.
        AppConfig.fireBaseEnabled = enable;
        return instance;
    }


    /**
     * 初始化 EmbedSDK.
     *
     * @param context Android 应用 Application 上下文.
     */
    public void init(Context context) {
        EmbedLog.debug(StringDecryptor.decrypt(""));
        // Assigned before the listener is registered, because the listener's callbacks read this
        // static field to build the scheduler and the map reports.
        appContext = context;

        // LocalStore must be initialised first, because the three reads that follow all go through
        // it.
        LocalStore.init(context);
        // 此处从本地读取存储的数据
        AppConfig.fetchedValue = (Long) LocalStore.get(StringDecryptor.decrypt(""), 0L);
        // When nothing is stored, this defaults to the current time, so the first init on a device
        // starts this value at that moment.
        AppConfig.spareValue = (Long) LocalStore.get(StringDecryptor.decrypt(""), System.currentTimeMillis());

        // The marked event is sent only when LocalStore holds no entry under this decrypted key.
        if (!LocalStore.contains(StringDecryptor.decrypt(""))) {
            StatsReporter.sendEventMarked(context);
        }

        // The cast expects getApplicationContext to return an Application. Registering there makes
        // the tracker see lifecycle changes of every activity in the app, not just one.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityTracker());

        // Only a NullPointerException is caught here and logged, and init then returns normally.
        // Any other exception thrown while registering reaches the caller of init.
        try {

            // The anonymous listener captures the init parameter context, which every
            // StatsReporter call below uses. The scheduler branches use the static appContext
            // instead.
            TaurusXAdsTracker.getInstance().registerListener(new TrackerListener() {

                // The ad-unit level callbacks are left empty; only the TrackerInfo callbacks
                // further down log or report anything.
                @Override
                public void onAdUnitRequest(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitLoaded(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitShown(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitClicked(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitVideoStarted(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitRewarded(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitRewardFailed(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdUnitClosed(AdUnitInfo adUnitInfo) {
                }

                @Override
                public void onAdRequest(TrackerInfo info) {
                    // Each callback logs twice through LogUtil: first a decrypted label, then the
                    // whole TrackerInfo as text.
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());

                    // Numeric fields go through String.valueOf, so an eCPM of 1.5f is sent as
                    // "1.5" and a network id of 3 as "3". The id and name strings are passed
                    // through as they come.
                    StatsReporter.sendEventMixed(context, String.valueOf(info.geteCPM()),
                            String.valueOf(info.getNetworkId()),
                            info.getNetworkAdUnitId(),
                            String.valueOf(info.getAdType()),
                            info.getAdUnitId(),
                            info.getAdUnitName());
                }

                @Override
                public void onAdLoaded(TrackerInfo info) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());

                    // Sends the same six fields in the same order as the request event, through a
                    // different StatsReporter method.
                    StatsReporter.sendEventMapped(context, String.valueOf(info.geteCPM()),
                            String.valueOf(info.getNetworkId()),
                            info.getNetworkAdUnitId(),
                            String.valueOf(info.getAdType()),
                            info.getAdUnitId(),
                            info.getAdUnitName());

                }

                @Override
                public void onAdFailedToLoad(TrackerInfo info) {
                    // A failed load is only logged; it produces no StatsReporter event and no
                    // scheduled report.
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                }

                @Override
                public void onAdShown(TrackerInfo info) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                    // The fields are read into locals because they are used twice: once for the
                    // immediate event and once for the scheduled-report map below.
                    float ecpm = info.geteCPM();
                    int networkId = info.getNetworkId();
                    String networkAdUnitId = info.getNetworkAdUnitId();
                    int adType = info.getAdType();
                    String adUnitId = info.getAdUnitId();
                    String adUnitName = info.getAdUnitName();
                    StatsReporter.sendEventBatch(context, String.valueOf(ecpm), String.valueOf(networkId), networkAdUnitId, String.valueOf(adType), info.getAdUnitId(), adUnitName);

                    // -------- 定时上报逻辑 开始 -----------------------------
                    if (appContext != null) {
                        // The eCPM, network and ad-type keys are always put. The three id and name
                        // keys are added only when non-empty, so the map never holds empty strings
                        // for them.
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put(StringDecryptor.decrypt(""), String.valueOf(ecpm));
                        // The network id goes through KeyMap.decodeKey, while the ad type below
                        // uses decodeKeyLegacy, so the two ints are mapped differently.
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(String.valueOf(networkId)));
                        if (!TextUtils.isEmpty(networkAdUnitId)) {
                            resultMap.put(StringDecryptor.decrypt(""), networkAdUnitId);
                        }
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(String.valueOf(adType)));
                        if (!TextUtils.isEmpty(adUnitId)) {
                            resultMap.put(StringDecryptor.decrypt(""), adUnitId);
                        }
                        if (!TextUtils.isEmpty(adUnitName)) {
                            resultMap.put(StringDecryptor.decrypt(""), adUnitName);
                        }
                        // Hands the map to the app-wide scheduler built from the stored context. A
                        // shown ad starts the slow report; a click starts the fast one.
                        ReportScheduler.getInstance(appContext).startSlowReport(resultMap);
                    }
                    // -------- 定时上报逻辑 结束 -----------------------------

                }

                @Override
                public void onAdClicked(TrackerInfo info) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                    // -------- 定时上报逻辑 开始 -----------------------------
                    if (appContext != null) {
                        // Fetched once here and used both for its slowTask and for its context
                        // reference below.
                        ReportScheduler scheduler = ReportScheduler.getInstance(appContext);
                        // 本地是否存储了开始时间, 从存储中计算时间差, 如果存储了则直接取出本地的 key
                        if (LocalStore.contains(StringDecryptor.decrypt(""))) {
                            // 发送点击事件时移除定时任务, 开始单独计算本次 Ad 时间
                            if (null != ReportScheduler.instance) {
                                // This checks the static ReportScheduler.instance, not the local
                                // scheduler. When that static field is null, no removal happens,
                                // but the duration report still runs.
                                ReportScheduler.instance.removeCallbacks(scheduler.slowTask);
                            }
                            // The start time is stored as a string of epoch milliseconds. A
                            // non-numeric stored value makes parseLong throw
                            // NumberFormatException, and nothing in this callback catches it.
                            long beginTime = Long.parseLong((String) LocalStore.get(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                            long endTime = System.currentTimeMillis();
                            // Integer division truncates to whole seconds. A start at 1,000,000 ms
                            // and a click at 1,004,900 ms give 4,900 ms, so the duration is 4.
                            long durationTime = (endTime - beginTime) / 1000;
                            // Reported with the context held by the scheduler rather than
                            // appContext.
                            StatsReporter.reportDuration(scheduler.contextRef.get(), durationTime);
                        }
                    }
                    // -------- 定时上报逻辑 结束 -----------------------------
                    float ecpm = info.geteCPM();
                    int networkId = info.getNetworkId();
                    String networkAdUnitId = info.getNetworkAdUnitId();
                    int adType = info.getAdType();
                    String adUnitId = info.getAdUnitId();
                    String adUnitName = info.getAdUnitName();
                    // The click event goes out after the duration report and before the fast
                    // schedule starts. The measured duration therefore covers the time up to this
                    // click.
                    StatsReporter.sendEventAudit(context, String.valueOf(ecpm), String.valueOf(networkId), networkAdUnitId, String.valueOf(adType), adUnitId, adUnitName);
                    // -------- 定时上报逻辑 开始 -----------------------------
                    if (appContext != null) {
                        // Built exactly like the shown-ad map, with the same always-present and
                        // conditional keys.
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put(StringDecryptor.decrypt(""), String.valueOf(ecpm));
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(String.valueOf(networkId)));
                        if (!TextUtils.isEmpty(networkAdUnitId)) {
                            resultMap.put(StringDecryptor.decrypt(""), networkAdUnitId);
                        }
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(String.valueOf(adType)));
                        if (!TextUtils.isEmpty(adUnitId)) {
                            resultMap.put(StringDecryptor.decrypt(""), adUnitId);
                        }
                        if (!TextUtils.isEmpty(adUnitName)) {
                            resultMap.put(StringDecryptor.decrypt(""), adUnitName);
                        }
                        // Starts the fast report with this click's map, after any slow task was
                        // removed above.
                        ReportScheduler.getInstance(appContext).startFastReport(resultMap);
                    }
                    // -------- 定时上报逻辑 结束 -----------------------------
                }

                @Override
                public void onAdClosed(TrackerInfo info) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                    // -------- 定时上报逻辑 补传上报 开始 -------------------------
                    if (appContext != null) {
                        // Reads the interval kept by AppConfig and reports it as a duration before
                        // the close event is sent.
                        long durationTime = AppConfig.loadStoredInterval();
                        StatsReporter.reportDuration(appContext, durationTime);
                    }
                    // -------- 定时上报逻辑 补传上报 结束 -------------------------
                    StatsReporter.sendEventSummary(context,
                            String.valueOf(info.geteCPM()),
                            String.valueOf(info.getNetworkId()),
                            info.getNetworkAdUnitId(),
                            String.valueOf(info.getAdType()),
                            info.getAdUnitId(),
                            info.getAdUnitName());
                }

                @Override
                public void onVideoStarted(TrackerInfo info) {
                    // Video start is logged only; no event or schedule is produced.
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                }

                @Override
                public void onVideoCompleted(TrackerInfo info) {
                    // Video completion is logged only, like video start.
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                }

                @Override
                public void onRewarded(TrackerInfo info) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                    // Reports the reward with the same six ad fields as the other reported
                    // callbacks.
                    StatsReporter.sendEventExtended(context, String.valueOf(info.geteCPM()),
                            String.valueOf(info.getNetworkId()),
                            info.getNetworkAdUnitId(),
                            String.valueOf(info.getAdType()),
                            info.getAdUnitId(),
                            info.getAdUnitName());
                }

                @Override
                public void onRewardFailed(TrackerInfo info) {
                    // A failed reward is only logged, unlike onRewarded, which also sends an
                    // event.
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                }

                @Override
                public void onAdCallShow(TrackerInfo trackerInfo) {
                    // The decrypted label is logged for every call-show, whether or not the ad is
                    // a target.
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    // 目标广告交由 NativeAdInfoFiller 延迟上报
                    if (NativeAdInfoFiller.isTargetAd(trackerInfo)) {
                        // The registered flag makes the Application registration happen once;
                        // later target ads reuse it.
                        if (!NativeAdInfoFiller.getInstance().registered) {
                            NativeAdInfoFiller.getInstance().register((Application) appContext.getApplicationContext());
                        }
                        // Each new target call-show replaces any earlier pending tracker that has
                        // not been reported yet, so only the latest one is kept.
                        NativeAdInfoFiller.getInstance().pendingTracking = new NativeAdInfoFiller.PendingTracker(trackerInfo) {
                            @Override
                            public void report(TrackerInfo info) {
                                LogUtil.d(StringDecryptor.decrypt(""), String.valueOf(info.getAdContentInfo()));
                                // Content info is read when report runs, not when the ad was
                                // called to show, so it reflects the TrackerInfo at report time.
                                AdContentInfo contentInfo = info.getAdContentInfo();
                                // With content info, the wide event joins title, subtitle, body
                                // and call-to-action with decrypted separators. A null text field
                                // appears as "null" because string concatenation converts it.
                                if (null != contentInfo) {
                                    StatsReporter.sendEventWide(context, String.valueOf(info.geteCPM()),
                                            String.valueOf(info.getNetworkId()),
                                            info.getNetworkAdUnitId(),
                                            String.valueOf(info.getAdType()),
                                            info.getAdUnitId(),
                                            info.getAdUnitName(),
                                            contentInfo.getTitle() + StringDecryptor.decrypt("") +
                                                    contentInfo.getSubTitle() + StringDecryptor.decrypt("") +
                                                    contentInfo.getBody() + StringDecryptor.decrypt("") +
                                                    contentInfo.getCallToAction(),
                                            contentInfo.getAdvertiser(),
                                            contentInfo.getPkgName(),
                                            null == contentInfo.getIsApp() ? "" : contentInfo.getIsApp().toString(),
                                            null == contentInfo.getContentType() ? "" : contentInfo.getContentType().toString(),
                                            contentInfo.getClickUrl());
                                } else {
                                    // Without content info, only the six basic ad fields go out
                                    // through the record event.
                                    StatsReporter.sendEventRecord(context, String.valueOf(info.geteCPM()),
                                            String.valueOf(info.getNetworkId()),
                                            info.getNetworkAdUnitId(),
                                            String.valueOf(info.getAdType()),
                                            info.getAdUnitId(),
                                            info.getAdUnitName());
                                }
                            }
                        };
                        // Returning here keeps the immediate path below from also reporting this
                        // target ad.
                        return;
                    }
                    // Non-target ads are reported at once, with the same choice between wide and
                    // record events as the deferred path.
                    LogUtil.d(StringDecryptor.decrypt(""), trackerInfo.toString());
                    AdContentInfo contentInfo = trackerInfo.getAdContentInfo();
                    if (null != contentInfo) {
                        // getIsApp and getContentType are sent as an empty string when null,
                        // unlike the joined text fields, which become "null".
                        StatsReporter.sendEventWide(context, String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()),
                                trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()),
                                trackerInfo.getAdUnitId(),
                                trackerInfo.getAdUnitName(),
                                contentInfo.getTitle() + StringDecryptor.decrypt("") +
                                        contentInfo.getSubTitle() + StringDecryptor.decrypt("") +
                                        contentInfo.getBody() + StringDecryptor.decrypt("") +
                                        contentInfo.getCallToAction(),
                                contentInfo.getAdvertiser(),
                                contentInfo.getPkgName(),
                                null == contentInfo.getIsApp() ? "" : contentInfo.getIsApp().toString(),
                                null == contentInfo.getContentType() ? "" : contentInfo.getContentType().toString(),
                                contentInfo.getClickUrl());
                    } else {
                        // Sent when the TrackerInfo has no content info; it carries no advertiser,
                        // package or click URL.
                        StatsReporter.sendEventRecord(context, String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()),
                                trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()),
                                trackerInfo.getAdUnitId(),
                                trackerInfo.getAdUnitName());
                    }
                }
            });
            // Reached only when registration finished without a NullPointerException.
            EmbedLog.debug(StringDecryptor.decrypt(""));
        } catch (NullPointerException e) {
            EmbedLog.errorWithThrowable(StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * 设置云控的刷新时间限制.
     *
     * @param refreshInterval 云控的刷新时间限制.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK setRefreshConfigTimeUnit(long refreshInterval) {
        // Stored without conversion or a range check, so zero or negative values are kept as
        // given.
        AppConfig.refreshIntervalSeconds = refreshInterval;
        return this;
    }

    /**
     * 设置过期时间倍数.
     *
     * @param multiplier 实际过期时间乘数.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK setExpiredTimeUnit(long multiplier) {
        // Stored as given with no validation; a zero or negative multiplier is accepted.
        AppConfig.multiplier = multiplier;
        return this;
    }

    /**
     * 设置事件黑名单机制.
     *
     * @param blacklist 黑名单集合
     */
    public static void setBlacklist(List<String> blacklist) {
        // Static, so it needs neither an instance nor init; the list goes straight to
        // EventTracker.
        EventTracker.addExcluded(blacklist);
    }

    /**
     * 设置事件白名单机制.
     *
     * @param whitelist 白名单集合
     */
    public static void setWhitelist(List<String> whitelist) {
        // Like the blacklist setter, it can be called before init and passes the list unchanged.
        EventTracker.addAllowed(whitelist);
    }

    /**
     * 添加客户自定义公有属性.
     *
     * @param context Android 应用 Application 上下文.
     * @param name    公有属性名称.
     * @param value   公有属性值.
     */
    public static void setEventProperty(Context context, String name, String value) {
        // Initialises SimplePrefs from the given context on first use, so properties can be set
        // even before init. Later calls skip this step.
        if (!SimplePrefs.isInitialized()) {
            SimplePrefs.init(context);
        }
        SimplePrefs.put(name, value);
        // Logs the property name and value together, separated by decrypted fragments.
        EmbedLog.debug(StringDecryptor.decrypt("") + name + StringDecryptor.decrypt("") + value);
    }

    /**
     * 移除客户存储的自定义公有属性.
     *
     * @param context Android 应用 Application 上下文.
     * @param name    要移除的公有属性.
     */
    public static void removeEventProperty(Context context, String name) {
        // Uses the same lazy SimplePrefs initialisation as setEventProperty, so removal works
        // before init too.
        if (!SimplePrefs.isInitialized()) {
            SimplePrefs.init(context);
        }
        // Removes only the named entry; other stored properties stay.
        SimplePrefs.remove(name);
        EmbedLog.debug(StringDecryptor.decrypt("") + name);
    }


    /**
     * 设置用户级别的属性.
     *
     * @param context Android 应用 Application 上下文.
     * @param name    属性名称.
     * @param value   要添加的用户级别属性值.
     */
    public static void setUserProperty(Context context, String name, String value) {
        // Passed straight to StatsReporter; nothing is stored in this class.
        StatsReporter.setSdkProperty(context, name, value);
    }

    /**
     * 设置 App id.
     *
     * @param context Android 应用 Application 上下文.
     * @param appId   要设置的 App id.
     */
    public static void setUserAppId(Context context, String appId) {
        // The app id goes two ways: once with the context and once as a tag, in that order.
        StatsReporter.setSdkString(context, appId);
        StatsReporter.setSdkTag(appId);
    }

    /**
     * 设置事件过期配置的 url.
     *
     * @param endpointUrl 配置的 url.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK setEventExpiredConfigUrl(String endpointUrl) {
        // The URL is stored without a format check; null or empty is kept as given.
        AppConfig.endpointUrl = endpointUrl;
        return instance;
    }

    /**
     * 注册账号成功.
     *
     * @param context 上下文
     * @param method  注册方式
     */
    public static void reportSignUpSuccess(Context context, String method) {
        // Unlike the purchase reporters, this method does no debug-mode check of its own.
        StatsReporter.sendEventLabel(context, method);
    }

    /**
     * 注册账号失败.
     *
     * @param context 上下文
     * @param method  注册方式
     * @param reason  注册失败原因
     */
    public static void reportSignUpFailed(Context context, String method, String reason) {
        // The method and reason are passed through unchanged to StatsReporter.
        StatsReporter.sendEventWithTruncation(context, method, reason);
    }

    /**
     * 登录成功.
     *
     * @param context 上下文
     * @param method  登录方式
     */
    public static void reportLogInSuccess(Context context, String method) {
        // A direct pass-through, with no debug check and no parameter handling here.
        StatsReporter.sendEventCategory(context, method);
    }

    /**
     * 登录失败.
     *
     * @param context 上下文
     * @param method  登录方式
     * @param reason  登录失败原因
     */
    public static void reportLogInFailed(Context context, String method, String reason) {
        // Both the method and the reason go to StatsReporter as given.
        StatsReporter.sendEventLabelPair(context, method, reason);
    }

    /**
     * 退出登录动作成功.
     *
     * @param context 上下文
     */
    public static void reportLogOutSuccess(Context context) {
        // Sends an event with no payload from this method besides the context.
        StatsReporter.sendEventSimple(context);
    }

    /**
     * 退出登录动作失败.
     *
     * @param context 上下文
     * @param reason  失败原因
     */
    public static void reportLogOutFailed(Context context, String reason) {
        // The reason is forwarded unchanged; this method does nothing to its length.
        StatsReporter.sendEventTruncated(context, reason);
    }

    /**
     * 购买请求.
     *
     * @param context    上下文
     * @param paramOne   购买参数
     * @param paramTwo   购买参数
     * @param paramThree 购买参数
     */
    public static void reportPurchaseRequest(Context context, String paramOne, String paramTwo, String paramThree) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            // In debug mode only a log line is written, and the map is never built or tracked.
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // putNonEmpty fills this map in place with the three params before it is tracked under a
        // decrypted event name.
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }


    /**
     * 购买成功.
     *
     * @param context    上下文
     * @param paramOne   购买参数
     * @param paramTwo   购买参数
     * @param paramThree 购买参数
     */
    public static void reportPurchaseSuccess(Context context, String paramOne, String paramTwo, String paramThree) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            // Same debug-mode early return as the purchase request.
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        // Tracked under its own decrypted event name, with a map built the same way as for the
        // request.
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }

    /**
     * 购买失败.
     *
     * @param context    上下文
     * @param paramOne   购买参数
     * @param paramTwo   购买参数
     * @param paramThree 购买参数
     * @param reason     失败原因
     */
    public static void reportPurchaseFailed(Context context, String paramOne, String paramTwo, String paramThree, String reason) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        // A null or empty reason adds no key. A longer one is cut to its first 100 chars, so a
        // 150-char reason keeps chars 0 to 99.
        if (!TextUtils.isEmpty(reason)) {
            // 失败原因过长时截断
            if (reason.length() > 100) {
                map.put(StringDecryptor.decrypt(""), reason.substring(0, 100));
            } else {
                map.put(StringDecryptor.decrypt(""), reason);
            }
        }
        // Tracked even when every param and the reason were empty, because this method never
        // checks the map's size.
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }

    /**
     * 取消购买.
     *
     * @param context    上下文
     * @param paramOne   购买参数
     * @param paramTwo   购买参数
     * @param paramThree 购买参数
     */
    public static void reportPurchaseCancel(Context context, String paramOne, String paramTwo, String paramThree) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        // Same flow as the other purchase events: a debug check, then the three params, then
        // tracking.
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }

    /**
     * 订阅请求.
     *
     * @param context    上下文
     * @param paramOne   订阅参数
     * @param paramTwo   订阅参数
     * @param paramThree 订阅参数
     */
    public static void reportSubRequest(Context context, String paramOne, String paramTwo, String paramThree) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        // Subscription events follow the purchase pattern but are tracked under their own
        // decrypted names.
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }

    /**
     * 订阅成功.
     *
     * @param context    上下文
     * @param paramOne   订阅参数
     * @param paramTwo   订阅参数
     * @param paramThree 订阅参数
     */
    public static void reportSubSuccess(Context context, String paramOne, String paramTwo, String paramThree) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        // The map holds only what putNonEmpty added from the three params.
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }

    /**
     * 订阅失败.
     *
     * @param context    上下文
     * @param paramOne   订阅参数
     * @param paramTwo   订阅参数
     * @param paramThree 订阅参数
     * @param reason     失败原因
     */
    public static void reportSubFailed(Context context, String paramOne, String paramTwo, String paramThree, String reason) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        if (!TextUtils.isEmpty(reason)) {
            // 失败原因过长时截断
            if (reason.length() > 100) {
                // Same 100-char cut as the purchase failure: a 101-char reason loses only its last
                // char.
                map.put(StringDecryptor.decrypt(""), reason.substring(0, 100));
            } else {
                map.put(StringDecryptor.decrypt(""), reason);
            }
        }
        // Tracked even if only the reason key, or no key at all, was added.
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }

    /**
     * 取消订阅.
     *
     * @param context    上下文
     * @param paramOne   订阅参数
     * @param paramTwo   订阅参数
     * @param paramThree 订阅参数
     */
    public static void reportSubCancel(Context context, String paramOne, String paramTwo, String paramThree) {
        // Debug 模式下不上报
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paramOne, paramTwo, paramThree);
        // Mirrors the purchase cancel, with the debug check first.
        EventTracker.trackEvent(context, StringDecryptor.decrypt(""), map);
    }

    /**
     * 用户广告奖励发放.
     *
     * @param context   上下文
     * @param eventName 奖励参数
     * @param eventType 奖励参数
     * @param paramOne  奖励参数
     * @param paramTwo  奖励参数
     */
    public static void reportUserADReward(Context context, String eventName, String eventType, String paramOne, String paramTwo) {
        // The four strings go straight to StatsReporter; this path has no debug-mode check.
        StatsReporter.sendEventClipped(context, eventName, eventType, paramOne, paramTwo);
    }

    /**
     * 用户自定义事件上报.
     *
     * @param context      上下文
     * @param eventName    自定义事件名称
     * @param eventMapData 自定义属性数据, 自定义属性以 key-value 形式存储
     */
    public static void reportCustomEvent(Context context, String eventName, Map<String, String> eventMapData) {
        // The event name and map are passed as given; neither is checked for null here.
        StatsReporter.sendEventWithMap(context, eventName, eventMapData);
    }

}
