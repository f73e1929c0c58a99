/*
 * Stand-in for the instant-messaging service, a server that can't be had here. Within this
 * process it logs one account in and out, and delivers a custom message sent to an account to the
 * listener registered for that account; a message to an account nobody listens for here is kept
 * (undelivered). receive plays another account sending to the one logged in.
 */
package im;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImService {
    public interface Callback {
        void onSuccess();

        void onError(int code, String msg);
    }

    public interface MessageListener {
        void onNewMessage(String from, String message);
    }

    private static String account;
    private static final Map<String, MessageListener> listeners = new ConcurrentHashMap<>();
    private static final List<String[]> undelivered = Collections.synchronizedList(new ArrayList<>());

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
        if (listener == null) {
            undelivered.add(new String[]{to, message});
            return false;
        }
        listener.onNewMessage(account, message);
        return true;
    }

    /** Another account sends to the one logged in; false when it does not listen. */
    public static boolean receive(String from, String message) {
        MessageListener listener = account == null ? null : listeners.get(account);
        if (listener == null) return false;
        listener.onNewMessage(from, message);
        return true;
    }

    /** The messages kept for accounts not listening here, oldest first: {to, message}. */
    public static List<String[]> undelivered() {
        return undelivered;
    }
}
