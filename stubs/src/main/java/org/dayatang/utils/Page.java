package org.dayatang.utils;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the domain library's page of query results, written for this project: start is the
 * position of the page's first row among all resultCount rows.
 */
public class Page<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long start;
    private final long resultCount;
    private final int pageSize;
    private final List<T> data;

    public Page(long start, long resultCount, int pageSize, List<T> data) {
        this.start = start;
        this.resultCount = resultCount;
        this.pageSize = pageSize;
        this.data = data;
    }

    public long getStart() {
        return start;
    }

    public long getResultCount() {
        return resultCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getData() {
        return data;
    }
}
