/*
 * Persists one poster-bar entry in client_posters: when it is shown, which media it shows, the
 * link it opens and its sort position. Each setter returns the same instance so values can be
 * chained, and storage goes through the inherited save.
 */
package io.atwork.clientcenter.domain.advertising;

import io.atwork.clientcenter.domain.release.AtworkEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 海报栏
 */
@Access(AccessType.FIELD)
@Entity
@Table(name = "client_posters")
public class Poster extends AtworkEntity {

    private static final long serialVersionUID = 1977971359858298628L;

    @Column(name = "advertising_time")
    private Long advertisingTime;

    @Column(name = "media_id")
    private String mediaId;

    @Column(name = "link_url")
    private String linkUrl;

    /**
     * Maps to the sorts column; as a primitive int it is 0 until set and is never null.
     */
    @Column(name = "sorts")
    private int sort;

    //----------------------------getter methods-----------------------------------------//

    public Long advertisingTime() {
        return advertisingTime;
    }

    public Poster advertisingTime(Long advertisingTime) {
        this.advertisingTime = advertisingTime;
        return this;
    }

    public String mediaId() {
        return mediaId;
    }

    public Poster mediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String linkUrl() {
        return linkUrl;
    }

    public Poster linkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public int sort() {
        return sort;
    }

    public Poster sort(int sort) {
        this.sort = sort;
        return this;
    }
}
