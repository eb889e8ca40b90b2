/*
 * Spring service bean for operation log entities; it adds no methods of its own and takes all
 * persistence operations from the shared base service bound to its mapper.
 */
package cn.syvatec.gtc.control.common.service.impl;

import cn.syvatec.gtc.control.common.entity.XzspOperationLog;
import cn.syvatec.gtc.control.common.mapper.XzspOperationLogMapper;
import cn.syvatec.gtc.control.common.service.interf.XzspOperationLogService;
import cn.syvatec.gtc.control.core.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class XzspOperationLogServiceImpl extends BaseServiceImpl<XzspOperationLogMapper, XzspOperationLog> implements XzspOperationLogService {

}
