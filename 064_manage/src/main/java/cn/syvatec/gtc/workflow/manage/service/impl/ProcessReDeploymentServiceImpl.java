/*
 * Returns every redeployment record read through ReDeploymentDao; the bean holds no state beyond
 * that DAO.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.manage.ReDeployment;
import cn.syvatec.gtc.workflow.manage.dao.ReDeploymentDao;
import cn.syvatec.gtc.workflow.manage.service.ProcessReDeploymentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 描    述：流程部署
 */
@Service
public class ProcessReDeploymentServiceImpl implements ProcessReDeploymentService {

    @Autowired
    private ReDeploymentDao reDeploymentDao;


    @Override
    public List<ReDeployment> selectAllReDeploymentList() {

        // The DAO's list is returned as is, with no filtering, sorting or paging added here.
        return reDeploymentDao.selectAllReDeployment();
    }

}
