/*
 * Serializable request holding a package name and a platform, set by the public constructor; only
 * read accessors are declared, and the package-private constructor leaves both null.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public final class UpgradeRequest implements Serializable {
    private static final long serialVersionUID = -5251961520660168820L;
    private String pkgName;
    private String platform;

    UpgradeRequest() {

    }

    public UpgradeRequest(String pkgName, String platform) {
        this.pkgName = pkgName;
        this.platform = platform;
    }

    public String pkgName() {
        return this.pkgName;
    }

    public String platform() {
        return this.platform;
    }
}
