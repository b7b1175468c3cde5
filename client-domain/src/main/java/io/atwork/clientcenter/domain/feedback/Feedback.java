/*
 * Stores one user feedback message in client_feedbacks with its author's account name, tenant,
 * picture list, embedded device details and embedded processing state. Instances are made through
 * Builder, which fixes a fresh UUID as the id. Processing is marked on one loaded instance through
 * dealWith and unDeal, or on many rows at once through batchDeal. The single-instance methods only
 * change memory and touch lastModified, so the row changes only once the entity is saved.
 */
package io.atwork.clientcenter.domain.feedback;

import io.atwork.clientcenter.domain.release.AtworkEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

/**
 * 意见反馈
 */

@Access(AccessType.FIELD)
@Table(name = "client_feedbacks")
@Entity
public class Feedback extends AtworkEntity {

    private static final long serialVersionUID = -8610146226194019436L;

    @Embedded
    private DevicePlatform devicePlatform;

    // 每条反馈使用自己的处理状态，初始为未处理
    @Embedded
    private DealInfo dealInfo = new DealInfo();

    @Column(name = "tenant_id")
    private String tenantId;

    /**
     * Message text column, limited to 1100 characters in the mapping.
     */
    @Column(name = "feedback", length = 1100)
    private String feedback;

    /**
     * Picture entries kept as one comma-joined string, written by Builder.pictures and split again
     * by pictures().
     */
    @Column(name = "pictures")
    private String pictures;

    @Column(name = "account_name")
    private String accountName;

    Feedback() {
    }

    Feedback(Builder builder) {
        setId(builder.id);
        tenantId = builder.tenantId;
        accountName = builder.accountName;
        devicePlatform = builder.devicePlatform;
        feedback = builder.feedback;
        pictures = builder.pictures;
    }


    //-------------------getters methods----------------------------//

    public String accountName() {
        return accountName;
    }

    public DevicePlatform devicePlatform() {
        return devicePlatform;
    }

    public DealInfo dealInfo() {
        return dealInfo;
    }

    public String feedback() {
        return feedback;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> pictures() {
        // A null or blank column yields an empty list; otherwise each comma-separated part becomes
        // one entry, so "a.png,b.png" gives [a.png, b.png]. The list from Arrays.asList is
        // fixed-size, so callers cannot add to it.
        if (StringUtils.isBlank(pictures)) {
            return Collections.emptyList();
        }
        return Arrays.asList(pictures.split(","));
    }

    //--------------------------action methods----------------------------//

    public void dealWith(String result) {
        // Only the in-memory state and lastModified change; the row is updated once the entity is
        // saved.
        this.dealInfo.dealWith(result);
        super.metadata().update();
    }

    public void unDeal(String result) {
        this.dealInfo.unDeal(result);
        super.metadata().update();
    }

    public static int batchDeal(boolean deal, String result, List<String> feedbackIds) {
        // A null or empty id list returns 0 straight away, so no query with an empty IN list is
        // built.
        if (feedbackIds == null || feedbackIds.isEmpty()) {
            return 0;
        }

        // Bulk JPQL update that writes the flag, result and lastModified directly to the matching
        // rows and returns how many were updated. The entities are not loaded, so Feedback
        // instances already in memory keep their old values, and the version column is not
        // incremented.
        return Feedback.getRepository().createJpqlQuery("UPDATE Feedback o SET o.dealInfo.deal = :deal , o.dealInfo.result = :result ,o.metadata.lastModified = :lastModified WHERE o.id IN (:feedbackIds) ")
                .addParameter("deal", deal)
                .addParameter("result", result)
                .addParameter("lastModified", System.currentTimeMillis())
                .addParameter("feedbackIds", feedbackIds)
                .executeUpdate();
    }

    public static Builder newBuilder(String accountName, String feedback) {
        return new Builder(accountName, feedback);
    }

    public static class Builder {

        String id;
        String tenantId;
        String accountName;
        String feedback;
        String pictures;

        DevicePlatform devicePlatform;

        Builder(String accountName, String feedback) {
            // A random UUID is fixed here and applied through setId, replacing the id that
            // AtworkEntity generates in its own field initializer.
            this.id = UUID.randomUUID().toString();
            accountName(accountName);
            feedback(feedback);
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }


        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder devicePlatform(DevicePlatform devicePlatform) {
            this.devicePlatform = devicePlatform;
            return this;
        }

        public Builder feedback(String feedback) {
            this.feedback = feedback;
            return this;
        }

        public Builder pictures(List<String> pictures) {
            if (pictures == null || pictures.isEmpty()) {
                return this;
            }
            // Joins the list in List.toString form and then removes spaces and brackets, so
            // [a.png, b.png] becomes "a.png,b.png"; a null or empty list leaves pictures null.
            this.pictures = pictures.toString().replace(" ", "").replace("[", "").replace("]", "");
            return this;
        }

        public Feedback build() {
            return new Feedback(this);
        }

    }
}
