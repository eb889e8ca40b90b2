package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;
import cn.syvatec.gtc.sso.model.entity.Configure;

import org.springframework.beans.BeanUtils;

/**
 * @description 配置项数据转换工具类
 */
public class ConfigureViewBuilder {
    /**
     *
     * @description  根据 con 得到 result
     * @param con
     * @param result
     * @return void
     */
    private static void toDto(Configure con, ConfigureDto result){
        // Spring BeanUtils copies every property whose name and type match on both sides, so a
        // renamed field on either class silently stops being copied.
        BeanUtils.copyProperties(con, result);
    }

    /**
     *
     * @description 根据con 得到 配置项结果result
     * @param con
     * @return cn.syvatec.gtc.sso.domain.dto.ConfigureDto
     */
   public static ConfigureDto build(Configure con){
       if (null != con) {
           ConfigureDto result = new ConfigureDto();
           // A null entity gives null rather than an empty DTO, so callers must check the result.
           toDto(con, result);
           return result;
       }
       return null;
   }

    /**
     *
     * @description 根据dto 得到 实例对象
     * @param dto
     * @return cn.syvatec.gtc.sso.model.entity.Configure
     */
   public static Configure buildEntity(ConfigureDto dto){
        if(null != dto) {
            Configure result = new Configure();
            // Same name-matching copy as toDto, in the other direction.
            BeanUtils.copyProperties(dto, result);
            return  result;
        }
        return null;
    }

}
