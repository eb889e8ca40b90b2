/*
 * REST endpoints under /rest/v1/signs that turn request parameters into SignService calls. GET
 * /list builds a SignSpec from a required processInsId and an optional signKey and username. POST
 * saves an opinion under the authenticated name. DELETE removes one sign by id, and DELETE
 * /multiple removes the signs of a process instance, narrowed by signKey when one is given.
 */
package cn.syvatec.gtc.util.modules.sign.web.rest;

import cn.syvatec.gtc.util.modules.sign.dao.spec.SignSpec;
import cn.syvatec.gtc.util.modules.sign.service.SignService;
import cn.syvatec.gtc.utilclient.common.dto.SignDTO;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/v1/signs")
public class SignController {
    @Autowired
    private SignService signService;

    @GetMapping("/list")
    @ApiOperation("列表查询")
    public List<SignDTO> list(@RequestParam("processInsId") String processInsId,
                              @RequestParam(value = "signKey", required = false) String signKey,
                              @RequestParam(value = "username", required = false) String username) {
        SignSpec spec = new SignSpec();
        spec.setSignKey(signKey).setProcessInsId(processInsId).setUsername(username);
        return signService.list(spec);
    }

    @PostMapping
    @ApiOperation("创建/更新签名意见")
    public SignDTO save(OAuth2Authentication authentication, @RequestParam("processInsId") String processInsId, @RequestParam("signKey") String signKey, @RequestParam(value = "opinion", required = false) String opinion) {
        // The signer comes from the OAuth2 authentication, never from a request parameter, so
        // callers can save only under their own name.
        return signService.save(authentication.getName(), processInsId, signKey, opinion);
    }

    @DeleteMapping
    @ApiOperation("删除用户签名")
    public void delete(@RequestParam("id") String id) {
        // The service compares the sign's owner with the current user before deleting.
        signService.delete(id);
    }

    @DeleteMapping("/multiple")
    @ApiOperation("删除多个用户签名")
    public void delete(@RequestParam("processInsId") String processInsId,
                       @RequestParam(value = "signKey", required = false) String signKey) {
        // Leaving out signKey deletes every sign of the process instance, and this path has no
        // owner comparison like the single-id delete.
        signService.delete(processInsId, signKey);
    }
}
