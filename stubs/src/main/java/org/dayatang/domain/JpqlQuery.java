package org.dayatang.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Stand-in for the domain library's JPQL query, written for this project: named parameters
 * collected here are bound to a JPA query when it runs.
 */
public class JpqlQuery {

    private final EntityManager entityManager;
    private final String jpql;
    private final Map<String, Object> parameters = new HashMap<>();

    public JpqlQuery(EntityManager entityManager, String jpql) {
        this.entityManager = entityManager;
        this.jpql = jpql;
    }

    public JpqlQuery addParameter(String name, Object value) {
        parameters.put(name, value);
        return this;
    }

    protected String jpql() {
        return jpql;
    }

    /**
     * A JPA query of the given JPQL with the collected parameters bound.
     */
    protected Query query(String queryString) {
        Query query = entityManager.createQuery(queryString);
        parameters.forEach(query::setParameter);
        return query;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list() {
        return query(jpql).getResultList();
    }

    /**
     * The first row, or null when no row matches.
     */
    public <T> T singleResult() {
        List<T> rows = list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int executeUpdate() {
        return query(jpql).executeUpdate();
    }
}
