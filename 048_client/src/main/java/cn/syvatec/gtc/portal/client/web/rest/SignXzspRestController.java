/*
 * Serves a JSON list of sign records for one process, optionally narrowed to one user and to one
 * sign key, newest first. The sign.addSign property changes how SIGN_TYPE is filtered. With it on,
 * the key "huiban" returns type-1 records and other keys return type-0 records. With it off, the
 * key is a plain SIGN_KEY filter over both types.
 */
package cn.syvatec.gtc.portal.client.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.formclient.common.client.FormThirdResourceClient;
import cn.syvatec.gtc.portal.client.entity.Sign;
import cn.syvatec.gtc.portal.client.service.interf.SignService;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/rest/signXzsp")
public class SignXzspRestController {
    private static final Logger log = LoggerFactory.getLogger(SignXzspRestController.class);
    @Autowired
    SignService signService;
    @Autowired
    UserManagerClient userManagerClient;
    @Autowired
    FormThirdResourceClient formThirdResourceClient;

    @GetMapping("/list")
    @ResponseBody
    public String list(@RequestParam(name = "processId") String processId, @RequestParam(name = "userId", required = false) String userId, @RequestParam(name = "signKey") String signKey) {
        // Only the exact string "true" turns the feature on; an absent or differently spelled
        // value counts as off.
        String huiban = CommonUtil.getProperty("sign.addSign");
        QueryWrapper<Sign> queryWrapper = new QueryWrapper();
        if (StringUtils.isNotBlank(processId)) {
            queryWrapper.eq("PROCESS_ID", processId);
        }
        if (StringUtils.isNotBlank(userId)) {
            queryWrapper.eq("USER_ID", userId);
        }

        // Example: signKey "huiban" with the property on matches every SIGN_TYPE 1 row of the
        // process whatever its SIGN_KEY. With the property off the same request filters on
        // SIGN_KEY = "huiban" instead.
        if ("huiban".equals(signKey) && "true".equals(huiban)) {
            queryWrapper.eq("SIGN_TYPE", 1);
        } else {
            // 会办情况下，查看正常的审批意见走这里
            if (StringUtils.isNotBlank(signKey)) {
                queryWrapper.eq("SIGN_KEY", signKey);
            }
            // 未开启会办，会办的意见也查出来
            if ("true".equals(huiban)) {
                // With the property on, ordinary keys return only type-0 rows, leaving type-1 rows
                // to the "huiban" request.
                queryWrapper.eq("SIGN_TYPE", 0);
            }
        }
        queryWrapper.orderByDesc("SIGN_DATE");
        List<Sign> signList = signService.list(queryWrapper);
        HashMap dataMap = new HashMap();
        dataMap.put("list", signList);
        // The body has the form {"list":[...]}, with an empty array when nothing matches.
        return JSON.toJSONString(dataMap);
    }
}
