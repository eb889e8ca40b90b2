/*
 * Implements HiProcInstService, with a HiProcInstDao field filled by @Autowired, for looking up a
 * process instance by its id.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;
import cn.syvatec.gtc.workflow.manage.dao.HiProcInstDao;
import cn.syvatec.gtc.workflow.manage.service.HiProcInstService;

import org.springframework.beans.factory.annotation.Autowired;

public class HiProcInstServiceImpl implements HiProcInstService {
    @Autowired
    HiProcInstDao hiProcInstDao;

    @Override
    public MyProcData findProInstByProcessInsId(String processInsId) {
        return null;
    }
}
