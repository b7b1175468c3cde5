/*
 * Persists one client app release per row, tagged with a platform and package name, and offers
 * static and instance queries over the repository inherited from the parent entity. New rows come
 * from a Builder, and edits go through toBuilder, changes on the builder, then update. disableAll,
 * upgrade and upgradeCheck run JPQL directly, so they act on every matching row, not on just one
 * loaded instance. The disabled flag and lastModified sit in the inherited metadata, and most
 * queries filter on them.
 */
package io.atwork.clientcenter.domain.release;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.domain.JpqlQuery;
import org.dayatang.utils.Assert;

@Entity
@Table(name = "client_releases")
@Access(AccessType.FIELD)
public class Release extends AtworkEntity {

    /**
     * Starts with a space so it can be appended straight after a WHERE clause. Because false sorts
     * before true, enabled rows come first, then the most recently modified.
     */
    public static final String ORDER_BY = " ORDER BY o.metadata.disabled ASC, o.metadata.lastModified DESC";

    public enum Platform {
        IOS, ANDROID, WINDOWS;
    }

    @Column(name = "platform", nullable = false)
    private Platform platform;

    @Column(name = "bundle", nullable = false)
    private String bundle;

    @Column(name = "pkg_name", nullable = false)
    private String pkgName;

    @Column(name = "_release", nullable = false)
    private String release;

    @Column(name = "build_no")
    private String buildNo;

    @Column(name = "plist")
    private String plist;

    @Column(name = "icon")
    private String icon;

    @Column(name = "screen_shots")
    private String screenShots;

    @Column(name = "intro")
    private String intro;

    /**
     * Starts at zero for a new release and is changed only by the bulk increments in upgrade.
     */
    @Column(name = "downloads")
    private int downloads;

    @Column(name = "forced_update")
    private boolean forcedUpdate;


    /**
     * No-argument constructor for JPA to instantiate rows when loading.
     */
    Release() {

    }

    /**
     * Copies every builder field, including the identifying ones that update later leaves alone.
     */
    public Release(Builder builder) {
        this.bundle = builder.bundle;
        this.pkgName = builder.pkgName;
        this.release = builder.release;
        this.buildNo = builder.buildNo;
        this.plist = builder.plist;
        this.icon = builder.icon;
        this.screenShots = builder.screenShots;
        this.intro = builder.intro;
        this.forcedUpdate = builder.forcedUpdate;
        this.platform = builder.platform;
        this.setDisabled(builder.disabled);
    }

    /**
     * Only bundle, plist, intro, forcedUpdate, icon, screenShots and disabled change; platform,
     * pkgName, release and buildNo keep their stored values even if set on the builder.
     */
    public void update(Builder builder) {
        this.bundle = builder.bundle;
        this.plist = builder.plist;
        this.intro = builder.intro;
        this.forcedUpdate = builder.forcedUpdate;
        this.icon = builder.icon;
        this.screenShots = builder.screenShots;
        this.setDisabled(builder.disabled);
        // Runs after the field changes so the metadata step sees the new state.
        metadata().update();
    }

    /**
     * Disables every enabled release on this instance's platform, including this one if it is
     * enabled. expired and lastModified each read the clock separately, so they can differ by a
     * few milliseconds. As a bulk JPQL update, it does not change entity instances already loaded
     * in memory.
     */
    public void disableAll() {
        JpqlQuery jpqlQuery = getRepository().createJpqlQuery("UPDATE Release o SET o.metadata.disabled = true , o.metadata.expired = :expired , o.metadata.lastModified = :lastModified WHERE o.platform = :platform AND o.metadata.disabled = false ")
                .addParameter("expired", System.currentTimeMillis())
                .addParameter("lastModified", System.currentTimeMillis())
                .addParameter("platform", this.platform);
        jpqlQuery.executeUpdate();
    }

    /**
     * The query has no ORDER BY, so if several enabled releases share the package and platform,
     * which one is returned is not fixed.
     */
    public static Optional<Release> ofRelease(String pkgName, Platform platform) {
        @SuppressWarnings("unchecked")
        List<Release> list = getRepository().createJpqlQuery("FROM Release o WHERE o.pkgName = :pkgName AND o.platform = :platform AND o.metadata.disabled = false ")
                .addParameter("pkgName", pkgName)
                .addParameter("platform", platform)
                .list();
        if (list.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(list.get(0));
    }

    public static Optional<Release> ofRelease(String id) {
        Release t = getRepository().createJpqlQuery("FROM Release o WHERE o.id = :id ")
                .addParameter("id", id)
                .singleResult();
        // A null from singleResult becomes an empty Optional rather than a null return.
        if (t == null) {
            return Optional.empty();
        }
        return Optional.of(t);
    }

    /**
     * Adds one to downloads on every enabled row matching the package and platform. If none match,
     * nothing changes and no error is raised here.
     */
    public static void upgrade(String pkgName, Platform platform) {
        JpqlQuery jpqlQuery = getRepository().createJpqlQuery("UPDATE Release o SET o.downloads = o.downloads + 1 WHERE o.pkgName = :pkgName  AND o.platform = :platform AND o.metadata.disabled = false ")
                .addParameter("pkgName", pkgName)
                .addParameter("platform", platform);
        jpqlQuery.executeUpdate();
    }

    public static void upgrade(String id) {
        // Only this overload checks its argument; the package and platform overload passes nulls
        // straight into the query.
        Assert.notNull(id, "id must not be null");
        JpqlQuery jpqlQuery = getRepository().createJpqlQuery("UPDATE Release o SET o.downloads = o.downloads + 1 where o.id = :id ")
                .addParameter("id", id);
        jpqlQuery.executeUpdate();
    }

    /**
     * Lists releases on the same platform modified strictly after this one, including disabled
     * rows, in the ORDER_BY order. The result is empty when this is the newest.
     */
    public List<Release> upgradeCheck() {
        JpqlQuery jpqlQuery = getRepository().createJpqlQuery("FROM Release o WHERE o.platform = :platform AND o.metadata.lastModified > :lastModified " + ORDER_BY)
                .addParameter("platform", this.platform)
                .addParameter("lastModified", this.getLastModified());
        return jpqlQuery.list();
    }

    /**
     * Carries over only the fields that update reads, so the usual round trip is toBuilder, change
     * fields, then update on the same entity.
     */
    public Builder toBuilder() {
        return newBuilder()
                .forcedUpdate(forcedUpdate)
                .intro(intro)
                .plist(plist)
                .icon(icon)
                .screenShots(screenShots)
                .disabled(metadata().isDisabled())
                .bundle(bundle);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        Platform platform;
        String pkgName;
        String release;
        String bundle;
        String buildNo;
        String plist;
        String intro;
        String icon;
        String screenShots;
        boolean forcedUpdate;
        boolean disabled;

        Builder() {
        }

        public Builder platform(Platform platform) {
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

        public Builder plist(String plist) {
            this.plist = plist;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder buildNo(String buildNo) {
            this.buildNo = buildNo;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Package-private raw setter used by toBuilder to copy the stored comma-joined text
         * unchanged.
         */
        Builder screenShots(String screenShots) {
            this.screenShots = screenShots;
            return this;
        }

        public Builder screenShots(List<String> screenShots) {
            // A null or empty list leaves any earlier value in place instead of clearing it.
            if (screenShots == null || screenShots.isEmpty()) {
                return this;
            }
            // For example, the list of a.png and b.png prints as "[a.png, b.png]" and becomes
            // "a.png,b.png". Any spaces or brackets inside an entry are stripped too.
            this.screenShots = screenShots.toString().replace(" ", "").replace("[", "").replace("]", "");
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

        public Release build() {
            return new Release(this);
        }

    }

    public Platform platform() {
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

    public String intro() {
        return intro;
    }

    public String buildNo() {
        return buildNo;
    }

    public int downloads() {
        return downloads;
    }

    public String plist() {
        return plist;
    }

    public String icon() {
        return icon;
    }

    public List<String> screenShots() {
        // Blank or null stored text gives an empty list, not a list holding one empty string.
        if (StringUtils.isBlank(screenShots)) {
            return Collections.emptyList();
        }
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(screenShots.split(","));
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

}
