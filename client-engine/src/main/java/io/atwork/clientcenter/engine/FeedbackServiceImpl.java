/*
 * Records client feedback, lets operators mark it handled, and reads it back per tenant. Writes go
 * through the Feedback entity. feedback builds a DevicePlatform value and a Feedback from the
 * request and saves it. deal loads one entity by id, and batchDeal hands a list of ids to a static
 * entity method. Reads build a JPQL string and a parameter map through the injected
 * QueryChannelService: page returns one page, find returns every match, and both map entities into
 * FeedbackRecord values. The class-level transaction annotation makes each public method run in a
 * transaction.
 */
package io.atwork.clientcenter.engine;

import com.google.common.collect.Maps;

import io.atwork.clientcenter.api.FeedbackBatchDealRequest;
import io.atwork.clientcenter.api.FeedbackCreateRequest;
import io.atwork.clientcenter.api.FeedbackDealRequest;
import io.atwork.clientcenter.api.FeedbackListRecord;
import io.atwork.clientcenter.api.FeedbackListRequest;
import io.atwork.clientcenter.api.FeedbackNotFoundException;
import io.atwork.clientcenter.api.FeedbackPageListRequest;
import io.atwork.clientcenter.api.FeedbackRecord;
import io.atwork.clientcenter.api.FeedbackService;
import io.atwork.clientcenter.domain.feedback.DevicePlatform;
import io.atwork.clientcenter.domain.feedback.Feedback;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.querychannel.ChannelQuery;
import org.dayatang.querychannel.QueryChannelService;
import org.dayatang.utils.Page;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class FeedbackServiceImpl implements FeedbackService {

    /**
     * Only the two read methods use this; the write methods go through Feedback's own static and
     * instance methods.
     */
    private final QueryChannelService queryChannelService;

    public FeedbackServiceImpl(QueryChannelService queryChannelService) {
        this.queryChannelService = queryChannelService;
    }

    @Override
    public String feedback(FeedbackCreateRequest request) {
        // The device fields are grouped into one value that the Feedback builder takes whole,
        // while accountName and the feedback text are the builder's required arguments.
        DevicePlatform devicePlatform = DevicePlatform.newBuilder()
                .device(request.device())
                .platform(request.devicePlatform())
                .productVersion(request.productVersion())
                .systemVersion(request.systemVersion())
                .build();
        Feedback feedback = Feedback.newBuilder(request.accountName(), request.feedback())
                .pictures(request.pictures())
                .tenantId(request.tenantId())
                .devicePlatform(devicePlatform)
                .build();
        // The id is read only after save, and it is what callers get back to refer to this
        // feedback later.
        feedback.save();
        return feedback.getId();
    }

    @Override
    public void deal(FeedbackDealRequest request) {
        // An unknown id makes ofFeedback throw FeedbackNotFoundException, so dealWith is never
        // reached.
        ofFeedback(request.feedbackId())
                .dealWith(request.result());
    }

    @Override
    public Integer batchDeal(FeedbackBatchDealRequest request) {
        // The deal flag, result text and id list are passed straight through, and the Integer
        // returned is whatever Feedback.batchDeal reports.
        return Feedback.batchDeal(request.deal(), request.result(), request.feedbackIds());
    }

    @Override
    public Page<FeedbackRecord> page(FeedbackPageListRequest request) {
        // The tenant filter is always applied. The trailing space on each fragment keeps appended
        // clauses from running together.
        StringBuilder hql = new StringBuilder("FROM Feedback o WHERE o.tenantId = :tenantId ");
        Map<String, Object> params = Maps.newHashMap();
        params.put("tenantId", request.tenantId());
        // A null, empty or whitespace-only version or platform adds no filter, so a request
        // carrying only a tenantId lists all of that tenant's feedback.
        if (!StringUtils.isBlank(request.productVersion())) {
            hql.append("AND o.devicePlatform.productVersion = :productVersion ");
            params.put("productVersion", request.productVersion());
        }
        if (!StringUtils.isBlank(request.platform())) {
            hql.append("AND o.devicePlatform.platform = :platform ");
            params.put("platform", request.platform());
        }
        // A null deal matches both handled and unhandled items; true or false narrows the result
        // to one of them.
        if (request.deal() != null) {
            hql.append("AND o.dealInfo.deal = :deal ");
            params.put("deal", request.deal());
        }
        // Items are listed newest first, and the deal flag only orders items created at the same
        // instant.
        hql.append("ORDER BY o.metadata.created DESC, o.dealInfo.deal");
        ChannelQuery query = queryChannelService
                .createJpqlQuery(hql.toString())
                .setParameters(params);
        // pageIndex and pageSize go to setPage as given, with no checks here.
        Page<Feedback> page = query.setPage(request.pageIndex(), request.pageSize()).pagedList();
        // The returned page keeps the query page's start, total count and page size; only its data
        // is converted, one FeedbackRecord per entity.
        return new Page<>(page.getStart(), page.getResultCount(), page.getPageSize(), page.getData().stream()
                .map(it -> FeedbackRecord.newBuilder()
                        .id(it.getId())
                        .created(it.getCreated())
                        .feedback(it.feedback())
                        .pictures(it.pictures())
                        .accountName(it.accountName())
                        .tenantId(it.tenantId())
                        .deal(it.dealInfo().isDeal())
                        .result(it.dealInfo().result())
                        .platform(it.devicePlatform().platform())
                        .device(it.devicePlatform().device())
                        .productVersion(it.devicePlatform().productVersion())
                        .systemVersion(it.devicePlatform().systemVersion())
                        .build())
                .collect(Collectors.toList()));

    }

    @Override
    public FeedbackListRecord find(FeedbackListRequest request) {
        StringBuilder hql = new StringBuilder("FROM Feedback o WHERE o.tenantId = :tenantId ");
        Map<String, Object> params = Maps.newHashMap();
        params.put("tenantId", request.tenantId());
        if (!StringUtils.isBlank(request.productVersion())) {
            hql.append("AND o.devicePlatform.productVersion = :productVersion ");
            params.put("productVersion", request.productVersion());
        }
        if (!StringUtils.isBlank(request.platform())) {
            hql.append("AND o.devicePlatform.platform = :platform ");
            params.put("platform", request.platform());
        }
        if (request.deal() != null) {
            hql.append("AND o.dealInfo.deal = :deal ");
            params.put("deal", request.deal());
        }
        hql.append("ORDER BY o.metadata.created DESC, o.dealInfo.deal");
        ChannelQuery query = queryChannelService
                .createJpqlQuery(hql.toString())
                .setParameters(params);
        // This runs the same query as page but with no paging, so every matching row is loaded
        // into memory.
        List<Feedback> records = query.list();
        return new FeedbackListRecord(records.stream()
                .map(it -> FeedbackRecord.newBuilder()
                        .id(it.getId())
                        .created(it.getCreated())
                        .feedback(it.feedback())
                        .pictures(it.pictures())
                        .accountName(it.accountName())
                        .tenantId(it.tenantId())
                        .deal(it.dealInfo().isDeal())
                        .result(it.dealInfo().result())
                        .platform(it.devicePlatform().platform())
                        .device(it.devicePlatform().device())
                        .productVersion(it.devicePlatform().productVersion())
                        .systemVersion(it.devicePlatform().systemVersion())
                        .build())
                .collect(Collectors.toList()));

    }

    /**
     * Feedback.of returns an Optional, and an empty one becomes a FeedbackNotFoundException
     * carrying the requested id.
     */
    private Feedback ofFeedback(String id) {
        Optional<Feedback> opt = Feedback.of(Feedback.class, id);
        return opt.orElseThrow(() -> new FeedbackNotFoundException(id));
    }
}
