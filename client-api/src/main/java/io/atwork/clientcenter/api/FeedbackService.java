/*
 * Contract for creating feedback, handling one item or many, and querying feedback either paged or
 * as a full filtered list.
 */
package io.atwork.clientcenter.api;

import org.dayatang.utils.Page;

public interface FeedbackService {


    String feedback(FeedbackCreateRequest feedbackRequest);

    void deal(FeedbackDealRequest feedbackDealRequest);

    Integer batchDeal(FeedbackBatchDealRequest feedbackBatchDealRequest);

    Page<FeedbackRecord> page(FeedbackPageListRequest feedbackPageListRequest);

    FeedbackListRecord find(FeedbackListRequest feedbackListRequest);

}
