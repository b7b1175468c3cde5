package org.dayatang.domain;

import java.util.Map;

/**
 * Stand-in for the domain library's named query parameters, written for this project.
 */
public class NamedParameters {

    private final Map<String, Object> params;

    NamedParameters(Map<String, Object> params) {
        this.params = params;
    }

    public static NamedParameters create(Map<String, Object> params) {
        return new NamedParameters(params);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
