package org.dayatang.domain;

import java.util.List;

import javax.persistence.EntityManager;

/**
 * Stand-in for the domain library's repository, written for this project: it hands every call on
 * to a JPA EntityManager.
 */
public class EntityRepository {

    private final EntityManager entityManager;

    public EntityRepository(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Persists a new entity; one that the persistence context already holds is written when it
     * flushes.
     */
    public <T extends BaseEntity> T save(T entity) {
        if (!entityManager.contains(entity)) {
            entityManager.persist(entity);
        }
        return entity;
    }

    public void remove(BaseEntity entity) {
        entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));
    }

    public <T extends BaseEntity> T get(Class<T> clazz, Object id) {
        return entityManager.find(clazz, id);
    }

    public <T extends BaseEntity> T load(Class<T> clazz, Object id) {
        return entityManager.getReference(clazz, id);
    }

    public <T extends BaseEntity> List<T> findByProperties(Class<T> clazz, NamedParameters properties) {
        CriteriaQuery query = createCriteriaQuery(clazz);
        properties.getParams().forEach(query::eq);
        return query.list();
    }

    public CriteriaQuery createCriteriaQuery(Class<? extends BaseEntity> entityClass) {
        return new CriteriaQuery(entityManager, entityClass);
    }

    public JpqlQuery createJpqlQuery(String jpql) {
        return new JpqlQuery(entityManager, jpql);
    }
}
