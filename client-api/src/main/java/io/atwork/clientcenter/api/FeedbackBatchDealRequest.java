/*
 * Carries a deal flag, a result text and a list of feedback ids. All three are set once by the
 * public constructor and are exposed only through getters.
 */
package io.atwork.clientcenter.api;

import java.io.Serializable;
import java.util.List;

public final class FeedbackBatchDealRequest implements Serializable{

    private static final long serialVersionUID = 3162043813320980202L;

    private String result;
    private boolean deal;

    private List<String> feedbackIds;

    @SuppressWarnings("unused")
    FeedbackBatchDealRequest() {
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * feedbackIds().
     */
    public FeedbackBatchDealRequest(boolean deal, String result, List<String> feedbackIds) {
        this.deal = deal;
        this.result = result;
        this.feedbackIds = feedbackIds;
    }

    public List<String> feedbackIds() {
        return feedbackIds;
    }

    public String result() {
        return result;
    }

    public boolean deal() {
        return deal;
    }
}
