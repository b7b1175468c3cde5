/*
 * Filters the release list by platform. The value comes only from the public constructor and is
 * returned unchanged by platform().
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public final class ReleaseListRequest implements Serializable {

    private static final long serialVersionUID = -7798527830031962311L;

    private String platform;

    @SuppressWarnings("unused")
    ReleaseListRequest() {
    }

    public ReleaseListRequest(String platform) {
        this.platform = platform;
    }

    public String platform() {
        return platform;
    }
}
