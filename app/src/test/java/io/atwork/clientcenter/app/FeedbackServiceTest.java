/*
 * Tests the feedback service end to end against the configured database, which is never cleared.
 * Each test instance draws a random tenant id, and every create and query uses it. This keeps rows
 * from other tests and earlier runs out of the counts and orders asserted here. Feedback is
 * created through the service and read back through find or page.
 */
package io.atwork.clientcenter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.atwork.clientcenter.api.FeedbackBatchDealRequest;
import io.atwork.clientcenter.api.FeedbackCreateRequest;
import io.atwork.clientcenter.api.FeedbackDealRequest;
import io.atwork.clientcenter.api.FeedbackListRequest;
import io.atwork.clientcenter.api.FeedbackNotFoundException;
import io.atwork.clientcenter.api.FeedbackPageListRequest;
import io.atwork.clientcenter.api.FeedbackRecord;
import io.atwork.clientcenter.api.FeedbackService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.dayatang.utils.Page;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration(classes = ClientCenterConfig.class)
public class FeedbackServiceTest {

    @Autowired
    private FeedbackService feedbackService;

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own tenant.
     */
    private final String tenantId = UUID.randomUUID().toString();

    @Test
    public void feedbackIsStoredAndFound() {
        String id = feedbackService.feedback(FeedbackCreateRequest.newBuilder("alice", "Slow start").tenantId(tenantId)
                .pictures(Arrays.asList("a.png", "b.png")).devicePlatform("android").device("Pixel")
                .systemVersion("14").productVersion("1.1").build());

        // The tenant holds only this one feedback, so the first record is it.
        FeedbackRecord record = find().get(0);
        assertEquals(id, record.id());
        assertEquals("alice", record.accountName());
        assertEquals("Slow start", record.feedback());
        assertEquals(Arrays.asList("a.png", "b.png"), record.pictures());
        assertEquals("android", record.platform());
        assertEquals("Pixel", record.device());
        assertEquals("14", record.systemVersion());
        assertEquals("1.1", record.productVersion());
        assertFalse(record.isDeal());
    }

    @Test
    public void dealMarksTheFeedbackWithItsResult() {
        String id = feedback("android", "1.0");

        feedbackService.deal(new FeedbackDealRequest(id, "Fixed in 1.1"));

        FeedbackRecord record = find().get(0);
        assertTrue(record.isDeal());
        assertEquals("Fixed in 1.1", record.result());
    }

    @Test
    public void batchDealMarksEveryIdAndCountsThem() {
        List<String> ids = Arrays.asList(feedback("android", "1.0"), feedback("ios", "1.0"));

        // batchDeal returns the number of ids it marked: 2 for two ids, and 0 for an empty list.
        assertEquals(Integer.valueOf(2), feedbackService.batchDeal(new FeedbackBatchDealRequest(true, "Answered", ids)));
        assertEquals(Integer.valueOf(0), feedbackService.batchDeal(new FeedbackBatchDealRequest(true, "None", Collections.emptyList())));

        find().forEach(it -> assertEquals("Answered", it.result()));
    }

    @Test
    public void pageFiltersAndPagesTheTenantsFeedbackNewestFirst() throws InterruptedException {
        String first = feedback("android", "1.0");
        // The 5 ms pauses give each feedback a distinct creation time, so the newest-first order
        // asserted below is fixed.
        Thread.sleep(5);
        String second = feedback("android", "1.1");
        Thread.sleep(5);
        feedback("ios", "1.1");
        Thread.sleep(5);
        // Has no device fields, so it is the only feedback whose platform reads back as null.
        feedbackService.feedback(FeedbackCreateRequest.newBuilder("bob", "No device").tenantId(tenantId).build());
        feedbackService.deal(new FeedbackDealRequest(second, "Done"));

        // The android filter matches first and second, so the result count is 2. In newest-first
        // order second comes at index 0 and first at index 1; with a page size of 1, pageIndex 1
        // returns first, which shows the index counts from zero.
        Page<FeedbackRecord> page = feedbackService.page(FeedbackPageListRequest.newBuilder(tenantId)
                .platform("android").pageIndex(1).pageSize(1).build());
        assertEquals(2, page.getResultCount());
        assertEquals(first, page.getData().get(0).id());

        assertEquals(4, feedbackService.page(FeedbackPageListRequest.newBuilder(tenantId).build()).getResultCount());
        // Version 1.1 matches second and the ios feedback, which makes 2.
        assertEquals(2, page(FeedbackPageListRequest.newBuilder(tenantId).productVersion("1.1")).getResultCount());
        // Only second was dealt with, so it is the first record under the deal(true) filter.
        assertEquals(second, page(FeedbackPageListRequest.newBuilder(tenantId).deal(true)).getData().get(0).id());
        // find also lists newest first, so its first record is bob's feedback, which has no
        // device.
        assertNull(find().get(0).platform());
    }

    @Test
    public void dealOnAnUnknownFeedbackIsRefused() {
        assertThrows(FeedbackNotFoundException.class, () -> feedbackService.deal(new FeedbackDealRequest("no-such-id", "x")));
    }

    private Page<FeedbackRecord> page(FeedbackPageListRequest.Builder request) {
        return feedbackService.page(request.build());
    }

    private String feedback(String platform, String productVersion) {
        return feedbackService.feedback(FeedbackCreateRequest.newBuilder("alice", "Feedback on " + productVersion)
                .tenantId(tenantId).devicePlatform(platform).productVersion(productVersion).build());
    }

    private List<FeedbackRecord> find() {
        return feedbackService.find(FeedbackListRequest.newBuilder().tenantId(tenantId).build()).records();
    }
}
