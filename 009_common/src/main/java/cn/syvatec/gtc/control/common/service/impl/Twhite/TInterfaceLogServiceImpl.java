package cn.syvatec.gtc.control.common.service.impl.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TInterfaceLog;
import cn.syvatec.gtc.control.common.mapper.Twhite.TInterfaceLogMapper;
import cn.syvatec.gtc.control.common.service.interf.Twhite.TInterfaceLogService;
import cn.syvatec.gtc.control.core.service.BaseServiceImpl;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 接口访问记录 服务实现类
 * </p>
 */
@Slf4j
@Service
public class TInterfaceLogServiceImpl extends BaseServiceImpl<TInterfaceLogMapper, TInterfaceLog> implements TInterfaceLogService {

}
