/*
 * Wraps a list of FeedbackRecord results. The constructor keeps the given list reference, and
 * records() returns that same list, including when it is null.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

public class FeedbackListRecord implements Serializable {

    private static final long serialVersionUID = -1321279178523749379L;

    private List<FeedbackRecord> records;

    public FeedbackListRecord(List<FeedbackRecord> records) {
        this.records = records;
    }

    public List<FeedbackRecord> records() {
        return records;
    }
}
