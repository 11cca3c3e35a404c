package drink.water.keep.health;

import backend.StandInServer;

import java.io.IOException;

import unnamed.AppContextHolder;
import unnamed.HttpManager;

/**
 * The application as the tests run it (robolectric.properties): before the app starts, a fresh
 * stand-in backend starts on loopback and the host settings point at it, as a device's settings
 * would; then the app starts as it does on a device, and its visitor sign-in is let answer.
 */
public class LoopbackApp extends App {

    StandInServer server;

    @Override
    public void onCreate() {
        AppContextHolder.init(this, null);
        try {
            server = new StandInServer().start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AppLauncher.pointAt(server);
        super.onCreate();
        // Requests are answered in order: once this one is, the sign-in's reply has been handled.
        boolean[] answered = new boolean[1];
        HttpManager.getInstance().request(server.url(), null, body -> answered[0] = true);
        AppDriver.waitUntil(() -> answered[0]);
    }

    @Override
    public void onTerminate() {
        server.stop();
        super.onTerminate();
    }
}
