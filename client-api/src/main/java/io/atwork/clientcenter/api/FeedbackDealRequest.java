/*
 * Pairs a feedback id with the result text to record when that single item is handled. Both values
 * are set by the public constructor and read back by getters.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;

public final class FeedbackDealRequest implements Serializable {

    private static final long serialVersionUID = 3162043813320980202L;

    private String feedbackId;
    private String result;

    @SuppressWarnings("unused")
    FeedbackDealRequest() {
    }

    public FeedbackDealRequest(String feedbackId, String result) {
        this.feedbackId = feedbackId;
        this.result = result;
    }

    public String result() {
        return result;
    }

    public String feedbackId() {
        return feedbackId;
    }
}
