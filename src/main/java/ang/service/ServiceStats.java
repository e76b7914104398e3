/*
 * A plain holder the core callbacks write to: running follows core startup and shutdown, and
 * lastError keeps the start exception text; volatile makes each write visible to other threads at
 * once.
 */
package ang.service;

/** Traffic figures and state of the running core, as the service records them. */
public final class ServiceStats {
    private volatile long uplink;
    private volatile long downlink;
    private volatile boolean running;
    private volatile String lastError;

    public void setUplink(long uplink) { this.uplink = uplink; }

    public void setDownlink(long downlink) { this.downlink = downlink; }

    public void setRunning(boolean running) { this.running = running; }

    public void setLastError(String lastError) { this.lastError = lastError; }
}
