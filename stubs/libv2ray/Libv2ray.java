// Stand-in for the V2Ray core library (libv2ray, a native gomobile AAR). It carries no traffic: the
// delay test times a TCP connect to the config's first outbound server, and the core controller only
// checks the config and reports start and stop to its callback.
package libv2ray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.Socket;

public final class Libv2ray {
    private static final int CONNECT_TIMEOUT_MS = 5000;

    public static CoreController newCoreController(CoreCallbackHandler handler) {
        return new CoreController(handler);
    }

    /** Milliseconds a TCP connect to the first outbound server takes; throws when it fails. The url is not fetched. */
    public static long measureOutboundDelay(String config, String url) throws Exception {
        InetSocketAddress server = firstOutbound(config);
        InetSocketAddress target = new InetSocketAddress(server.getHostString(), server.getPort());
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(target, CONNECT_TIMEOUT_MS);
        }
        return (System.nanoTime() - start) / 1_000_000L;
    }

    /** Address of the first outbound with a server (settings.vnext[0] or settings.servers[0]). */
    static InetSocketAddress firstOutbound(String config) throws JSONException {
        JSONArray outbounds = new JSONObject(config).getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject settings = outbounds.getJSONObject(i).optJSONObject("settings");
            if (settings == null) continue;
            JSONArray servers = settings.has("vnext") ? settings.optJSONArray("vnext") : settings.optJSONArray("servers");
            if (servers != null && servers.length() > 0) {
                JSONObject server = servers.getJSONObject(0);
                return InetSocketAddress.createUnresolved(server.getString("address"), server.getInt("port"));
            }
        }
        throw new JSONException("config has no outbound server");
    }
}
