package ang.service;

/** Traffic figures and state of the running core, as the service shows them. */
public final class ServiceStats {
    private volatile long uplink;
    private volatile long downlink;
    private volatile boolean running;
    private volatile String lastError;

    public long getUplink() { return uplink; }

    public void setUplink(long uplink) { this.uplink = uplink; }

    public long getDownlink() { return downlink; }

    public void setDownlink(long downlink) { this.downlink = downlink; }

    public boolean isRunning() { return running; }

    public void setRunning(boolean running) { this.running = running; }

    public String getLastError() { return lastError; }

    public void setLastError(String lastError) { this.lastError = lastError; }
}
