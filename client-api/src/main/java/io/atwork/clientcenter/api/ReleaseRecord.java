/*
 * Describes one published client release: platform, package, version strings, presentation assets,
 * update policy, download counts, lifecycle timestamps, shelf state and operator. It is filled
 * through the Builder setters and build(), which hands the builder to the public constructor that
 * copies every field. After that, values are read through getters, and only the total download
 * count can still change on the record itself.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

/**
 * 查看版本
 */
public final class ReleaseRecord implements Serializable {

    private static final long serialVersionUID = 2860044322281389150L;

    private String releaseId;
    private String platform; //android/ios
    private String pkgName;
    /**
     * release, bundle and buildNo are three separate strings, and this class never parses, orders
     * or compares them.
     */
    private String release;
    private String bundle;
    private String intro;
    private String buildNo;
    private String icon;
    private String plist;
    /**
     * Stored by reference from the builder, so the record shares the list that was passed to
     * screenShots(...).
     */
    private List<String> screenShots;
    /**
     * False unless the builder set it, since boolean fields default to false.
     */
    private boolean forcedUpdate;

    /**
     * 下载量
     */
    private int downloads;
    /**
     * This is a long, separate from the int downloads field. The two are never summed or compared
     * here, and they can be set independently, including through totalDownloads(long) after build.
     */
    private long totalDownloads;

    /**
     * 创建日期
     */
    private long created;
    /**
     * 修改日期
     */
    private long lastModified;
    /**
     * 过期日期
     */
    private long expired;
    /**
     * 是否下架
     */
    private boolean disabled;

    private String operator;


    @SuppressWarnings("unused")
    ReleaseRecord() {
    }

    /**
     * Unlike the builder constructors in the other classes, this one is public, so a caller may
     * pass a Builder directly instead of calling build(). Both routes copy the same fields.
     */
    public ReleaseRecord(Builder builder) {
        this.releaseId = builder.releaseId;
        this.platform = builder.platform;
        this.release = builder.release;
        this.pkgName = builder.pkgName;
        this.bundle = builder.bundle;
        this.buildNo = builder.buildNo;
        this.intro = builder.intro;
        this.plist = builder.plist;
        this.icon = builder.icon;
        this.screenShots = builder.screenShots;
        this.forcedUpdate = builder.forcedUpdate;
        this.created = builder.created;
        this.lastModified = builder.lastModified;
        this.expired = builder.expired;
        this.disabled = builder.disabled;
        this.operator = builder.operator;
        this.downloads = builder.downloads;
        this.totalDownloads = builder.totalDownloads;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This is the only mutator on the record. It overwrites the count in place with no check for
     * negative values, so a shared instance shows the new value to every holder.
     */
    public void totalDownloads(long totalDownloads) {
        this.totalDownloads = totalDownloads;
    }


    /**
     * Declares no constructor, so its implicit one is public and new ReleaseRecord.Builder() works
     * as well as newBuilder(). All fields start at null, 0 or false.
     */
    public static class Builder {
        String releaseId;
        String platform;
        String pkgName;
        String release;
        String bundle;
        String intro;
        String buildNo;
        String icon;
        String plist;
        List<String> screenShots;
        boolean forcedUpdate;
        int downloads;
        long totalDownloads;
        long created;
        long lastModified;
        long expired;
        boolean disabled;
        String operator;


        public Builder releaseId(String releaseId) {
            this.releaseId = releaseId;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder release(String release) {
            this.release = release;
            return this;
        }

        public Builder bundle(String bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder buildNo(String buildNo) {
            this.buildNo = buildNo;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder plist(String plist) {
            this.plist = plist;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder screenShots(List<String> screenShots) {
            this.screenShots = screenShots;
            return this;
        }

        public Builder forcedUpdate(boolean forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
            return this;
        }

        public Builder created(long created) {
            this.created = created;
            return this;
        }

        public Builder lastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder expired(long expired) {
            this.expired = expired;
            return this;
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        /**
         * Takes an int while totalDownloads takes a long, so a value above Integer.MAX_VALUE fits
         * only in totalDownloads.
         */
        public Builder downloads(int downloads) {
            this.downloads = downloads;
            return this;
        }

        public Builder totalDownloads(long totalDownloads) {
            this.totalDownloads = totalDownloads;
            return this;
        }

        /**
         * Each call builds a new record from the current builder state. Reusing the builder after
         * build() shares the screenShots list between records.
         */
        public ReleaseRecord build() {
            return new ReleaseRecord(this);
        }
    }


    public String releaseId() {
        return releaseId;
    }

    public String platform() {
        return platform;
    }

    public String pkgName() {
        return pkgName;
    }

    public String release() {
        return release;
    }

    public String bundle() {
        return bundle;
    }

    public String buildNo() {
        return buildNo;
    }

    public String intro() {
        return intro;
    }

    public String plist() {
        return plist;
    }

    public String icon() {
        return icon;
    }

    public List<String> screenShots() {
        return screenShots;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    /**
     * Returns the shelf flag exactly as it was built. Nothing here ties it to expired or to the
     * current time.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public int downloads() {
        return downloads;
    }

    public long totalDownloads() {
        return totalDownloads;
    }

    public long created() {
        return created;
    }

    public long lastModified() {
        return lastModified;
    }

    public long expired() {
        return expired;
    }

    public String operator() {
        return operator;
    }
}
