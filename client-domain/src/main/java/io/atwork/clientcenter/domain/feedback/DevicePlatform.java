/*
 * Embeds the reporting device's platform, device, system version and product version into the
 * owning entity's table. Values are set only through Builder, which other packages reach through
 * the public newBuilder because the Builder constructor is package-private. They are read back
 * through the getters, and the class has no setters, so an instance keeps its values after build.
 */
package io.atwork.clientcenter.domain.feedback;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * 设备平台信息
 */
@Embeddable
public class DevicePlatform implements Serializable {

    private static final long serialVersionUID = 2179078282203262214L;


    @Column(name = "platform")
    private String platform;

    @Column(name = "device")
    private String device;

    @Column(name = "system_version")
    private String systemVersion;

    @Column(name = "product_version")
    private String productVersion;

    /**
     * Used by JPA when it rebuilds the embedded values from a row.
     */
    DevicePlatform() {

    }

    DevicePlatform(Builder builder) {
        platform = builder.platform;
        device = builder.device;
        systemVersion = builder.systemVersion;
        productVersion = builder.productVersion;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static class Builder {

        /**
         * Fields left unset stay null and are written as null columns.
         */
        String platform;
        String device;
        String systemVersion;
        String productVersion;

        Builder() {
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder device(String device) {
            this.device = device;
            return this;
        }

        public Builder systemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
            return this;
        }

        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several instances.
         */
        public DevicePlatform build() {
            return new DevicePlatform(this);
        }
    }

    //-------------------------getter methods-----------------------------//

    public String platform() {
        return platform;
    }

    public String device() {
        return device;
    }

    public String systemVersion() {
        return systemVersion;
    }

    public String productVersion() {
        return productVersion;
    }


}
