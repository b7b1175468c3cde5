/*
 * Keeps one login record per tenant and client in the client_logs table: the current and previous
 * login time and IP, plus the device. A record is made through Builder, found again with of, and
 * refreshed with update. update rolls the current values into the last-login fields before taking
 * the new ones. The builder and update only change memory; the row is written through the
 * inherited save.
 */
package io.atwork.clientcenter.domain;

import io.atwork.clientcenter.domain.release.AtworkEntity;

import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.dayatang.domain.JpqlQuery;

@Entity
@Table(name = "client_logs")
@Access(AccessType.FIELD)
public class Log extends AtworkEntity{

    private static final long serialVersionUID = -6039540860591053916L;
    @Column(name = "tenant_id")
    private String tenantId;

    @Column(name = "client_id")
    private String clientId;

    @Column(name = "login_time")
    private Long loginTime;

    @Column(name = "last_login_time")
    private Long lastLoginTime;

    @Column(name = "ip")
    private String ip;

    @Column(name = "last_login_ip")
    private String lastLoginIp;

    @Column(name = "device_id")
    private String deviceId;

    @Column(name = "device_platform")
    private String devicePlatform;

    /**
     * No-argument constructor JPA uses to create instances when loading rows; other code builds
     * records through newBuilder.
     */
    Log() {
    }

    Log(Builder builder) {
        tenantId = builder.tenantId;
        clientId = builder.clientId;
        loginTime = builder.loginTime;
        lastLoginTime = builder.lastLoginTime;
        ip = builder.ip;
        lastLoginIp = builder.lastLoginIp;
        deviceId = builder.deviceId;
        devicePlatform = builder.devicePlatform;
    }

    //---------------------getter methods-----------------------------//

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public Long loginTime() {
        return loginTime;
    }

    public Long lastLoginTime() {
        return lastLoginTime;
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

    //---------------------action methods-----------------------------//

    public void update(Log log) {
        // Rolls the stored login forward: the current loginTime and ip become lastLoginTime and
        // lastLoginIp, then loginTime becomes now and ip comes from the argument. The two
        // last-login assignments must run before loginTime and ip are overwritten, or both pairs
        // would end up holding the new values. The argument's own loginTime and lastLoginTime are
        // not read. Example: a stored login at 1000 from ip A, updated at 5000 with ip B, leaves
        // lastLoginTime 1000, lastLoginIp A, loginTime 5000 and ip B.
        this.tenantId = log.tenantId;
        this.clientId = log.clientId;
        this.lastLoginTime = loginTime;
        this.loginTime = System.currentTimeMillis();
        this.lastLoginIp = ip;
        this.ip = log.ip;
        this.deviceId = log.deviceId;
        this.devicePlatform = log.devicePlatform;
    }

    /**
     * Lists every matching row, newest first by the inherited metadata creation time, and keeps
     * only the first; returns null when the pair has no record.
     */
    public static Log of(String tenantId, String clientId) {
        List<Log> logs = Log.getRepository().createJpqlQuery("select l from Log l where tenantId = :tenantId and clientId = :clientId order by metadata.created desc")
                .addParameter("tenantId", tenantId)
                .addParameter("clientId", clientId)
                .list();
        return logs.isEmpty() ? null : logs.get(0);
    }

    //---------------------static inner class Builder-----------------------------//

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        String clientId;
        /**
         * Both times default to the moment the builder is created, so a record built without
         * setting them shows the same value for login and last login.
         */
        Long loginTime = System.currentTimeMillis();
        Long lastLoginTime = System.currentTimeMillis();
        String ip;
        String lastLoginIp;
        String deviceId;
        String devicePlatform;


        public Log build() {
            return new Log(this);
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder loginTime(Long loginTime) {
            this.loginTime = loginTime;
            return this;
        }

        public Builder lastLoginTime(Long lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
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
    }

}
