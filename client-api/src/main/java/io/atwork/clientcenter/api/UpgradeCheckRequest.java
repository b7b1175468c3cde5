/*
 * Serializable request pairing a package name with a platform, both set in the public constructor
 * and exposed only through read accessors; the package-private empty constructor leaves them null.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public final class UpgradeCheckRequest implements Serializable {
    private static final long serialVersionUID = -5251961520660168820L;
    private String pkgName;
    private String platform;

    UpgradeCheckRequest() {

    }

    public UpgradeCheckRequest(String pkgName, String platform) {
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
