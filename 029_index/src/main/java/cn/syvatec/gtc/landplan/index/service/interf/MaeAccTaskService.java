package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.MaeAccTask;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;

/**
 * 监测预警(或业务图斑)任务service
 *
 */
public interface MaeAccTaskService extends BaseService<MaeAccTask> {

    /**
     * 查询监测预警(或业务图斑)数据
     * @return
     * @param pageNum
     * @param pageSize
     * @param params
     */
    public IPage<HashMap> pageMaeAccTaskDataList(int pageNum,int pageSize,String params);
}
