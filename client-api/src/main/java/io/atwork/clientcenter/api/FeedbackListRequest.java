/*
 * Carries optional filters for an unpaged feedback lookup: tenant, handled state, product version
 * and platform. newBuilder takes no arguments, so every filter may be left null. The fluent
 * setters fill the Builder, and build() copies its fields into the request.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public class FeedbackListRequest implements Serializable {

    private static final long serialVersionUID = 3276737144293765565L;

    private String tenantId;
    /**
     * This is a Boolean wrapper, so it has three states: true, false, or null when the builder
     * never set it.
     */
    private Boolean deal;

    private String productVersion;
    private String platform;

    @SuppressWarnings("unused")
    FeedbackListRequest() {
    }

    /**
     * Copies the builder's current values. The builder keeps those values, so one Builder can
     * produce several requests.
     */
    FeedbackListRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.deal = builder.deal;
        this.productVersion = builder.productVersion;
        this.platform = builder.platform;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String tenantId;
        Boolean deal;

        String productVersion;
        String platform;


        public FeedbackListRequest build() {
            return new FeedbackListRequest(this);
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder deal(Boolean deal) {
            this.deal = deal;
            return this;
        }

        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }
    }

    public String tenantId() {
        return tenantId;
    }

    public Boolean deal() {
        return deal;
    }

    public String productVersion() {
        return productVersion;
    }

    public String platform() {
        return platform;
    }

}
