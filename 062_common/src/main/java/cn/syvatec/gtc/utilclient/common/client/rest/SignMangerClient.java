/*
 * Declares an OpenFeign client for the signature endpoints of the util-center service under
 * /util/rest/v1/signs, which list, save and delete SignDTO records belonging to a process
 * instance. Every call except delete by signature id needs a process instance id. When signKey is
 * given, it narrows both listing and bulk deletion.
 */
package cn.syvatec.gtc.utilclient.common.client.rest;

import cn.syvatec.gtc.utilclient.common.dto.SignDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Both save and delete are overloaded, and the compiler picks the version by argument count. With
 * three strings, save posts to the base path; with four, it posts to /saveByName and the name
 * comes first. Delete with one string removes a single signature by id, and with two it removes by
 * process instance. Because every argument is a String, swapping arguments still compiles but
 * sends the values under the wrong parameters.
 */
@FeignClient(name = "util-center", contextId = "signMangerClient")
@RequestMapping(value = "/util/rest/v1/signs")
public interface SignMangerClient {


    /**
     * 根据指定的 实例ID查询出签名列表信息
     * @param processInsId
     * @param signKey
     * @param username
     * @return
     */
    @GetMapping(value = "/list")
    List<SignDTO> list(@RequestParam(value = "processInsId") String processInsId,
                   @RequestParam(value = "signKey", required = false) String signKey,
                   @RequestParam(value = "username", required = false) String username);

    /**
     * 根据指定的 key保存或者更新签名信息
     * @param processInsId
     * @param signKey
     * @param opinion
     * @return
     */
    @PostMapping
    SignDTO save(@RequestParam(value = "processInsId") String processInsId,
                 @RequestParam(value = "signKey") String signKey,
                 @RequestParam(value = "opinion", required = false) String opinion);

    /**
     * 保存或更新并指定签名名称
     * @param name
     * @param processInsId
     * @param signKey
     * @param opinion
     * @return
     */
    @PostMapping(value = "/saveByName")
    SignDTO save(@RequestParam(value = "name") String name,
                 @RequestParam(value = "processInsId") String processInsId,
                 @RequestParam(value = "signKey") String signKey,
                 @RequestParam(value = "opinion", required = false) String opinion);

    /**
     * 根据指定的 SID删除签名
     * @param sid
     */
    @DeleteMapping
    void delete(@RequestParam(value = "id") String sid);


    /**
     * 根据流程ID删除指定流程中的所有签名信息
     * @param processInsId
     * @param signKey
     */
    @DeleteMapping(value = "/multiple")
    void delete(@RequestParam(value = "processInsId") String processInsId,
                @RequestParam(value = "signKey", required = false) String signKey);
}
