package unnamed;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the application, its context, the install channel and the WeChat API for code that has no
 * context of its own. The Application sets it in onCreate through init, and sets wxApi once the
 * WeChat API is made.
 */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static IWXAPI wxApi;

    public Application application;
    public Context context;
    public Context appContext;
    public String channel;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String channel) {
        INSTANCE.application = application;
        INSTANCE.context = application;
        INSTANCE.appContext = application;
        INSTANCE.channel = channel;
    }
}
