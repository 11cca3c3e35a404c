package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SMS verification SDK (not the real library). It sends a 4-digit code to a
 * valid number -- the "SMS" is written to the log under the tag SMSSDK -- and checks a submitted
 * code against the last one sent to that number, which is used up once it matches. Results reach
 * every registered EventHandler on the SDK's own worker thread, as with the real SDK.
 */
public final class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final SecureRandom random = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(final String country, final String phone) {
        worker.execute(() -> {
            if (!isValidNumber(country, phone)) {
                notifyHandlers(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                        new IllegalArgumentException("invalid phone number: +" + country + " " + phone));
                return;
            }
            String code = String.format(Locale.US, "%04d", random.nextInt(10000));
            synchronized (sentCodes) {
                sentCodes.put(country + ":" + phone, code);
            }
            Log.i("SMSSDK", "SMS to +" + country + " " + phone + ": verification code " + code);
            notifyHandlers(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
        });
    }

    public static void submitVerificationCode(final String country, final String phone, final String code) {
        worker.execute(() -> {
            boolean matches;
            synchronized (sentCodes) {
                String key = country + ":" + phone;
                matches = code != null && code.equals(sentCodes.get(key));
                if (matches) {
                    sentCodes.remove(key);
                }
            }
            if (matches) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("country", country);
                data.put("phone", phone);
                notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
            } else {
                notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                        new IllegalStateException("verification code does not match"));
            }
        });
    }

    /** Mainland numbers (zone 86) have 11 digits starting with 1; others 5 to 15 digits. */
    private static boolean isValidNumber(String country, String phone) {
        if (country == null || phone == null || !country.matches("\\d{1,4}")) {
            return false;
        }
        return "86".equals(country) ? phone.matches("1\\d{10}") : phone.matches("\\d{5,15}");
    }

    private static void notifyHandlers(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
