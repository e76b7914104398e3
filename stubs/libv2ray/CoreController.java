// Stand-in for libv2ray's CoreController (see Libv2ray.java): checks the config, then reports start and
// stop through the callback. It opens no ports and carries no traffic.
package libv2ray;

public final class CoreController {
    private final CoreCallbackHandler handler;
    private volatile boolean running;

    CoreController(CoreCallbackHandler handler) {
        this.handler = handler;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void startLoop(String config) throws Exception {
        if (running) return;
        Libv2ray.firstOutbound(config);
        running = true;
        handler.startup();
    }

    public synchronized void stopLoop() {
        if (!running) return;
        running = false;
        handler.shutdown();
    }
}
