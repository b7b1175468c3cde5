/*
 * Identifies one release by id for a single lookup. The id is set once by the public constructor
 * and read by id().
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public class ReleaseGetRequest implements Serializable {

    private static final long serialVersionUID = -203026580849486166L;

    private String id;

    @SuppressWarnings("unused")
    ReleaseGetRequest() {
    }

    public ReleaseGetRequest(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
