package com.ibm.wbimonitor.observationmgr.spi;

/**
 * A remote cell reached through its connector host and port. A cell given a user name and
 * password is secure.
 */
public class RemoteCell {

    public static final String COPYRIGHT = "Copyright Sample Vendor 2006, 2009.";

    private String hostname;
    private int port;
    private String username;
    private String password;

    public RemoteCell(String hostname, int port) {
        this(hostname, port, null, null);
    }

    public RemoteCell(String hostname, int port, String username, String password) {
        this.hostname = hostname;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSecure() {
        return username != null;
    }
}
