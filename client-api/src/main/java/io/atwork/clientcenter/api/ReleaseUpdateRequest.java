/*
 * Carries the fields for changing a release: a release id plus bundle, intro, icon, plist, a
 * screenshot list and two flags. Callers start with newBuilder(releaseId), chain setters on the
 * Builder, and call build(), which copies the builder's fields into a new request that is read
 * through the accessor methods.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

public class ReleaseUpdateRequest implements Serializable {
    private static final long serialVersionUID = 7522498649172304818L;
    private String releaseId;
    private String bundle;
    private String intro;
    private String icon;
    private String plist;
    private List<String> screenShots;
    private boolean forcedUpdate;
    private boolean disabled;

    /**
     * Package-private empty constructor; an instance made this way has null strings and both flags
     * false, so disabled is false here even though the Builder defaults it to true.
     */
    ReleaseUpdateRequest() {

    }

    public ReleaseUpdateRequest(Builder builder) {
        this.releaseId = builder.releaseId;
        this.bundle = builder.bundle;
        this.intro = builder.intro;
        this.forcedUpdate = builder.forcedUpdate;
        this.disabled = builder.disabled;
        this.icon = builder.icon;
        this.plist = builder.plist;
        // The list reference is kept as given, not copied, so later changes to the caller's list
        // show through screenShots().
        this.screenShots = builder.screenShots;
    }

    public static Builder newBuilder(String releaseId) {
        return new Builder(releaseId);
    }

    public static class Builder {
        String releaseId;
        String bundle;
        String intro;
        String icon;
        String plist;
        List<String> screenShots;
        boolean forcedUpdate;
        /**
         * Requests built without calling disabled(false) come out disabled.
         */
        boolean disabled = true;

        public Builder(String releaseId) {
            this.releaseId = releaseId;
        }

        public Builder bundle(String bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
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

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder plist(String plist) {
            this.plist = plist;
            return this;
        }

        public Builder screenShots(List<String> screenShots) {
            this.screenShots = screenShots;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public ReleaseUpdateRequest build() {
            return new ReleaseUpdateRequest(this);
        }
    }

    public String releaseId() {
        return releaseId;
    }

    public String bundle() {
        return bundle;
    }

    public String intro() {
        return intro;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    /**
     * Returns the same field as isDisabled().
     */
    public boolean disabled() {
        return disabled;
    }

    public String icon() {
        return icon;
    }

    public String plist() {
        return plist;
    }

    public List<String> screenShots() {
        return screenShots;
    }
}
