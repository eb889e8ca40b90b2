package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrZcbjghCzhz;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

/**
 * < p >
 * OR-扩展存量用地分局汇总计划表 服务类
 * < /p >
 */
public interface OrZcbjghCzhzService extends BaseService<OrZcbjghCzhz> {

    /**
     * @Description 获取人口结果列表
     */
    IPage<Map<String, Object>> getCzhzListByPage(String bh, int pageNum, int pageSize);
}
