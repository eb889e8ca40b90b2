package cn.syvatec.gtc.dg.dw.mdb.support;

/**
 * Base of the data store service; the subclass keeps its own logger, so nothing is inherited.
 */
public abstract class BaseLogger {
}
