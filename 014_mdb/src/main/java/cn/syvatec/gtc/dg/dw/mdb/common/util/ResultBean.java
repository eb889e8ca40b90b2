package cn.syvatec.gtc.dg.dw.mdb.common.util;

/**
 * The service's result type under its older name: the same code, message and data as
 * cn.syvatec.gtc.common.domain.core.ResultBean.
 */
public class ResultBean<T> extends cn.syvatec.gtc.common.domain.core.ResultBean<T> {

    public ResultBean() {
    }

    public ResultBean(T data) {
        super(data);
    }

    public ResultBean(T data, String msg) {
        super(data, msg);
    }
}
