/*
 * Converts between LoginModel entities and LoginModelDto objects using bean-property copies. The
 * dto's value and the entity's pageValue are mapped to each other by hand, because copyProperties
 * only matches properties that share a name.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.sso.model.entity.LoginModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

public class LoginModelViewBuilder {

    /**
     * 获取登录方式
     * @param loginModelDto
     */
    public static LoginModel buildConfigureEntity(LoginModelDto loginModelDto){
        // A null dto returns null.
        if(null == loginModelDto)
            return null;
        LoginModel loginModel = new LoginModel();
        BeanUtils.copyProperties(loginModelDto,loginModel);
        // The dto's value is written to pageValue explicitly, after the by-name copy has run.
        loginModel.setPageValue(loginModelDto.getValue());
        return loginModel;
    }

    private static void toDto(LoginModel loginModel, LoginModelDto loginModelDto)  {
        BeanUtils.copyProperties(loginModel, loginModelDto);
    }

    /**
     *
     * @description  根据loginModel 构造loginModelDto
     * @param loginModel
     * @return cn.syvatec.gtc.sso.domain.dto.LoginModelDto
     */
    public static LoginModelDto buildSample(LoginModel loginModel){
        if(null != loginModel){
            LoginModelDto loginModelDto = new LoginModelDto();
            toDto(loginModel,loginModelDto);
            return  loginModelDto;
        }
        return  null;
    }

    /**
     * buildSample alone does not fill value, so only this method carries pageValue back into the
     * dto.
     */
    public static LoginModelDto buildDetail(LoginModel loginModel){
        LoginModelDto loginModelDto = buildSample(loginModel);
        if(null != loginModelDto) {
            loginModelDto.setValue(loginModel.getPageValue());
        }
        return loginModelDto;
    }

    /**
     * Always returns a new, modifiable list, even for null or empty input. Null models become null
     * entries.
     */
    public static List<LoginModelDto> buildSampleList(Collection<LoginModel> loginModels){
        List<LoginModelDto> loginModelDtos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(loginModels)) {
            loginModels.stream().forEach(loginModel ->loginModelDtos.add(buildSample(loginModel)));
        }
        return loginModelDtos;
    }
}
