package cn.syvatec.gtc.control.common.service.interf.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteList;
import cn.syvatec.gtc.control.core.model.LayPage;
import cn.syvatec.gtc.control.core.model.LayPageable;
import cn.syvatec.gtc.control.core.service.BaseService;

    /**
    * @description: TWhiteList Service 接口
    */
public interface TWhiteListService extends BaseService<TWhiteList> {
    /**
        * 白名单用户管理查询列表
        * @param layPageable
        * @param xm
        * @return
        */
    LayPage<TWhiteList> getWhiteListPage(LayPageable layPageable, String xm);
}
