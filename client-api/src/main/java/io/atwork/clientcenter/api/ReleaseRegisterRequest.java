/*
 * Carries the data for registering an app release: platform, package name, version strings, build
 * number, intro, plist, icon, screenshots and two flags. Values are set through the chained
 * setters of the nested Builder, whose build() copies them into a new request that exposes them
 * through getters only. Nothing is checked on the way, so any string or the list may be null or
 * empty.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

/**
 * Input for ReleaseService.register, which returns the new release id according to its doc.
 */
public class ReleaseRegisterRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form stable across recompiles; changing it
     * makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -8482507112133659342L;

    /**
     * The android/ios note is not enforced anywhere here; any string, including null, is stored as
     * given.
     */
    private String platform; //android/ios
    private String pkgName;
    private String release;
    private String bundle;
    private String buildNo;
    private String intro;
    private String plist;
    private String icon;

    /**
     * 版本截图
     */
    private List<String> screenShots;

    /**
     * 是否强制更新
     */
    private boolean forcedUpdate;

    /**
     * 是否下架
     */
    private boolean disabled;


    /**
     * Creates a request with every reference field null and both flags false; nothing in this file
     * calls it.
     */
    @SuppressWarnings("unused")
    ReleaseRegisterRequest() {
    }

    /**
     * Public constructor taking a builder; it copies each field and shares the screenShots list
     * with it.
     */
    public ReleaseRegisterRequest(Builder builder) {
        this.platform = builder.platform;
        this.pkgName = builder.pkgName;
        this.release = builder.release;
        this.bundle = builder.bundle;
        this.buildNo = builder.buildNo;
        this.intro = builder.intro;
        this.plist = builder.plist;
        this.icon = builder.icon;
        this.screenShots = builder.screenShots;
        this.forcedUpdate = builder.forcedUpdate;
        this.disabled = builder.disabled;
    }


    /**
     * Each call returns a fresh builder, so unset strings and the list start as null and both
     * flags start as false.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The implicit public constructor allows new ReleaseRegisterRequest.Builder() beside
     * newBuilder().
     */
    public static class Builder {
        String platform;
        String pkgName;
        String release;
        String bundle;
        String buildNo;
        String intro;
        String plist;
        String icon;
        List<String> screenShots;
        /**
         * Defaults to false, so the release is not forced unless forcedUpdate(true) is called.
         */
        boolean forcedUpdate;
        /**
         * Defaults to false, so unless disabled(true) is called the release is registered on the
         * shelves.
         */
        boolean disabled;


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

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        /**
         * Later setter calls on the builder do not change a request already built, but edits made
         * inside the screenShots list show up in every request built from it.
         */
        public ReleaseRegisterRequest build() {
            return new ReleaseRegisterRequest(this);
        }
    }

    public String platform() {
        return platform;
    }

    public String pkgName() {
        return pkgName;
    }

    public String bundle() {
        return bundle;
    }

    public String release() {
        return release;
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

    /**
     * Unlike the other getters, the two boolean getters carry an is prefix.
     */
    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
