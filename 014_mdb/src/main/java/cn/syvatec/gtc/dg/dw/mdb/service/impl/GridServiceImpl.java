/*
 * Declares a GridService implementation with no members and no Spring annotation.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.dg.dw.mdb.service.GridService;

public class GridServiceImpl implements GridService {
}
