/*
 * Extends FormStateDTO with id, pId, isParent, name and an integer order, and makes instances
 * sortable by that order. pId uses the accessor names getpId and setpId, while every other field
 * follows the usual getX and setX form.
 */
package cn.syvatec.gtc.portal.client.vo;

import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;

public class FormStateVO extends FormStateDTO implements Comparable<FormStateVO> {
    private String id;
    private String pId;
    private String isParent;
    private String name;
    private Integer order;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    @Override
    public int compareTo(FormStateVO o) {
        // A null order counts as 0, and the result is this order minus the other one. Order 3
        // against null gives 3, which sorts this after; order 2 against 5 gives -3, which sorts it
        // first.
        int a = 0;
        int b = 0;
        if (this.getOrder() != null) {
            try {
                a = this.getOrder();
            } catch (Exception ex) {
            }
        }
        if (o.getOrder() != null) {
            try {
                b = o.getOrder();
            } catch (Exception ex) {
            }
        }
        return a - b;
    }

    public String getId() {
        return id;
    }

    public String getIsParent() {
        return isParent;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

}
