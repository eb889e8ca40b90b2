package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrZcbjghJqghczhz;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

/**
 * < p >
 * OR-扩展建设用地分局汇总计划图表 服务类
 * < /p >
 */
public interface OrZcbjghJqghczhzService extends BaseService<OrZcbjghJqghczhz> {


    /**
     * @Description 获取扩展建设用地列表
     */
    IPage<Map<String, Object>> getJqghListByPage(String bh, int pageNum, int pageSize);
}
