/*
 * Serves REST endpoints under rest/menu that manage an ordered tree of menu nodes and read
 * indicator items, and imports indicator items from an uploaded Excel sheet. The menu write
 * endpoints copy a DTO onto an entity, call MenuService, and report the outcome through
 * returnMessage as a JSON string of the form {"result": ...}. The Excel import reads rows into a
 * two-level item tree in memory, matching child rows to parents by name, and saves every new item
 * in one batch at the end. The read endpoints pass service or query results through EntityTransf
 * or a local recursive converter to produce DTOs.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxMenu;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxValueService;
import cn.syvatec.gtc.landplan.index.service.interf.MenuService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/menu")
@Api(value = "DictController", tags = "指标项接口")
public class MenuController {
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private ItemService itemService;

    @Autowired
    private MenuService menuService;

    @Autowired
    private MaeIdxValueService maeIdxValueService;

    @Autowired
    MaeIdxItemService maeIdxItemService;

    @Autowired
    DictService dictService;

    @GetMapping("/getMenuList")
	@ApiOperation("读取指标节点")
    public List<MaeIdxMenuDTO> getMenuList() {
        // Loads every menu row, sorted ascending by the sort column, and hands the flat list to
        // EntityTransf for conversion.
        List<MaeIdxMenu> maeIdxMenuList = menuService.list(new QueryWrapper<MaeIdxMenu>().orderByAsc(true, "sort"));
        return EntityTransf.getMaeIdxMenuList(maeIdxMenuList);
    }

    @GetMapping("/getItemRemoveMapList")
	@ApiOperation("读取排除地图展示指标的指标节点")
    public List<MaeIdxItemDTO> getItemRemoveMapList() {
        // The IS NULL branch is needed because SQL's not-equal test drops rows whose SHOWINMAP is
        // null, so without it unset items would be excluded too.
        List<MaeIdxItem> maeIdxItemList = itemService.list(new QueryWrapper<MaeIdxItem>().ne("SHOWINMAP", '1').or().isNull("SHOWINMAP").orderByAsc(true, "sort"));
        return EntityTransf.getMaeIdxItemList(maeIdxItemList);
    }

    @PostMapping("/addMenuNode")
	@ApiOperation("添加菜单节点")
    public String addMenuNode(@RequestBody MaeIdxMenuDTO maeIdxMenuDTO) {
        String result = "success";
        MaeIdxMenu maeIdxMenu = new MaeIdxMenu();
        BeanUtils.copyProperties(maeIdxMenuDTO, maeIdxMenu);
        // The new id is 32 uppercase hex characters with the hyphens removed, and it is returned
        // to the caller on success.
        String dictId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        maeIdxMenu.setId(dictId);
        // A sort value is filled in only when the client omits one, placing the node after its
        // siblings: the parent's highest sort plus one, or the highest root sort plus one when
        // parentId is blank. For example, siblings with sorts 0..4 give 5, and no siblings (null)
        // give 0.
        if (maeIdxMenu.getSort() == null) {
            Long sort = 0L;
            if (StringUtils.isNotBlank(maeIdxMenu.getParentId())) {
                sort = menuService.findMaxSortByParentId(maeIdxMenu.getParentId());
            } else {
                sort = menuService.findMaxRootSort();
            }
            /*查询出来的排序号设置到当前保存下新建的数据排序号里面*/
            if (sort != null) {
                sort = sort + 1L;
                maeIdxMenu.setSort(sort);
            } else {
                maeIdxMenu.setSort(0L);
            }
        }


        // A failed save is logged and reported as "false" instead of being thrown to the caller.
        try {
            menuService.save(maeIdxMenu);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        // On success the response carries the generated id in place of "success", for example
        // {"result":"3F2A..."}; otherwise it is {"result":"false"}.
        return returnMessage("success".equals(result) ? dictId : result);
    }

    @PostMapping("/updateMenuNode")
	@ApiOperation("修改菜单节点")
    public String updateMenuNode(@RequestBody MaeIdxMenuDTO maeIdxMenuDTO) {
        String result = "success";
        Map map = new HashMap();
        map.put("pId", maeIdxMenuDTO.getParentId());
        map.put("name", maeIdxMenuDTO.getMenuName());
        map.put("id", maeIdxMenuDTO.getId());
        try {
            // All DTO properties are copied onto a fresh entity, and the row is updated by that
            // entity's id.
            MaeIdxMenu maeIdxMenu = new MaeIdxMenu();
            BeanUtils.copyProperties(maeIdxMenuDTO, maeIdxMenu);
            menuService.updateById(maeIdxMenu);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }

        return returnMessage(result);
    }

    @PostMapping("/deleteMenuNode")
	@ApiOperation("删除菜单节点")
    public String deleteMenuNode(@RequestBody String id) {
        String result = "success";
        // This lookup is outside the try block, so an exception here propagates instead of
        // becoming "false"; every id it returns is removed in a single call.
        List<String> dictIdList = menuService.findNodeIdById(id);
        try {
            menuService.removeByIds(dictIdList);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        return returnMessage(result);
    }

    /**
     * Wraps the given value under the key "result" and serializes it with fastjson.
     */
    public String returnMessage(String result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", result);
        return JSON.toJSONString(resultMap);
    }

    @PostMapping("/itemSaveFile")
	@ApiOperation("指标项导入")
    public String itemSaveFile(@RequestParam(name = "excel") File excel) {

        // Starts from a failure response; msg and result change only when the batch save at the
        // end succeeds.
        HashMap<String, Object> param = new HashMap<>(12);
        param.put("msg", "操作失败,请检查Excel文件数据是否合法！");
        param.put("result", false);
        InputStream inputStream = null;
        // Columns 0..4 are read: parent marker or parent name, item name, unit, data source and
        // description.
        int totalCol = 4;
        int failCount = 0;
        int successCount = 0;

        List<HashMap> tempList = new ArrayList<>();
        List<String> errorList = new ArrayList<>();
        List<MaeIdxItem> maeIdxItemList = new ArrayList<>();
        try {
            // When the file is null, missing, or rejected by FileUtil.isInDir for "dir_excel", the
            // default failure response is returned without any counts.
            if (excel != null && excel.exists() && FileUtil.isInDir(excel, "dir_excel")) {
                inputStream = new FileInputStream(excel);
                Workbook workbook;

                // Names ending in "xlsx" are opened as XSSF workbooks; anything else is read
                // through POIFS as an HSSF workbook.
                if (excel.getName().endsWith("xlsx")) {
                    workbook = new XSSFWorkbook(inputStream);
                    XSSFDataFormat dataFormat = ((XSSFWorkbook) workbook).createDataFormat();
                    CellStyle cellStyle = workbook.createCellStyle();
                    cellStyle.setDataFormat(dataFormat.getFormat("@"));
                } else {
                    POIFSFileSystem fs = new POIFSFileSystem(inputStream);
                    workbook = new HSSFWorkbook(fs);
                    HSSFDataFormat dataFormat = ((HSSFWorkbook) workbook).createDataFormat();
                    CellStyle cellStyle = workbook.createCellStyle();
                    cellStyle.setDataFormat(dataFormat.getFormat("@"));
                }
                Sheet sheet = workbook.getSheetAt(0);
                //总行数
                int totalRow = sheet.getLastRowNum();
                // One buffer is reused for every row, but each of its five slots is overwritten
                // per row, with missing cells becoming "".
                String[] valueTemp = new String[totalCol + 1];
                //数据从索引为2的行开始
                for (int i = 2; i <= totalRow; i++) {
                    Row row = sheet.getRow(i);
                    if (row == null) {
                        continue;
                    }
                    for (int k = 0; k <= totalCol; k++) {
                        if (row.getCell(k) != null) {
                            valueTemp[k] = FileUtil.handleExcleType(row.getCell(k)).toString();
                        } else {
                            valueTemp[k] = "";
                        }
                    }
                    MaeIdxItem maeIdxItem = new MaeIdxItem();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    List<HashMap> nameTempList = new ArrayList<>();
                    // Existing items with this row's name are looked up before branching, and only
                    // the first match is used.
                    List<MaeIdxItem> list = itemService.list(new QueryWrapper<MaeIdxItem>().eq("NAME", valueTemp[1]));
                    // A marker of "0" (or "0.0", as numeric cells may render it) starts a new
                    // top-level item. Resetting tempList means later rows can attach only to this
                    // parent or to rows added under it since.
                    if ("0".equals(valueTemp[0]) || "0.0".equals(valueTemp[0])) {
                        //判断父节点是否有重复指标项名称
                        tempList = new ArrayList<>();
                        // A duplicate name counts as a failure, but the existing item's id is
                        // still recorded, so following child rows attach to that existing item.
                        if (CollectionUtils.isNotEmpty(list) && StringUtils.isNotBlank(list.get(0).getId())) {
                            failCount = failCount + 1;
                            errorList.add(list.get(0).getName());
                            hashMap.put("id", list.get(0).getId());
                            hashMap.put("name", list.get(0).getName());
                            tempList.add(hashMap);
                        } else {
                            // A new top-level item gets a fresh id and no parent id.
                            maeIdxItem.setId(UUIDUtil.generate());
                            maeIdxItem.setName(valueTemp[1]);
                            maeIdxItem.setUnit(valueTemp[2]);
                            maeIdxItem.setDatascoure(valueTemp[3]);
                            maeIdxItem.setDescription(valueTemp[4]);
                            maeIdxItemList.add(maeIdxItem);
                            hashMap.put("id", maeIdxItem.getId());
                            hashMap.put("name", maeIdxItem.getName());
                            tempList.add(hashMap);
                            successCount = successCount + 1;
                        }
                    } else {
                        //判断子节点是否有重复指标项名称
                        Boolean rootNameExist = false;
                        // Child rows may name a parent that was itself a child, so deeper levels
                        // chain through tempList by name.
                        for (HashMap map : tempList) {
                            if (valueTemp[0].equals(map.get("name").toString())) {
                                if (CollectionUtils.isNotEmpty(list) && StringUtils.isNotBlank(list.get(0).getId())) {
                                    failCount = failCount + 1;
                                    errorList.add(list.get(0).getName());
                                    hashMap.put("id", list.get(0).getId());
                                    hashMap.put("name", list.get(0).getName());
                                    nameTempList.add(hashMap);
                                } else {
                                    maeIdxItem.setId(UUIDUtil.generate());
                                    maeIdxItem.setParentId(map.get("id").toString());
                                    maeIdxItem.setName(valueTemp[1]);
                                    maeIdxItem.setUnit(valueTemp[2]);
                                    maeIdxItem.setDatascoure(valueTemp[3]);
                                    maeIdxItem.setDescription(valueTemp[4]);
                                    maeIdxItemList.add(maeIdxItem);
                                    hashMap.put("id", maeIdxItem.getId());
                                    hashMap.put("name", maeIdxItem.getName());
                                    nameTempList.add(hashMap);
                                    successCount = successCount + 1;
                                }
                                rootNameExist = true;
                            }

                        }
                        // Matches go into nameTempList and are appended only after the loop,
                        // because adding to tempList while iterating it would throw
                        // ConcurrentModificationException.
                        tempList.addAll(nameTempList);
                        //父节点不存在的情况
                        if (!rootNameExist) {
                            String name = valueTemp[1];
                            param.put("name", name);
                            return JSON.toJSONString(param);
                        }
                    }
                }

                // Items are saved only after every row has parsed. If all rows were duplicates,
                // the list is empty, so msg stays the failure text even though counts are
                // reported.
                if (CollectionUtils.isNotEmpty(maeIdxItemList)) {
                    boolean saveSuccess = itemService.saveOrUpdateBatch(maeIdxItemList);
                    if (saveSuccess) {
                        param.put("msg", "操作成功！");
                        param.put("result", true);
                    }
                }
                param.put("failCount", failCount);
                param.put("successCount", successCount);
                param.put("errorList", errorList);

            }

        } catch (Exception e) {
            // Only the message is logged, and the response stays the default failure, possibly
            // without counts.
            logger.error(e.getMessage());
        } finally {
            // The stream is closed on every path, and errors from closing are swallowed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }


        return JSON.toJSONString(param);
    }


    @GetMapping("/getAllNodes")
	@ApiOperation("递归指标列表")
    public List<MaeIdxItemDTO> getAllNodes() {
        List<MaeIdxItem> maeIdxItemList = itemService.getItemAllNodes();
        List<MaeIdxItemDTO> maeIdxItemDTOList = EntityTransf.getMaeIdxItemList(maeIdxItemList);
        // Items without a parent get "0" as their parent id in place of null.
        if(maeIdxItemDTOList != null){
            for(MaeIdxItemDTO item : maeIdxItemDTOList){
                if(item.getParentId() == null){
                    item.setParentId("0");
                }
            }
        }
        return maeIdxItemDTOList;
    }
    @GetMapping("/getItemsBySysId")
	@ApiOperation("根据关联表体系id获取指标列表")
    public List<MaeIdxItemDTO> getItemsBySysId( @RequestParam(name = "sysId")String sysId) {
        return itemService.getItemsBySysId(sysId);
    }



    @GetMapping("/getItemNamesAndIdsByProType")
    public List<Map<String,Object>> getItemNamesAndIdsByProType(String proType) {
        // The indicator id comes from the dictionary entry's description field, and name from its
        // title.
        String id="",name="";
        try{
//          规划类型名称：
            LspDict lspDict = dictService.findValueByKey(proType);
            if(lspDict!=null) {
                id = lspDict.getDescription();
                name =lspDict.getTitle();
            }
            // A blank id, including when no dictionary entry exists, prints a prompt asking for
            // the id to be filled into that plan type's description and returns null.
            if(StringUtils.isBlank(id)){
                System.out.println( "请在“字典配置”=》“规划类型中的”"+name+"的“描述信息”中补全正确的指标检完整性的id！");
                return null;
            }
            return itemService.getItemNamesAndIds(id);
        }catch(Exception e){
            logger.error("异常信息{}", e);
            throw new IllegalStateException(e);
        }
    }
    @PostMapping("/getMaeIdxItemByCkItemNameList")
    public List<MaeIdxItemDTO> getMaeIdxItemByCkItemNameList(String jcName,String proType) {
        try{
            // The map keys jcName and proType are the parameters passed to the
            // "getMaeIdxItemByCkItemName" statement.
            HashMap selectMap = Maps.newHashMapWithExpectedSize(2);
            selectMap.put("jcName", jcName);
            selectMap.put("proType", proType);
            return itemService.selectList("getMaeIdxItemByCkItemName",selectMap);
        }catch(Exception e){
            logger.error("异常信息{}", e);
            throw new IllegalStateException(e);
        }

    }

    @GetMapping("/getMaeIdxItemListByPId")
    public List<MaeIdxItemDTO> getMaeIdxItemListByPId(String pId) {
        try{
            // Returns only the direct children of pId, ordered by SORT, through maeIdxItemService
            // rather than itemService.
            List<MaeIdxItem> maeIdxItemList = maeIdxItemService.list(new QueryWrapper<MaeIdxItem>().eq("PARENT_ID",pId).orderByAsc("SORT"));
            return EntityTransf.getMaeIdxItemList(maeIdxItemList);
        }catch(Exception e){
            logger.error("异常信息{}", e);
            throw new IllegalStateException(e);
        }
    }

    @GetMapping("/getShowInMapList")
    public List getShowInMapList(){
        return itemService.getShowInMapList();
    }
    @GetMapping("/getLinkedMapList")
    public List getLinkedMapList(String id) {
        // The id is passed to the service inside a map under the key "id".
        Map param=new HashMap();
        param.put("id",id);
        return itemService.getLinkedMapList(param);
    }

    @GetMapping("allNodes/list")
    public List<MaeIdxMenuDTO> getMenuAllNodesList(@RequestParam("ywbs")String ywbs){
        // A blank ywbs, or a service result that is null or empty, yields an empty list rather
        // than null.
        if(StringUtils.isNotBlank(ywbs)){
            List<MaeIdxMenu> maeIdxMenuList= menuService.getMenuAllNodesList(ywbs);
            if(CollectionUtils.isNotEmpty(maeIdxMenuList)){
                return MaeIdxMenuPo2Dto(maeIdxMenuList);
            }
        }
        return new ArrayList<MaeIdxMenuDTO>();
    }

    /**
     * Converts recursively and depth-first, copying five fields and setting a fixed icon class;
     * sort is not copied. Every DTO gets a non-null children list, so leaves carry an empty list.
     */
    List<MaeIdxMenuDTO> MaeIdxMenuPo2Dto(List<MaeIdxMenu> maeIdxMenuList){
        List<MaeIdxMenuDTO> dtoList = new ArrayList<MaeIdxMenuDTO>();
        for(MaeIdxMenu maeIdxMenu:maeIdxMenuList){
            MaeIdxMenuDTO maeIdxMenuDTO = new MaeIdxMenuDTO();
            maeIdxMenuDTO.setId(maeIdxMenu.getId());
            maeIdxMenuDTO.setMenuName(maeIdxMenu.getMenuName());
            maeIdxMenuDTO.setParentId(maeIdxMenu.getParentId());
            maeIdxMenuDTO.setCode(maeIdxMenu.getCode());
            maeIdxMenuDTO.setResourced(maeIdxMenu.getResourced());
            maeIdxMenuDTO.setIcon("iconfont icon-shidiziyuan");
            dtoList.add(maeIdxMenuDTO);
            List<MaeIdxMenu> childrenList = maeIdxMenu.getChildrenList();
            if(CollectionUtils.isNotEmpty(childrenList)){
                maeIdxMenuDTO.setChildren(MaeIdxMenuPo2Dto(childrenList));
            }else{
                maeIdxMenuDTO.setChildren(new ArrayList<MaeIdxMenuDTO>());
            }
        }
        return dtoList;
    }
}
