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

    private static EmbedSDK readyInstance = null;
    private static Context appContext;

    public static EmbedSDK getInstance() {
        synchronized (EmbedSDK.class) {
            if (readyInstance == null) {
                synchronized (EmbedSDK.class) {
                    if (readyInstance == null) {
                        readyInstance = new EmbedSDK();
                    }
                }
            }
        }

        return readyInstance;
    }

    /**
     * 开启 Debug 模式.
     *
     * @param pulledTrace 是否开启 Debug 模式.
     * @return EmbedSDK  用于构建链式调用.
     */
    public EmbedSDK enableDebugMode(boolean pulledTrace) {
        AppConfig.syncing = pulledTrace;
        return readyInstance;
    }

    /**
     * 开启收集 AppsFlyer SDK 事件.
     *
     * @param delayedFinish 是否收集 AppsFlyer SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableAppsFlyer(boolean delayedFinish) {
        AppConfig.active = delayedFinish;
        return readyInstance;
    }


    /**
     * 开启收集 Umeng SDK 事件.
     *
     * @param normalExit 是否收集 Umeng SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableUmeng(boolean normalExit) {
        AppConfig.overridden = normalExit;
        return readyInstance;
    }

    /**
     * 开启收集 Facebook SDK 事件.
     *
     * @param strComma 是否收集 Facebook SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableFacebook(boolean strComma) {
        AppConfig.forced = strComma;
        return readyInstance;
    }


    /**
     * 开启收集 FireBase SDK 事件.
     *
     * @param delayedAdd 是否收集 FireBase SDK 事件.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK enableFireBase(boolean delayedAdd) {
        AppConfig.disabled = delayedAdd;
        return readyInstance;
    }


    /**
     * 初始化 EmbedSDK.
     *
     * @param retainViewOnBackground Android 应用 Application 上下文.
     */
    public void init(Context retainViewOnBackground) {
        EmbedLog.debug(StringDecryptor.decrypt(""));
        appContext = retainViewOnBackground;

        LocalStore.init(retainViewOnBackground);
        // 此处从本地读取存储的数据
        AppConfig.fetchedValue = (Long) LocalStore.get(StringDecryptor.decrypt(""), 0L);
        AppConfig.spareValue = (Long) LocalStore.get(StringDecryptor.decrypt(""), System.currentTimeMillis());

        if (!LocalStore.contains(StringDecryptor.decrypt(""))) {
            StatsReporter.getInstance().sendEventMarked(retainViewOnBackground);
        }

        Application application = (Application) retainViewOnBackground.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityTracker());

        try {

            TaurusXAdsTracker.getInstance().registerListener(new TrackerListener() {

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
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());

                    StatsReporter.getInstance().sendEventMixed(retainViewOnBackground, String.valueOf(info.geteCPM()),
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

                    StatsReporter.getInstance().sendEventMapped(retainViewOnBackground, String.valueOf(info.geteCPM()),
                            String.valueOf(info.getNetworkId()),
                            info.getNetworkAdUnitId(),
                            String.valueOf(info.getAdType()),
                            info.getAdUnitId(),
                            info.getAdUnitName());

                }

                @Override
                public void onAdFailedToLoad(TrackerInfo destArray) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), destArray.toString());
                }

                @Override
                public void onAdShown(TrackerInfo info) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                    float out = info.geteCPM();
                    int finalAds = info.getNetworkId();
                    String rootFile = info.getNetworkAdUnitId();
                    int event = info.getAdType();
                    String id = info.getAdUnitId();
                    String position = info.getAdUnitName();
                    StatsReporter.getInstance().sendEventBatch(retainViewOnBackground, String.valueOf(out), String.valueOf(finalAds), rootFile, String.valueOf(event), info.getAdUnitId(), position);

                    // -------- 定时上报逻辑 开始 -----------------------------
                    if (appContext != null) {
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put(StringDecryptor.decrypt(""), String.valueOf(out));
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(String.valueOf(finalAds)));
                        if (!TextUtils.isEmpty(rootFile)) {
                            resultMap.put(StringDecryptor.decrypt(""), rootFile);
                        }
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(String.valueOf(event)));
                        if (!TextUtils.isEmpty(id)) {
                            resultMap.put(StringDecryptor.decrypt(""), id);
                        }
                        if (!TextUtils.isEmpty(position)) {
                            resultMap.put(StringDecryptor.decrypt(""), position);
                        }
                        ReportScheduler.getInstance(appContext).startSlowReport(resultMap);
                    }
                    // -------- 定时上报逻辑 结束 -----------------------------

                }

                @Override
                public void onAdClicked(TrackerInfo linkedList) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), linkedList.toString());
                    // -------- 定时上报逻辑 开始 -----------------------------
                    if (appContext != null) {
                        ReportScheduler scheduler = ReportScheduler.getInstance(appContext);
                        // 本地是否存储了开始时间, 从存储中计算时间差, 如果存储了则直接取出本地的 key
                        if (LocalStore.contains(StringDecryptor.decrypt(""))) {
                            // 发送点击事件时移除定时任务, 开始单独计算本次 Ad 时间
                            if (null != ReportScheduler.instance) {
                                ReportScheduler.instance.removeCallbacks(scheduler.slowTask);
                            }
                            long beginTime = Long.parseLong((String) LocalStore.get(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                            long endTime = System.currentTimeMillis();
                            long durationTime = (endTime - beginTime) / 1000;
                            StatsReporter.reportDuration(scheduler.contextRef.get(), durationTime);
                        }
                    }
                    // -------- 定时上报逻辑 结束 -----------------------------
                    float out = linkedList.geteCPM();
                    int finalAds = linkedList.getNetworkId();
                    String rootFile = linkedList.getNetworkAdUnitId();
                    int event = linkedList.getAdType();
                    String id = linkedList.getAdUnitId();
                    String position = linkedList.getAdUnitName();
                    StatsReporter.getInstance().sendEventAudit(retainViewOnBackground, String.valueOf(out), String.valueOf(finalAds), rootFile, String.valueOf(event), id, position);
                    // -------- 定时上报逻辑 开始 -----------------------------
                    if (appContext != null) {
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put(StringDecryptor.decrypt(""), String.valueOf(out));
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(String.valueOf(finalAds)));
                        if (!TextUtils.isEmpty(rootFile)) {
                            resultMap.put(StringDecryptor.decrypt(""), rootFile);
                        }
                        resultMap.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(String.valueOf(event)));
                        if (!TextUtils.isEmpty(id)) {
                            resultMap.put(StringDecryptor.decrypt(""), id);
                        }
                        if (!TextUtils.isEmpty(position)) {
                            resultMap.put(StringDecryptor.decrypt(""), position);
                        }
                        ReportScheduler.getInstance(appContext).startFastReport(resultMap);
                    }
                    // -------- 定时上报逻辑 结束 -----------------------------
                }

                @Override
                public void onAdClosed(TrackerInfo adBundle) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), adBundle.toString());
                    // -------- 定时上报逻辑 补传上报 开始 -------------------------
                    if (appContext != null) {
                        long durationTime = AppConfig.loadStoredInterval();
                        StatsReporter.reportDuration(appContext, durationTime);
                    }
                    // -------- 定时上报逻辑 补传上报 结束 -------------------------
                    StatsReporter.getInstance().sendEventSummary(retainViewOnBackground,
                            String.valueOf(adBundle.geteCPM()),
                            String.valueOf(adBundle.getNetworkId()),
                            adBundle.getNetworkAdUnitId(),
                            String.valueOf(adBundle.getAdType()),
                            adBundle.getAdUnitId(),
                            adBundle.getAdUnitName());
                }

                @Override
                public void onVideoStarted(TrackerInfo info) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), info.toString());
                }

                @Override
                public void onVideoCompleted(TrackerInfo screenObj) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), screenObj.toString());
                }

                @Override
                public void onRewarded(TrackerInfo rewardItem) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), rewardItem.toString());
                    StatsReporter.getInstance().sendEventExtended(retainViewOnBackground, String.valueOf(rewardItem.geteCPM()),
                            String.valueOf(rewardItem.getNetworkId()),
                            rewardItem.getNetworkAdUnitId(),
                            String.valueOf(rewardItem.getAdType()),
                            rewardItem.getAdUnitId(),
                            rewardItem.getAdUnitName());
                }

                @Override
                public void onRewardFailed(TrackerInfo linearLayout) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LogUtil.d(StringDecryptor.decrypt(""), linearLayout.toString());
                }

                @Override
                public void onAdCallShow(TrackerInfo trackerInfo) {
                    LogUtil.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    // 目标广告交由 NativeAdInfoFiller 延迟上报
                    if (NativeAdInfoFiller.getInstance().isTargetAd(trackerInfo)) {
                        if (!NativeAdInfoFiller.getInstance().registered) {
                            NativeAdInfoFiller.getInstance().register((Application) appContext.getApplicationContext());
                        }
                        NativeAdInfoFiller.getInstance().pendingTracking = new NativeAdInfoFiller.PendingTracker(trackerInfo) {
                            @Override
                            public void report(TrackerInfo params) {
                                LogUtil.d(StringDecryptor.decrypt(""), String.valueOf(params.getAdContentInfo()));
                                AdContentInfo infoObj = params.getAdContentInfo();
                                if (null != infoObj) {
                                    StatsReporter.getInstance().sendEventWide(retainViewOnBackground, String.valueOf(params.geteCPM()),
                                            String.valueOf(params.getNetworkId()),
                                            params.getNetworkAdUnitId(),
                                            String.valueOf(params.getAdType()),
                                            params.getAdUnitId(),
                                            params.getAdUnitName(),
                                            infoObj.getTitle() + StringDecryptor.decrypt("") +
                                                    infoObj.getSubTitle() + StringDecryptor.decrypt("") +
                                                    infoObj.getBody() + StringDecryptor.decrypt("") +
                                                    infoObj.getCallToAction(),
                                            infoObj.getAdvertiser(),
                                            infoObj.getPkgName(),
                                            null == infoObj.getIsApp() ? "" : infoObj.getIsApp().toString(),
                                            null == infoObj.getContentType() ? "" : infoObj.getContentType().toString(),
                                            infoObj.getClickUrl());
                                } else {
                                    StatsReporter.getInstance().sendEventRecord(retainViewOnBackground, String.valueOf(params.geteCPM()),
                                            String.valueOf(params.getNetworkId()),
                                            params.getNetworkAdUnitId(),
                                            String.valueOf(params.getAdType()),
                                            params.getAdUnitId(),
                                            params.getAdUnitName());
                                }
                            }
                        };
                        return;
                    }
                    LogUtil.d(StringDecryptor.decrypt(""), trackerInfo.toString());
                    AdContentInfo infoObj = trackerInfo.getAdContentInfo();
                    if (null != infoObj) {
                        StatsReporter.getInstance().sendEventWide(retainViewOnBackground, String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()),
                                trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()),
                                trackerInfo.getAdUnitId(),
                                trackerInfo.getAdUnitName(),
                                infoObj.getTitle() + StringDecryptor.decrypt("") +
                                        infoObj.getSubTitle() + StringDecryptor.decrypt("") +
                                        infoObj.getBody() + StringDecryptor.decrypt("") +
                                        infoObj.getCallToAction(),
                                infoObj.getAdvertiser(),
                                infoObj.getPkgName(),
                                null == infoObj.getIsApp() ? "" : infoObj.getIsApp().toString(),
                                null == infoObj.getContentType() ? "" : infoObj.getContentType().toString(),
                                infoObj.getClickUrl());
                    } else {
                        StatsReporter.getInstance().sendEventRecord(retainViewOnBackground, String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()),
                                trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()),
                                trackerInfo.getAdUnitId(),
                                trackerInfo.getAdUnitName());
                    }
                }
            });
            EmbedLog.debug(StringDecryptor.decrypt(""));
        } catch (NullPointerException e) {
            EmbedLog.errorWithThrowable(StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * 设置云控的刷新时间限制.
     *
     * @param nonNavAd 云控的刷新时间限制.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK setRefreshConfigTimeUnit(long nonNavAd) {
        AppConfig.refreshIntervalSeconds = nonNavAd;
        return this;
    }

    /**
     * 设置过期时间倍数.
     *
     * @param multiplier 实际过期时间乘数.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK setExpiredTimeUnit(long multiplier) {
        AppConfig.multiplier = multiplier;
        return this;
    }

    /**
     * 设置事件黑名单机制.
     *
     * @param fileName 黑名单集合
     */
    public static void setBlacklist(List<String> fileName) {
        EventTracker.addExcluded(fileName);
    }

    /**
     * 设置事件白名单机制.
     *
     * @param targets 白名单集合
     */
    public static void setWhitelist(List<String> targets) {
        EventTracker.addAllowed(targets);
    }

    /**
     * 添加客户自定义公有属性.
     *
     * @param deleteRecords Android 应用 Application 上下文.
     * @param callType      公有属性名称.
     * @param timeVal       公有属性值.
     */
    public static void setEventProperty(Context deleteRecords, String callType, String timeVal) {
        if (!SimplePrefs.isInitialized()) {
            SimplePrefs.init(deleteRecords);
        }
        SimplePrefs.put(callType, timeVal);
        EmbedLog.debug(StringDecryptor.decrypt("") + callType + StringDecryptor.decrypt("") + timeVal);
    }

    /**
     * 移除客户存储的自定义公有属性.
     *
     * @param deleteRecords Android 应用 Application 上下文.
     * @param callType      要移除的公有属性.
     */
    public static void removeEventProperty(Context deleteRecords, String callType) {
        if (!SimplePrefs.isInitialized()) {
            SimplePrefs.init(deleteRecords);
        }
        SimplePrefs.remove(callType);
        EmbedLog.debug(StringDecryptor.decrypt("") + callType);
    }


    /**
     * 设置用户级别的属性.
     *
     * @param eventRecord Android 应用 Application 上下文.
     * @param joinTable   属性名称.
     * @param errorCapt   要添加的用户级别属性值.
     */
    public static void setUserProperty(Context eventRecord, String joinTable, String errorCapt) {
        StatsReporter.getInstance().setSdkProperty(eventRecord, joinTable, errorCapt);
    }

    /**
     * 设置 App id.
     *
     * @param trackerObj Android 应用 Application 上下文.
     * @param error      要设置的 App id.
     */
    public static void setUserAppId(Context trackerObj, String error) {
        StatsReporter.getInstance().setSdkString(trackerObj, error);
        StatsReporter.getInstance().setSdkTag(error);
    }

    /**
     * 设置事件过期配置的 url.
     *
     * @param endpointUrl 配置的 url.
     * @return EmbedSDK 用于构建链式调用.
     */
    public EmbedSDK setEventExpiredConfigUrl(String endpointUrl) {
        AppConfig.endpointUrl = endpointUrl;
        return readyInstance;
    }

    /**
     * 注册账号成功.
     *
     * @param eventPool  上下文
     * @param timeExpire 注册方式
     */
    public static void reportSignUpSuccess(Context eventPool, String timeExpire) {
        StatsReporter.getInstance().sendEventLabel(eventPool, timeExpire);
    }

    /**
     * 注册账号失败.
     *
     * @param onStartShow 上下文
     * @param fraction    注册方式
     * @param targetId    注册失败原因
     */
    public static void reportSignUpFailed(Context onStartShow, String fraction, String targetId) {
        StatsReporter.getInstance().sendEventWithTruncation(onStartShow, fraction, targetId);
    }

    /**
     * 登录成功.
     *
     * @param param   上下文
     * @param fullNav 登录方式
     */
    public static void reportLogInSuccess(Context param, String fullNav) {
        StatsReporter.getInstance().sendEventCategory(param, fullNav);
    }

    /**
     * 登录失败.
     *
     * @param convertViews 上下文
     * @param fixedValue   登录方式
     * @param errMsg       登录失败原因
     */
    public static void reportLogInFailed(Context convertViews, String fixedValue, String errMsg) {
        StatsReporter.getInstance().sendEventLabelPair(convertViews, fixedValue, errMsg);
    }

    /**
     * 退出登录动作成功.
     *
     * @param eventStartUpdate 上下文
     */
    public static void reportLogOutSuccess(Context eventStartUpdate) {
        StatsReporter.getInstance().sendEventSimple(eventStartUpdate);
    }

    /**
     * 退出登录动作失败.
     *
     * @param pattern    上下文
     * @param hideEvents 失败原因
     */
    public static void reportLogOutFailed(Context pattern, String hideEvents) {
        StatsReporter.getInstance().sendEventTruncated(pattern, hideEvents);
    }

    /**
     * 购买请求.
     *
     * @param handlerAdded 上下文
     * @param threadId     购买参数
     * @param originEvent  购买参数
     * @param byPath       购买参数
     */
    public static void reportPurchaseRequest(Context handlerAdded, String threadId, String originEvent, String byPath) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, threadId, originEvent, byPath);
        EventTracker.trackEvent(handlerAdded, StringDecryptor.decrypt(""), map);
    }


    /**
     * 购买成功.
     *
     * @param previousEntity 上下文
     * @param paths          购买参数
     * @param runBeforeDraw  购买参数
     * @param markPath       购买参数
     */
    public static void reportPurchaseSuccess(Context previousEntity, String paths, String runBeforeDraw, String markPath) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, paths, runBeforeDraw, markPath);
        EventTracker.trackEvent(previousEntity, StringDecryptor.decrypt(""), map);
    }

    /**
     * 购买失败.
     *
     * @param attachedActivity 上下文
     * @param appTag           购买参数
     * @param doneEvent        购买参数
     * @param ubData           购买参数
     * @param notistCommand    失败原因
     */
    public static void reportPurchaseFailed(Context attachedActivity, String appTag, String doneEvent, String ubData, String notistCommand) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, appTag, doneEvent, ubData);
        if (!TextUtils.isEmpty(notistCommand)) {
            // 失败原因过长时截断
            if (notistCommand.length() > 100) {
                map.put(StringDecryptor.decrypt(""), notistCommand.substring(0, 100));
            } else {
                map.put(StringDecryptor.decrypt(""), notistCommand);
            }
        }
        EventTracker.trackEvent(attachedActivity, StringDecryptor.decrypt(""), map);
    }

    /**
     * 取消购买.
     *
     * @param videoWidget      上下文
     * @param sessionActivated 购买参数
     * @param onStateMachine   购买参数
     * @param streamValue      购买参数
     */
    public static void reportPurchaseCancel(Context videoWidget, String sessionActivated, String onStateMachine, String streamValue) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, sessionActivated, onStateMachine, streamValue);
        EventTracker.trackEvent(videoWidget, StringDecryptor.decrypt(""), map);
    }

    /**
     * 订阅请求.
     *
     * @param writeUrl   上下文
     * @param singleSend 订阅参数
     * @param orderDone  订阅参数
     * @param targetId   订阅参数
     */
    public static void reportSubRequest(Context writeUrl, String singleSend, String orderDone, String targetId) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, singleSend, orderDone, targetId);
        EventTracker.trackEvent(writeUrl, StringDecryptor.decrypt(""), map);
    }

    /**
     * 订阅成功.
     *
     * @param eventRecord 上下文
     * @param uiSettings  订阅参数
     * @param finalString 订阅参数
     * @param primStack   订阅参数
     */
    public static void reportSubSuccess(Context eventRecord, String uiSettings, String finalString, String primStack) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, uiSettings, finalString, primStack);
        EventTracker.trackEvent(eventRecord, StringDecryptor.decrypt(""), map);
    }

    /**
     * 订阅失败.
     *
     * @param activityBuilder 上下文
     * @param onExit          订阅参数
     * @param captFile        订阅参数
     * @param widget          订阅参数
     * @param bundleArray     失败原因
     */
    public static void reportSubFailed(Context activityBuilder, String onExit, String captFile, String widget, String bundleArray) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, onExit, captFile, widget);
        if (!TextUtils.isEmpty(bundleArray)) {
            // 失败原因过长时截断
            if (bundleArray.length() > 100) {
                map.put(StringDecryptor.decrypt(""), bundleArray.substring(0, 100));
            } else {
                map.put(StringDecryptor.decrypt(""), bundleArray);
            }
        }
        EventTracker.trackEvent(activityBuilder, StringDecryptor.decrypt(""), map);
    }

    /**
     * 取消订阅.
     *
     * @param previousEntity 上下文
     * @param strList        订阅参数
     * @param value2         订阅参数
     * @param recycler       订阅参数
     */
    public static void reportSubCancel(Context previousEntity, String strList, String value2, String recycler) {
        StatsReporter.getInstance();
        // Debug 模式下不上报
        if (AppConfig.syncing) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StatsReporter.putNonEmpty(map, strList, value2, recycler);
        EventTracker.trackEvent(previousEntity, StringDecryptor.decrypt(""), map);
    }

    /**
     * 用户广告奖励发放.
     *
     * @param context    上下文
     * @param type       奖励参数
     * @param split      奖励参数
     * @param attachView 奖励参数
     * @param realOffset 奖励参数
     */
    public static void reportUserADReward(Context context, String type, String split, String attachView, String realOffset) {
        StatsReporter.getInstance().sendEventClipped(context, type, split, attachView, realOffset);
    }

    /**
     * 用户自定义事件上报.
     *
     * @param context      上下文
     * @param eventName    自定义事件名称
     * @param eventMapData 自定义属性数据, 自定义属性以 key-value 形式存储
     */
    public static void reportCustomEvent(Context context, String eventName, Map<String, String> eventMapData) {
        StatsReporter.getInstance().sendEventWithMap(context, eventName, eventMapData);
    }

}
