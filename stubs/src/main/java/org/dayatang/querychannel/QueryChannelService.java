package org.dayatang.querychannel;

import javax.persistence.EntityManager;

/**
 * Stand-in for the domain library's query channel, written for this project: read queries over a
 * JPA EntityManager.
 */
public class QueryChannelService {

    private final EntityManager entityManager;

    public QueryChannelService(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public ChannelQuery createJpqlQuery(String jpql) {
        return new ChannelQuery(entityManager, jpql);
    }
}
