/*
 * Base class giving each subclass a logger named after its runtime class.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseServiceImpl {
    final Logger logger = LoggerFactory.getLogger(getClass());
}
