package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeDtpgDTO;
import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.MaeDtpg;

import com.baomidou.mybatisplus.core.metadata.IPage;

/**
 * 地块图斑属性表 服务类
 */
public interface MaeDtpgService extends BaseService<MaeDtpg> {
    /**
     * 监测预警地块出让信息分页查询
     *
     * @param pageNum   当前页码
     * @param pageSize  每页数量
     * @param condition 查询条件
     * @return 地块分页信息
     */
    IPage<MaeDtpgDTO> pageMeaDtpgList(int pageNum, int pageSize, String condition);
}
