/*
 * Holds one new feedback submission: the sender's account, the tenant, the text, picture
 * references, and the client's device and version details. newBuilder requires the account name
 * and feedback text up front, and the optional fluent setters can follow. build() then copies each
 * builder field into the request, after which the request exposes only getters.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

public final class FeedbackCreateRequest implements Serializable{

    private String accountName;
    private String tenantId;
    private String feedback;
    private List<String> pictures;

    private String devicePlatform;
    private String device;
    private String systemVersion;
    private String productVersion;


    /**
     * Leaves every field null. It is package-private and marked unused, so ordinary code outside
     * the package has to go through the builder instead.
     */
    @SuppressWarnings("unused")
    FeedbackCreateRequest() {
    }

    /**
     * Copies each field by reference, so the pictures list is shared with the builder and with
     * whoever supplied it. Calling build() twice yields two requests that share that list.
     */
    FeedbackCreateRequest(Builder builder) {
        this.accountName = builder.accountName;
        this.tenantId = builder.tenantId;
        this.feedback = builder.feedback;
        this.pictures = builder.pictures;

        this.devicePlatform = builder.devicePlatform;
        this.device = builder.device;
        this.systemVersion = builder.systemVersion;
        this.productVersion = builder.productVersion;
    }

    public static Builder newBuilder(String accountName, String feedback) {
        return new Builder(accountName, feedback);
    }

    /**
     * The builder is mutable and reusable: setters overwrite earlier values, none of them checks
     * for null or empty input, and build() does not reset its state.
     */
    public static class Builder {
        String accountName;
        String feedback;

        String tenantId;

        List<String> pictures;

        String devicePlatform;
        String device;
        String systemVersion;
        String productVersion;

        /**
         * Sets the two required values through the same setters used later, so a caller can still
         * override them, or set them to null, before build().
         */
        Builder(String accountName, String feedback) {
            accountName(accountName);
            feedback(feedback);
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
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

        public Builder devicePlatform(String devicePlatform) {
            this.devicePlatform = devicePlatform;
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

        public FeedbackCreateRequest build() {
            return new FeedbackCreateRequest(this);
        }
    }

    public String accountName() {
        return accountName;
    }

    public String feedback() {
        return feedback;
    }

    public List<String> pictures() {
        return pictures;
    }

    public String devicePlatform() {
        return devicePlatform;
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
