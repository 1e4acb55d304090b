// Stand-in for the push-messaging registration service (Firebase Cloud Messaging's servers, reached through
// Google Play services), for tests and local runs only; it is not part of the app.
package stubs.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * A Firebase component registrar that gives FirebaseMessaging its instance-id service: it issues a
 * registration token per installation, keeps it until it is deleted, and issues a new one after that.
 * Register it on the app's ComponentDiscoveryService (key "com.google.firebase.components:" + this
 * class's name) before FirebaseApp starts.
 */
public class MessagingStub implements ComponentRegistrar {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Registration REGISTRATION = new Registration();

    @Override
    public List<Component<?>> getComponents() {
        List<Component<?>> list = new ArrayList<>();
        list.add(Component.builder(FirebaseInstanceIdInternal.class).factory(c -> REGISTRATION).build());
        return list;
    }

    /** The token the service holds now, or null when none is issued. */
    public static synchronized String currentToken() {
        return REGISTRATION.token;
    }

    /** How many tokens were deleted. */
    public static synchronized int deletions() {
        return REGISTRATION.deletions;
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static final class Registration implements FirebaseInstanceIdInternal {
        private final String id = random(8);
        private final List<NewTokenListener> listeners = new ArrayList<>();
        String token;
        int deletions;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getToken() {
            synchronized (MessagingStub.class) {
                return token;
            }
        }

        @Override
        public Task<String> getTokenTask() {
            String issued;
            List<NewTokenListener> notify;
            synchronized (MessagingStub.class) {
                if (token != null) return Tasks.forResult(token);
                token = id + ":" + random(24);
                issued = token;
                notify = new ArrayList<>(listeners);
            }
            for (NewTokenListener l : notify) l.onNewToken(issued);
            return Tasks.forResult(issued);
        }

        @Override
        public void deleteToken(String senderId, String scope) {
            synchronized (MessagingStub.class) {
                if (token != null) deletions++;
                token = null;
            }
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            synchronized (MessagingStub.class) {
                listeners.add(listener);
            }
        }
    }
}
