/*
 * Describes one page of a feedback query: the tenant it is scoped to, optional handled, version
 * and platform filters, and the page position. newBuilder requires a tenant id, and the Builder
 * starts at page index 0 with PAGE_SIZE entries. build() copies the builder's state into the
 * request.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public final class FeedbackPageListRequest implements Serializable {

    private static final long serialVersionUID = -6291207847120416580L;

    /**
     * This is the page size the Builder starts with, and pageSize() returns it unless the caller
     * overrides it.
     */
    public static final int PAGE_SIZE = 10;

    private String tenantId;
    /**
     * Null means the builder never set this value, which is distinct from false.
     */
    private Boolean deal;

    private String productVersion;
    private String platform;


    private int pageIndex;
    private int pageSize;

    @SuppressWarnings("unused")
    FeedbackPageListRequest() {
    }

    FeedbackPageListRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.deal = builder.deal;
        this.productVersion = builder.productVersion;
        this.platform = builder.platform;
        this.pageIndex = builder.pageIndex;
        this.pageSize = builder.pageSize;
    }


    public static Builder newBuilder(String tenantId) {
        return new Builder(tenantId);
    }


    public static class Builder {
        String tenantId;
        Boolean deal;

        String productVersion;
        String platform;

        /**
         * These defaults apply when the setters are skipped: newBuilder("t1").build() yields
         * pageIndex 0 and pageSize 10. The setters do not check range, so zero or negative values
         * pass through unchanged.
         */
        int pageIndex = 0;
        int pageSize = PAGE_SIZE;

        /**
         * Goes through the tenantId setter, so a later tenantId call replaces the value, including
         * with null.
         */
        Builder(String tenantId) {
            tenantId(tenantId);
        }

        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder pageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder deal(Boolean deal) {
            this.deal = deal;
            return this;
        }

        public FeedbackPageListRequest build() {
            return new FeedbackPageListRequest(this);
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

    public int pageIndex() {
        return pageIndex;
    }

    public int pageSize() {
        return pageSize;
    }
}
