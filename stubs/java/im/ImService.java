/*
 * Stand-in for the instant-messaging service, a server that can't be had here. Within this
 * process it logs one account in and out, and delivers a custom message sent to an account to the
 * listener registered for that account.
 */
package im;

import java.util.HashMap;
import java.util.Map;

public final class ImService {
    public interface Callback {
        void onSuccess();

        void onError(int code, String msg);
    }

    public interface MessageListener {
        void onNewMessage(String from, String message);
    }

    private static String account;
    private static final Map<String, MessageListener> listeners = new HashMap<>();

    public static void login(String id, Callback callback) {
        if (id == null || id.isEmpty()) {
            callback.onError(-1, "no account");
            return;
        }
        account = id;
        callback.onSuccess();
    }

    public static void logout(Callback callback) {
        if (account == null) {
            callback.onError(-1, "not logged in");
            return;
        }
        listeners.remove(account);
        account = null;
        callback.onSuccess();
    }

    /** Listens for the messages to the account logged in now. */
    public static void setMessageListener(MessageListener listener) {
        if (account != null) listeners.put(account, listener);
    }

    /** Sends from the account logged in now; false when nobody listens for that account. */
    public static boolean send(String to, String message) {
        MessageListener listener = listeners.get(to);
        if (listener == null) return false;
        listener.onNewMessage(account, message);
        return true;
    }
}
