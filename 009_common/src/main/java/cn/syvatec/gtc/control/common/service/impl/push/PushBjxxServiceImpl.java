/*
 * Spring service for PushBjxx records; it adds no methods, so every operation comes from
 * BaseServiceImpl over PushBjxxMapper.
 */
package cn.syvatec.gtc.control.common.service.impl.push;

import cn.syvatec.gtc.control.common.entity.push.PushBjxx;
import cn.syvatec.gtc.control.common.mapper.push.PushBjxxMapper;
import cn.syvatec.gtc.control.common.service.interf.push.PushBjxxService;
import cn.syvatec.gtc.control.core.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class PushBjxxServiceImpl  extends BaseServiceImpl<PushBjxxMapper, PushBjxx> implements PushBjxxService{

}
