package org.dayatang.querychannel;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.dayatang.domain.JpqlQuery;
import org.dayatang.utils.Page;

/**
 * Stand-in for the domain library's channel query, written for this project: a JPQL query that
 * can also be read one page at a time.
 */
public class ChannelQuery extends JpqlQuery {

    private int pageIndex;
    private int pageSize = Integer.MAX_VALUE;

    ChannelQuery(EntityManager entityManager, String jpql) {
        super(entityManager, jpql);
    }

    public ChannelQuery setParameters(Map<String, Object> parameters) {
        parameters.forEach(this::addParameter);
        return this;
    }

    /**
     * pageIndex counts from 0.
     */
    public ChannelQuery setPage(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Counts every matching row, with the query's ORDER BY dropped, then reads the rows of the
     * page.
     */
    @SuppressWarnings("unchecked")
    public <T> Page<T> pagedList() {
        String from = jpql().replaceFirst("(?i)\\s+order\\s+by\\s.*$", "");
        long count = ((Number) query("select count(*) " + from).getSingleResult()).longValue();
        int start = pageIndex * pageSize;
        List<T> rows = query(jpql()).setFirstResult(start).setMaxResults(pageSize).getResultList();
        return new Page<>(start, count, pageSize, rows);
    }
}
