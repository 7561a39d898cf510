/*
 * Reports whether the active network uses a cellular, Wi-Fi or Ethernet transport.
 */
package mobi.zentalia.engamhdictionary.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class ConnectionDetector {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Null when there is no active network, which gives false. Only the transport is checked,
        // so an unvalidated network still counts.
        if (actNw != null) {
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true;
            }
        }
        return false;
    }

}
