/*
 * Turns each eq call into an ANDed JPQL equality bound to a parameter p0, p1 and so on, then runs
 * it through JpqlQuery.
 */
package org.dayatang.domain;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Stand-in for the domain library's criteria query, written for this project: it runs as JPQL
 * with one bound parameter per condition.
 */
public class CriteriaQuery {

    private final EntityManager entityManager;
    private final Class<? extends BaseEntity> entityClass;
    private final List<String> properties = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public CriteriaQuery(EntityManager entityManager, Class<? extends BaseEntity> entityClass) {
        this.entityManager = entityManager;
        this.entityClass = entityClass;
    }

    public CriteriaQuery eq(String propName, Object value) {
        properties.add(propName);
        values.add(value);
        return this;
    }

    public <T> List<T> list() {
        StringBuilder jpql = new StringBuilder("select o from " + entityClass.getSimpleName() + " o where 1 = 1");
        for (int i = 0; i < properties.size(); i++) {
            jpql.append(" and o.").append(properties.get(i)).append(" = :p").append(i);
        }
        JpqlQuery query = new JpqlQuery(entityManager, jpql.toString());
        for (int i = 0; i < values.size(); i++) {
            query.addParameter("p" + i, values.get(i));
        }
        return query.list();
    }
}
