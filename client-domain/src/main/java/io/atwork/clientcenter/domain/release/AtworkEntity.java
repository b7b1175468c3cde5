/*
 * Base for every mapped entity here, giving each a UUID string id, an optimistic-lock version and
 * an embedded metadata block with creation, modification and expiry times and a disabled flag.
 * Soft deletion works by flipping that flag: disable and enable update the in-memory metadata and
 * then write it with a JPQL UPDATE through resetState. The lookups of, existed, findAll and
 * createCriteriaQuery skip disabled rows. Queries name the entity by getClass().getSimpleName(),
 * so they rely on the entity name matching the simple class name.
 */
package io.atwork.clientcenter.domain.release;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.persistence.Embedded;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import org.dayatang.domain.BaseEntity;
import org.dayatang.domain.CriteriaQuery;
import org.dayatang.domain.NamedParameters;

/**
 * Atwork dashboard领域实体基类
 *
 * 该基类为平台中所有领域实体(限于entity)的基类
 * 其中预定义了metadata字段，该字段存放entity的元数据(metadata)。元数据包括实体的创建时间、最后修改时间、是否禁用、过期时间等信息
 * save方法中会自动更新元数据metadata信息
 **/
@MappedSuperclass
public abstract class AtworkEntity extends BaseEntity {



    /**
     * JPQL fragments for subclasses that build their own soft-delete updates, or queries that keep
     * only enabled rows.
     */
    protected static final String DISABLED_ENTITY = " SET o.metadata.disabled = true , o.metadata.expired = :expired , o.metadata.lastModified = :lastModified ";
    protected static final String ENABLE_QUERY = " AND o.metadata.disabled = false ";
    public static final String ID_FIELD = "id";
    public static final String VERSION_FIELD = "version";

    @Id
    private String id = UUID.randomUUID().toString();

    @Version
    private int version;

    @Embedded
    private AtworkEntityMetadata metadata = new AtworkEntityMetadata();

    public AtworkEntity() {
        this(new Date());
    }

    public AtworkEntity(Date created){
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getCreated() {
        return this.metadata.getCreated();
    }

    public long getLastModified() {
        return this.metadata.getLastModified();
    }

    public long getExpired() {
        return this.metadata.getExpired();
    }

    public void setCreated(Date date) {
        this.metadata.create(date);
    }

    public void setLastModified(Date date) {
        this.metadata.update(date);
    }

    public void setCreated(long date) {
        this.metadata.create(date);
    }

    public void setLastModified(long date) {
        this.metadata.update(date);
    }

    public void setExpired(long date) {
        this.metadata.setExpired(date);
    }

    public void setExpired(Date date) {
        this.metadata.setExpired(date.getTime());
    }

    public void setDisabled(boolean disabled){
        this.metadata.setDisabled(disabled);
    }

    public AtworkEntityMetadata metadata() {
        return metadata;
    }

    public boolean isDisabled() {
        return metadata.isDisabled();
    }

    public void disable(Date date) {
        // The in-memory change runs first, so resetState writes the values just computed; the
        // row's lastModified receives the query time, not the given date.
        this.metadata.disable(date);
        resetState(this.metadata.isDisabled(), this.metadata.getExpired());
    }

    /**
     * 软删除（禁用）条目
     *
     * 该更新操作直接通过repository更新entity来进行，由于没有delete方法，所以也可以认为是“删除操作”
     */
    public void disable() {
        this.metadata.disable();
        resetState(this.metadata.isDisabled(), this.metadata.getExpired());
    }

    public void enable() {
        this.metadata.enable();
        resetState(this.metadata.isDisabled(), this.metadata.getExpired());
    }


    /**
     * update an entity
     */
    public void save() {
        // lastModified is refreshed before the repository call, so the stored row carries the save
        // time.
        this.metadata.update();
        getRepository().save(this);
    }


    /**
     * 重置实体的状态
     *
     * @param disabled  是否禁用
     * @param expired   有效期
     */
    public void resetState(boolean disabled, long expired) {
        // Writes only disabled, expired and lastModified for this id, without loading or merging
        // the entity. If no row has the id yet, nothing changes, and other unsaved field changes
        // are not written.
        getRepository().createJpqlQuery("UPDATE " + this.getClass().getSimpleName() + " o "
                + " SET o.metadata.disabled = :disabled , o.metadata.expired = :expired , o.metadata.lastModified = :lastModified "
                + "WHERE o.id = :id")
                .addParameter("disabled", disabled)
                .addParameter("expired", expired)
                .addParameter("lastModified", System.currentTimeMillis())
                .addParameter("id", this.getId())
                .executeUpdate();
    }

    /**
     * 检查实体是否存在且可用
     *
     * 该方法将检查disabled属性是否为false
     *
     * @return  找到实体则返回true，否则返回false
     */
    public boolean existed() {
        Serializable id = getId();
        // An entity without an id cannot match a row, so no query runs.
        if (id == null) {
            return false;
        }
        if (id instanceof Number && ((Number) id).intValue() == 0) {
            return false;
        }
        return this.exists(getId());
    }

    private boolean exists(Serializable id) {
        // Counts rows with this id that are not disabled, so a disabled row counts as absent.
        long count = getRepository().createJpqlQuery("SELECT COUNT(*) FROM " + this.getClass().getSimpleName() + " o "
                + "WHERE o.id = :id " + "AND o.metadata.disabled = false ").addParameter("id", id).singleResult();
        return count > 0;
    }

    public void remove() {
        getRepository().remove(this);
    }

    public static <T extends AtworkEntity> T get(Class<T> entityClass, String id) {
        return getRepository().get(entityClass, id);
    }

    public static <T extends AtworkEntity> Optional<T> of(Class<T> entityClass, String id) {
        // Only an enabled row is returned; a null result becomes an empty Optional.
        T t = getRepository().createJpqlQuery("FROM " + entityClass.getSimpleName() + " o " + "WHERE o.id = :id " + "AND o.metadata.disabled = false ")
                .addParameter("id", id).singleResult();

        if (t == null) {
            return Optional.empty();
        }
        return Optional.of(t);
    }

    public static <T extends AtworkEntity> T load(Class<T> entityClass, String id) {
        return getRepository().load(entityClass, id);
    }

    public static <T extends AtworkEntity> List<T> findAll(Class<T> clazz) {
        return createCriteriaQuery(clazz).list();
    }

    public static <T extends AtworkEntity> List<T> findByProperty(Class<T> clazz, String propName, Object value) {
        Map<String, Object> propValues = new HashMap<String, Object>();
        propValues.put(propName, value);
        return findByProperties(clazz, propValues);
    }

    public static <T extends AtworkEntity> List<T> findByProperties(Class<T> clazz, Map<String, Object> propValues) {
        // Works on a copy, so later changes to the caller's map cannot reach the query parameters.
        // Unlike findAll, this adds no disabled filter of its own.
        Map<String, Object> newProps = new HashMap<String, Object>();
        newProps.putAll(propValues);
        return getRepository().findByProperties(clazz, NamedParameters.create(newProps));
    }

    public static <T extends AtworkEntity> T getByProperty(Class<T> clazz, String propName, Object value) {
        List<T> entities = findByProperty(clazz, propName, value);
        // Returns the first match in the order the repository lists them, or null when nothing
        // matches.
        return entities != null && !entities.isEmpty() ? entities.get(0) : null;
    }

    public static <T extends AtworkEntity> T getByProperties(Class<T> clazz, Map<String, Object> propValues) {
        List<T> entities = findByProperties(clazz, propValues);
        return entities != null && !entities.isEmpty() ? entities.get(0) : null;
    }

    public static <T extends AtworkEntity> CriteriaQuery createCriteriaQuery(Class<T> entityClass) {
        // Every criteria query started here already requires metadata.disabled to be false, which
        // is how findAll hides soft-deleted rows.
        return getRepository().createCriteriaQuery(entityClass).eq("metadata.disabled", false);
    }

}
