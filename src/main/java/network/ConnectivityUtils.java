package network;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ConnectivityUtils {
    /**
     * True when the throwable or any of its causes is a network failure (no connection, unknown
     * host, timeout, no route, broken socket).
     */
    public static boolean isNetworkError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof UnknownHostException || t instanceof SocketTimeoutException
                    || t instanceof SocketException) {
                return true;
            }
        }
        return false;
    }
}
