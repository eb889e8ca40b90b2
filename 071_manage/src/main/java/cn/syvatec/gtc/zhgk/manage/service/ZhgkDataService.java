/*
 * Extends BaseService for ZhgkData, redeclaring getObj with the concrete type, and adds
 * getZhgkData, which filters on two strings.
 */
package cn.syvatec.gtc.zhgk.manage.service;

import cn.syvatec.gtc.zhgk.common.entity.ZhgkData;

import com.baomidou.mybatisplus.core.conditions.Wrapper;

import java.util.List;

public interface ZhgkDataService extends BaseService<ZhgkData> {

    @Override
    ZhgkData getObj(Wrapper<ZhgkData> queryWrapper);

    List<ZhgkData> getZhgkData(String ndlx, String tjlx);
}
