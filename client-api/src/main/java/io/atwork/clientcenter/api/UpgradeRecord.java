/*
 * UpgradeRecord is a serializable value object describing one release of a package on a platform:
 * its bundle, build number, plist, intro, icon, screenshots, forced-update flag and release time.
 * Callers set values on a fluent Builder, and build() copies them into a new record that exposes
 * plain accessors. No field is validated, so any String or the list may be null. After building,
 * only forcedUpdate() changes a record.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

/**
 * Outside this package, records come only from newBuilder(), since both constructors and the
 * Builder constructor are package-private.
 */
public final class UpgradeRecord implements Serializable {
    /**
     * Changing this value makes previously serialized records fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4891093353698277943L;
    private String platform;
    private String pkgName;
    private String release;
    private String bundle;
    private String buildNo;
    private String plist;
    private String intro;
    private String icon;
    private List<String> screenShots;
    private boolean forcedUpdate;
    private long releaseTime;

    /**
     * Leaves every field null, false or 0.
     */
    UpgradeRecord() {

    }

    /**
     * Builder fields are copied one by one, so later setter calls on the same builder don't reach
     * records already built, except through the shared screenshot list.
     */
    UpgradeRecord(Builder builder) {
        this.platform = builder.platform;
        this.pkgName = builder.pkgName;
        this.release = builder.release;
        this.bundle = builder.bundle;
        this.plist = builder.plist;
        this.buildNo = builder.buildNo;
        this.icon = builder.icon;
        // The screenshot list is shared with the builder and its caller, not copied.
        this.screenShots = builder.screenShots;
        this.intro = builder.intro;
        this.forcedUpdate = builder.forcedUpdate;
        this.releaseTime = builder.releaseTime;
    }

    /**
     * This is a mutator, not a getter: it sets the flag to true, and nothing can clear it again.
     * Read the flag with isForcedUpdate().
     */
    public void forcedUpdate() {
        this.forcedUpdate = true;
    }

    /**
     * Each call gives a fresh builder whose fields start at null, false or 0.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String pkgName;
        String platform;
        String bundle;
        String intro;
        String release;
        String buildNo;
        String icon;
        String plist;
        List<String> screenShots;
        boolean forcedUpdate;
        /**
         * Stays 0 when releaseTime() is never called; unset String fields stay null and
         * forcedUpdate stays false.
         */
        long releaseTime;

        Builder() {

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

        /**
         * Passing false here still lets the built record be switched to true later through the
         * record's own forcedUpdate().
         */
        public Builder forcedUpdate(boolean forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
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

        public Builder releaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
            return this;
        }

        /**
         * build() may be called more than once; every record it makes holds the same screenshot
         * list reference.
         */
        public UpgradeRecord build() {
            return new UpgradeRecord(this);
        }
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
        return this.bundle;
    }

    public String buildNo() {
        return this.buildNo;
    }

    public String intro() {
        return this.intro;
    }

    public String plist() {
        return this.plist;
    }

    public String icon() {
        return this.icon;
    }

    /**
     * Returns the stored reference itself, which is null when the builder never set it; edits
     * through it change this record and any other record built from the same builder.
     */
    public List<String> screenShots() {
        return screenShots;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    /**
     * Unlike the other accessors, this one carries a get prefix; callers must use this exact name.
     */
    public long getReleaseTime() {
        return releaseTime;
    }
}
