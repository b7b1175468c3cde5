/*
 * Embedded processing state of a feedback item: a done flag and a result text, stored in the
 * owning row's is_deal and result columns.
 */
package io.atwork.clientcenter.domain.feedback;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DealInfo implements Serializable{

    private static final long serialVersionUID = -6398624562815218526L;

    // 设置一个未处理状态
    static DealInfo UN_DEAL = new DealInfo();
    @Column(name = "is_deal")
    private boolean deal;

    @Column(name = "result")
    private String result;

    /**
     * Both mutators overwrite result along with the flag, so unDeal replaces the earlier result
     * text.
     */
    void dealWith(String result){
        this.deal = true;
        this.result = result;
    }

    void unDeal(String result){
        this.deal = false;
        this.result = result;
    }

    public boolean isDeal() {
        return deal;
    }

    public String result() {
        return result;
    }

}
