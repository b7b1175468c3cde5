/*
 * Read model for one stored feedback item: identity, tenant, creation time, text, picture
 * references, submitting account, whether and how it was handled, and the client's platform and
 * version details. It is assembled only through newBuilder and the fluent Builder setters. build()
 * then copies every value into the record, after which only getters remain.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

public final class FeedbackRecord implements Serializable {

    private static final long serialVersionUID = 5778628827912735016L;

    private String id;
    private String tenantId;
    /**
     * This is a primitive long, so an unset value reads as 0 rather than null.
     */
    private long created;

    private String feedback;
    private List<String> pictures;

    private String accountName;

    /**
     * This is a primitive, so a builder that never calls deal(...) produces an unhandled record.
     * It is read back through isDeal(), not through the deal() name used on the request classes.
     */
    private boolean deal;

    private String result;

    private String platform;
    private String device;
    private String systemVersion;
    private String productVersion;


    @SuppressWarnings("unused")
    FeedbackRecord() {
    }

    /**
     * Copies each value by reference. The pictures list is the one handed to the builder, so two
     * records built from one Builder share it.
     */
    FeedbackRecord(Builder builder) {
        this.id = builder.id;
        this.tenantId = builder.tenantId;
        this.created = builder.created;
        this.feedback = builder.feedback;
        this.pictures = builder.pictures;
        this.accountName = builder.accountName;

        this.deal = builder.deal;
        this.result = builder.result;

        this.platform = builder.platform;
        this.device = builder.device;
        this.systemVersion = builder.systemVersion;
        this.productVersion = builder.productVersion;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Every field starts at its Java default (null, 0 or false), and no setter validates its
     * input, so build() always succeeds even when nothing is set.
     */
    public static class Builder {
        String id;
        String tenantId;

        String feedback;
        List<String> pictures;
        String accountName;

        long created;

        boolean deal;
        String result;

        String platform;
        String device;
        String systemVersion;
        String productVersion;

        /**
         * This constructor is package-private, so outside the package the only way in is
         * FeedbackRecord.newBuilder().
         */
        Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }


        public Builder created(long created) {
            this.created = created;
            return this;
        }

        public Builder feedback(String feedback) {
            this.feedback = feedback;
            return this;
        }

        public Builder pictures(List<String> pictures) {
            this.pictures = pictures;
            return this;
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder deal(boolean deal) {
            this.deal = deal;
            return this;
        }

        public Builder result(String result) {
            this.result = result;
            return this;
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
         * Can be called repeatedly. Each call makes a new record from the builder's current
         * values.
         */
        public FeedbackRecord build() {
            return new FeedbackRecord(this);
        }
    }


    public String id() {
        return id;
    }

    public long created() {
        return created;
    }

    /**
     * Returns the text exactly as it was given to the builder, with no trimming or length check.
     */
    public String feedback() {
        return feedback;
    }

    public List<String> pictures() {
        return pictures;
    }

    public String accountName() {
        return accountName;
    }

    public boolean isDeal() {
        return deal;
    }

    public String result() {
        return result;
    }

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

    public String tenantId() {
        return tenantId;
    }
}
