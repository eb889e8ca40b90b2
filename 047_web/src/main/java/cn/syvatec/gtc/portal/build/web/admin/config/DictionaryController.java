/*
 * Backs the admin page for editing dictionary entries, which are stored in a remote dictionary
 * service reached through dictionaryClient. The page is rendered first with the list of client
 * ids, then calls list to load a client's top level and to expand single nodes. Save and delete
 * handle edits one entry at a time. Each entry read from the service is turned into a DictionaryVO
 * by a fastjson round trip, which serialises the DTO and parses it back, so properties are copied
 * by name; its parentName is then set from the parent DTO that was already fetched.
 */
package cn.syvatec.gtc.portal.build.web.admin.config;

import cn.syvatec.gtc.clients.ClientManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.ModuleTypeManagerClient;
import cn.syvatec.gtc.portal.build.vo.DictionaryVO;
import cn.syvatec.gtc.portal.core.utils.UUIDUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.utilclient.common.client.rest.DictionaryClient;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 业务字典自定义页面控制类
 */
@RequestMapping(value = "/admin/config/dictionary")
@Controller
public class DictionaryController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(DictionaryController.class);

    @Autowired
    DictionaryClient dictionaryClient;
    @Autowired
    ClientManagerClient clientManagerClient;
    @Autowired
    ModuleTypeManagerClient moduleTypeManagerClient;
    @Autowired
    ModuleManagerClient moduleManagerClient;

    @GetMapping(value = "")
    public String init(Model model) {
        // The view gets every client id the dictionary service knows about, so the user can pick
        // which client's tree to load.
        List<String> clientIdList = dictionaryClient.listAllClientId();
        model.addAttribute("clientIdList", clientIdList);
        return "views/config/dictionary";
    }

    @GetMapping(value = "/list")
    @ResponseBody
    public Object list(String id, String clientId) {
        try {
            // A non-blank id means one node is being expanded; otherwise the top level for
            // clientId is loaded. Any exception is logged and the response is null, which looks
            // the same to the page as having no data.
            if (StringUtils.isNotBlank(id)) {
                return getNodes(id);
            } else {
                return recursionModuleList(clientId);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }


    /**
     * 根据父节点ID查询子节点数据
     * @param id
     */
    private List<DictionaryVO> getNodes(String id){
        List<DictionaryVO> voList = new ArrayList<>();
        // The parent is read first so its name can be copied onto each child. An unknown id
        // returns null, while a known parent with no children returns an empty list.
        DictionaryDTO parent = dictionaryClient.findById(id);
        if(parent != null){
            List<DictionaryDTO> dictionaryDTOList1;
            // Only the parent id is passed as a filter here; every other filter argument is null.
            dictionaryDTOList1 = dictionaryClient.findChildren(null, null,id,
                        null, null, null, null,false);
            if(CollectionUtils.isNotEmpty(dictionaryDTOList1)){
                List<DictionaryVO> childrenVoList = new ArrayList<>(dictionaryDTOList1.size());
                dictionaryDTOList1.forEach(temp -> {
                    // The serialise-and-parse step copies the DTO's properties into the VO by
                    // matching names, and drops any property the VO does not declare.
                    String childrenStr = JSON.toJSONString(temp);
                    DictionaryVO childrenVo = JSON.parseObject(childrenStr, DictionaryVO.class);
                    childrenVo.setParentName(parent.getName());
                    childrenVoList.add(childrenVo);
                });
                voList.addAll(childrenVoList);
            }
        }else{
            return null;
        }
        return voList;
    }

    /**
     * 树形展示字典信息表
     * @param clientId
     * @return
     */
    private List<DictionaryVO> recursionModuleList(String clientId) {
        // The result stays null when the client has no roots, so the caller gets null rather than
        // an empty list.
        List<DictionaryVO> dictionaryVOList = null;
        List<DictionaryDTO> dictionaryDTOList = null;
        List<DictionaryDTO> dictionaryDTOList1 = null;
        dictionaryDTOList = dictionaryClient.findRoots(clientId,null);
        if (CollectionUtils.isNotEmpty(dictionaryDTOList)) {
            dictionaryVOList = new ArrayList<>(dictionaryDTOList.size());
            // The output is one flat list in which each root is followed by its direct children.
            // For example, roots A and B, with children a1 and a2 under A, give [A, a1, a2, B].
            // Deeper levels are not fetched here; getNodes returns them when a child is expanded.
            for (DictionaryDTO dictionaryDTO : dictionaryDTOList) {
                String dictionaryDTOJsonStr = JSON.toJSONString(dictionaryDTO);
                DictionaryVO dictionaryVO = JSON.parseObject(dictionaryDTOJsonStr, DictionaryVO.class);
                dictionaryVOList.add(dictionaryVO);
                //查下面的子节点
                dictionaryDTOList1 = dictionaryClient.findChildren(null, null,dictionaryDTO.getId(),
                        null, null, null, null,false);
                if(CollectionUtils.isNotEmpty(dictionaryDTOList1)){
                    List<DictionaryVO> childrenVoList = new ArrayList<>(dictionaryDTOList1.size());
                    dictionaryDTOList1.forEach(temp -> {
                        String childrenStr = JSON.toJSONString(temp);
                        DictionaryVO childrenVo = JSON.parseObject(childrenStr, DictionaryVO.class);
                        childrenVo.setParentName(dictionaryDTO.getName());
                        childrenVoList.add(childrenVo);
                    });
                    dictionaryVOList.addAll(childrenVoList);
                }
            }
        }
        return dictionaryVOList;
    }

    /**
     * 修改或添加
     * @param dictionaryDTO
     * @return
     */
    @PostMapping(value = "/save")
    @ResponseBody
    public DictionaryDTO save(DictionaryDTO dictionaryDTO) {
        if (dictionaryDTO != null) {
            DictionaryDTO parent = null;
            // The parent is looked up before saving so that the response can carry its name. A
            // blank parentId leaves parentName unset.
            if(StringUtils.isNotBlank(dictionaryDTO.getParentId())) {
                parent = dictionaryClient.findById(dictionaryDTO.getParentId());
            }
            // isNotEmpty, not isNotBlank, is used here, so an id made only of spaces still counts
            // as present and leads to an update. A new entry gets its id from UUIDUtil.generate32
            // before it is saved.
            if (StringUtils.isNotEmpty(dictionaryDTO.getId())) {
                dictionaryDTO = dictionaryClient.update(dictionaryDTO);
            } else {
                dictionaryDTO.setId(UUIDUtil.generate32());
                dictionaryDTO = dictionaryClient.save(dictionaryDTO);
            }
            // The VO is returned through the DictionaryDTO return type, which is how parentName
            // reaches the response alongside the saved fields.
            String dictionaryDTOJsonStr = JSON.toJSONString(dictionaryDTO);
            DictionaryVO dictionaryVO = JSON.parseObject(dictionaryDTOJsonStr, DictionaryVO.class);
            if(parent != null) {
                dictionaryVO.setParentName(parent.getName());
            }
            return dictionaryVO;
        }
        return null;
    }

    /**
     * 删除字典信息
     * @param id
     * @return
     */
    @PostMapping(value = "/delete")
    @ResponseBody
    public boolean delete(String id) {
        // A blank id returns false without calling the service. A failed delete is logged and also
        // returns false.
        if (StringUtils.isNotBlank(id)) {
            try {
                recursiveDelete(id);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * 可以选择性递归，先屏蔽
     * @param id
     */
    private void recursiveDelete(String id) {
        if(id != null){
            dictionaryClient.delete(id,null);
        }
    }

    /**
     * 校验页面填写数据，目前实现无论输入什么都返回true
     * @return
     */
    @PostMapping(value = "/checkout")
    @ResponseBody
    public boolean check() {
        return true;
    }
}
