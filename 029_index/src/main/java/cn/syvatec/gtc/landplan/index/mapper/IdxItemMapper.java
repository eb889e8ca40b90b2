package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
* <p>
    *  Mapper 接口
    * </p>
*
*/
public interface IdxItemMapper extends BaseMapper<MaeIdxItem> {

}
