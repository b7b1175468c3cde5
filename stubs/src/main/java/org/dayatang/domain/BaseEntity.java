package org.dayatang.domain;

import java.io.Serializable;

/**
 * Stand-in for the domain library's entity base class, written for this project: it holds the
 * repository that the start hands over, through which entities persist themselves.
 */
public abstract class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private static EntityRepository repository;

    public abstract Serializable getId();

    public static EntityRepository getRepository() {
        return repository;
    }

    public static void setRepository(EntityRepository repository) {
        BaseEntity.repository = repository;
    }
}
