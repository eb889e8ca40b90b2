/*
 * Converts DataResource entities into DataResourceDto objects. buildSample does a plain
 * bean-property copy. buildDetail builds on buildSample and also flattens the linked module into
 * its id, code and name. The two list methods apply these element by element, and they drop
 * elements that convert to null.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * @description 数据资源数据转换工具类
 */
public class DataResourceViewBuilder {

    /**
     *
     * @description  根据dataResource 和result 构建数据资源
     * @param dataResource
     * @param result
     * @return void
     */
    private static void toDto(DataResource dataResource, DataResourceDto result)  {
        // copyProperties matches readable and writable properties by name. Module fields are
        // filled separately by buildDetail.
        BeanUtils.copyProperties(dataResource,result);
    }

    /**
     *
     * @description 根据DataResource 得到 DataResourceDto
     * @param dataResource
     * @return cn.syvatec.gtc.sso.domain.dto.DataResourceDto
     */
    public static DataResourceDto buildSample(DataResource dataResource){
        if(dataResource != null){
            DataResourceDto result = new DataResourceDto();
            toDto(dataResource,result);
            return  result;
        }
        return null;
    }
    /**
     *
     * @description 根据dataResource 得到包含模块的数据资源
     * @param dataResource
     * @return cn.syvatec.gtc.sso.domain.dto.DataResourceDto
     */
    public static DataResourceDto buildDetail(DataResource dataResource){
      // A null return from buildSample means the input was null, and that null is passed straight
      // back to the caller.
      DataResourceDto result = buildSample(dataResource);
      if(null != result){
          // dataResource is non-null here because buildSample returned a result. A resource
          // without a module keeps the module fields unset.
          Module module = dataResource.getModule();
          if(module != null){
              result.setModuleCode(module.getCode());
              result.setModuleId(module.getId());
              result.setModuleName(module.getName());
          }
          return  result;
      }
      return  null;
    }
    /**
     *
     * @description 根据数据资源 得到列表
     * @param content
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.DataResourceDto>
     */

    public static List<DataResourceDto> buildSampleList(Collection<DataResource> content) {
        // A null or empty collection gives Collections.emptyList(), which cannot be modified.
        if (!CollectionUtils.isEmpty(content)) {
            List<DataResourceDto> list = new ArrayList<>();
            content.stream().forEach(dataResource->{
                // Null elements convert to null and are skipped, so the result can be shorter than
                // the input.
                DataResourceDto temp = buildSample(dataResource);
                if(null != temp){
                    list.add(temp);
                }
            });
            return list;
        }
        return Collections.emptyList();

    }
    /**
     *
     * @description 根据数据资源得到详细的数据资源信息
     * @param content
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.DataResourceDto>
     */
    public static List<DataResourceDto> buildDetailList(Collection<DataResource> content) {
        // Same contract as buildSampleList, but each element also carries its module fields.
        if (!CollectionUtils.isEmpty(content)) {
            List<DataResourceDto> list = new ArrayList<>();
            content.stream().forEach(dataResource -> {
                DataResourceDto temp = buildDetail(dataResource);
                if (null != temp) {
                    list.add(temp);
                }
            });
            return list;
        }
        return Collections.emptyList();

    }

}
