/*
 * Carries the details of one client connection for logging: tenant, client id, current and last
 * login IP, and device id and platform. Values are set through newBuilder's fluent Builder and
 * copied into the request by build(). The request itself has only getters.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public class LogRequest implements Serializable {

    private static final long serialVersionUID = -2709511968349529184L;

    private String tenantId;
    private String clientId;
    private String ip;

    /**
     * Kept apart from ip so that the current and the previous address travel together in one
     * request. The builder never derives one from the other.
     */
    private String lastLoginIp;

    private String deviceId;
    private String devicePlatform;

    @SuppressWarnings("unused")
    LogRequest() {
    }

    /**
     * Copies each builder field once. Because all the fields are Strings, later builder changes do
     * not affect a request that is already built.
     */
    LogRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.ip = builder.ip;
        this.lastLoginIp = builder.lastLoginIp;
        this.deviceId = builder.deviceId;
        this.devicePlatform = builder.devicePlatform;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String ip() {
        return ip;
    }

    public String lastLoginIp() {
        return lastLoginIp;
    }

    public String deviceId() {
        return deviceId;
    }

    public String devicePlatform() {
        return devicePlatform;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * No setter checks its argument, so any field left unset or set to null stays null in the
     * built request.
     */
    public static class Builder {
        String tenantId;
        String clientId;
        String ip;
        String lastLoginIp;
        String deviceId;
        String devicePlatform;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder lastLoginIp(String lastLoginIp) {
            this.lastLoginIp = lastLoginIp;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder devicePlatform(String devicePlatform) {
            this.devicePlatform = devicePlatform;
            return this;
        }

        public LogRequest build() {
            return new LogRequest(this);
        }
    }
}
