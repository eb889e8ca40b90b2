/*
 * Adds nothing to the generic MyBatis-Plus CRUD for FormResAuthRel rows.
 */
package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormResAuthRel;

import com.baomidou.mybatisplus.service.IService;

public interface FormResAuthRelService extends IService<FormResAuthRel> {

}
