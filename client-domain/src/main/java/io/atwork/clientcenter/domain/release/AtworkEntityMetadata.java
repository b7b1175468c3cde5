/*
 * Holds an entity's lifecycle stamps as epoch milliseconds, plus a disabled flag and an operator
 * name, embedded into each entity's table. The create, update, disable and enable families each
 * have Date, long and no-argument forms that all end in the long form, and the no-argument form
 * uses the current time. expired stays at DateUtils.MAX_DATE while the entity is enabled and is
 * set to the disabling time on disable.
 */
package io.atwork.clientcenter.domain.release;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.dayatang.utils.DateUtils;

/**
 * Atwork领域实体元数据
 */

@Embeddable
public class AtworkEntityMetadata {

    @Column(name = "create_time")
    private long created;

    @Column(name = "last_modify_time")
    private long lastModified;

    @Column(name = "expire_time")
    private long expired;

    @Column(name = "disabled")
    private boolean disabled;

    @Column(name = "operator")
    private String operator;

    AtworkEntityMetadata() {
        // A new metadata is unexpired and stamped with the current time as both created and
        // lastModified.
        this.expired = DateUtils.MAX_DATE.getTime();
        create();
    }

    AtworkEntityMetadata(Date date) {
        this.expired = DateUtils.MAX_DATE.getTime();
        create(date);
    }

    /**
     * This form sets the operator but calls no create, so created and lastModified stay 0 until
     * they are set.
     */
    AtworkEntityMetadata(String operator) {
        this.expired = DateUtils.MAX_DATE.getTime();
        this.operator = operator;
    }

    public void create(Date date) {
        create(date.getTime());
    }

    public void create() {
        this.create(System.currentTimeMillis());
    }

    public void create(long date) {
        // Creation also counts as the first modification, so both stamps are equal right after
        // create.
        this.created = date;
        this.lastModified = date;
    }

    public void update(Date date) {
        update(date.getTime());
    }

    public void update() {
        update(System.currentTimeMillis());
    }

    public void update(long date) {
        this.lastModified = date;
    }

    public void disable(Date date) {
        disable(date.getTime());
    }

    public void disable() {
        disable(System.currentTimeMillis());
    }

    public void disable(long date) {
        // Disabling at time t sets both lastModified and expired to t; for example, disable(5000)
        // gives disabled true and expired 5000.
        this.disabled = true;
        this.lastModified = date;
        this.expired = date;
    }

    public void enable(Date date) {
        enable(date.getTime());
    }

    public void enable() {
        enable(System.currentTimeMillis());
    }

    public void enable(long date) {
        // Enabling clears the flag and moves expired back to MAX_DATE, undoing the expiry that
        // disable set.
        this.disabled = false;
        this.lastModified = date;
        this.expired = DateUtils.MAX_DATE.getTime();
    }

    public void operator(String operator) {
        this.operator = operator;
    }

    public long getCreated() {
        return created;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getExpired() {
        return expired;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getOperator() {
        return operator;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
