/*
 * Exposes the runtime task list by passing the call straight to the DAO, with no filtering or
 * transformation of the returned data in this service.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.manage.RuTaskWorkData;
import cn.syvatec.gtc.workflow.manage.dao.RuTaskWorkDao;
import cn.syvatec.gtc.workflow.manage.service.RuTaskWorkService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName :  RuTaskWorkServiceImpl
 */
@Service
public class RuTaskWorkServiceImpl implements RuTaskWorkService {

	@Autowired
	private RuTaskWorkDao ruTaskWorkDao;

	@Override
	public List<RuTaskWorkData> getRuTaskList() {
		return ruTaskWorkDao.getRuTaskList();
	}
}
