/*
 * Serializable request holding a single id, set through the public constructor and read back with
 * id().
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public class UpgradeBundleRequest implements Serializable{
    private static final long serialVersionUID = -6368062026171764880L;
    private String id;

    UpgradeBundleRequest() {

    }

    public UpgradeBundleRequest(String id) {
        this.id = id;
    }

    public String id() {
        return this.id;
    }
}
