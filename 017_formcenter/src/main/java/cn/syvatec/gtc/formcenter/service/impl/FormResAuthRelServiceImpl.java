package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormResAuthRel;
import cn.syvatec.gtc.formcenter.mapper.FormResAuthRelMapper;
import cn.syvatec.gtc.formcenter.service.FormResAuthRelService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * 节点关联服务实现类
 */
@Service
public class FormResAuthRelServiceImpl extends ServiceImpl<FormResAuthRelMapper, FormResAuthRel> implements FormResAuthRelService {
}
