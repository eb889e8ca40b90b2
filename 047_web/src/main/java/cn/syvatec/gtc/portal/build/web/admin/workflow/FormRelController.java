/*
 * Serves an admin page and JSON endpoints that link a workflow process definition, identified by
 * processDefKey, to a form. The page handler only puts the key into the model. loadRelTree reads
 * the stored process config, looks up form views by its form key and returns a list of zero or one
 * node. checkRel, saveRel and delRel pass straight through to the process-config client. No state
 * is kept between calls, so every request reaches the remote clients.
 */
package cn.syvatec.gtc.portal.build.web.admin.workflow;

import cn.syvatec.gtc.formclient.common.client.rest.FormViewRestClient;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.portal.build.vo.ProcessFormRelVO;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/admin/workflow/form-rel")
@Controller
public class FormRelController {

    private static final Logger log = LoggerFactory.getLogger(FormRelController.class);

    @Autowired
    ProcessDefineConfigClient processDefineConfigClient;

    @Autowired
    FormViewRestClient formViewRestClient;

    @GetMapping("")
    public String init(@RequestParam("processDefKey") String processDefKey, Model model) {
        // Only the key is exposed to the template; nothing is loaded for the page here.
        model.addAttribute("processDefKey", processDefKey);
        return "views/workflow/process-form-rel";
    }

    @GetMapping("/loadRelTree")
    @ResponseBody
    public List<ProcessFormRelVO> loadRelTree(@RequestParam("processDefKey") String processDefKey) {
        List<ProcessFormRelVO> processFormRelVOList = new ArrayList<>();
        // When no config is stored for the key, the method returns an empty list rather than null.
        ProcessDefineConfigDto processDefineConfigDto = processDefineConfigClient.getProcessDefineConfigByProcessDefKey(processDefKey);
        if (null != processDefineConfigDto) {
            FormViewDTO formViewDTO = new FormViewDTO();
            // The config's form key is the only filter set; the first matching form view supplies
            // the node's display name.
            formViewDTO.setFormViewKey(processDefineConfigDto.getFormKey());
            List<FormViewDTO> formViewDtoList = formViewRestClient.formViewListDataAll(formViewDTO);
            ProcessFormRelVO processFormRelVO = new ProcessFormRelVO();
            // copyProperties copies every readable property whose name and type match a writable
            // one on the VO, so the node carries the config's fields.
            BeanUtils.copyProperties(processDefineConfigDto,processFormRelVO);
            processFormRelVO.setChecked(true);
            if (formViewDtoList != null && !formViewDtoList.isEmpty()) {
                // With no matching form view, the name stays whatever copyProperties set, if
                // anything.
                processFormRelVO.setName(formViewDtoList.get(0).getFormViewName());
            }
            processFormRelVOList.add(processFormRelVO);
        }
        return processFormRelVOList;
    }

    @GetMapping("/checkRel")
    @ResponseBody
    public boolean checkRel(@RequestParam("processDefKey") String processDefKey) {
        ProcessDefineConfigDto processDefineConfigDto = processDefineConfigClient.getProcessDefineConfigByProcessDefKey(processDefKey);
        // The meaning is inverted: true means no config exists for the key yet, and false means
        // one is already stored.
        if (null == processDefineConfigDto) {
            return true;
        }
        return false;
    }

    @PostMapping("/saveRel")
    @ResponseBody
    public boolean saveRel(@RequestBody ProcessDefineConfigDto processDefineConfigDto) {
        // Returns true unconditionally; a failing client call surfaces as an exception rather than
        // as false.
        processDefineConfigClient.saveProcessDefineConfig(processDefineConfigDto);
        return true;
    }

    @PostMapping("/delRel")
    @ResponseBody
    public boolean delRel(@RequestParam("id") String id) {
        // As with saveRel, true is returned once the client call completes without throwing.
        processDefineConfigClient.delProcessDefineConfig(id);
        return true;
    }
}
