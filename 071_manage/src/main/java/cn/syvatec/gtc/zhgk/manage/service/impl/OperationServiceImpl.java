/*
 * Thin service over OperationMapper: most calls pass the caller's HashMap straight through as
 * query parameters and return the mapper's result. The write methods report their outcome as
 * strings instead of exceptions. The two paged queries build a MyBatis-Plus Page, parse a JSON
 * string of filters into a Map and hand both to the mapper.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.mapper.OperationMapper;
import cn.syvatec.gtc.zhgk.manage.service.OpreationService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperationServiceImpl implements OpreationService {

    @Autowired
    public OperationMapper operationMapper;

    @Override
    public Map<String, Object> getDataById(HashMap map) {
        return operationMapper.getDataById(map);
    }

    /**
     * 新增数据
     */
    @Override
    public String insertNewData(HashMap map) {
        // Any exception from the insert is caught and its message is returned in place of
        // "success". Callers must compare the result with "success", and the message itself can be
        // null.
        try {
            operationMapper.insertNewData(map);
            return "success";
        }catch (Exception e){
            return e.getMessage();
        }

    }

    /**
     * 修改数据
     */
    @Override
    public String updataNewData(HashMap map) {
        // count is the number of rows changed; zero gives the string "false", not an exception.
        int count = operationMapper.updataNewData(map);
        if (count>0){
            return "success";
        }
        return "false";
    }

    /**
     *删除数据
     */
    @Override
    public String deleteData(HashMap map) {
        // Returns "success" only when at least one row was deleted.
        int count = operationMapper.deleteData(map);
        if (count>0){
            return "success";
        }
        return "false";
    }

    @Override
    public List<Map> getTableList(HashMap map) {
        return operationMapper.getTableList(map);
    }

    @Override
    public IPage<Map> getTableData(int page,int limit,String params) {
        // The Page goes to the mapper so a MyBatis-Plus pagination interceptor, if one is
        // configured, can apply page and limit and fill in the total. The returned list is then
        // set as the records of that same page.
        IPage<Map> iPage = new Page<>(page, limit);
        Map<String,Object> paramMap = JSON.parseObject(params, Map.class);
        iPage = iPage.setRecords(operationMapper.getTableData(iPage,paramMap));
        return iPage;
    }

    @Override
    public List<Map> getTableCols(HashMap map) {
        return operationMapper.getTableCols(map);
    }

    @Override
    public IPage<Map> getDataDetails(int page, int limit, String params) {
        // Same paging steps as getTableData, applied to the detail query.
        IPage<Map> iPage = new Page<>(page, limit);
        Map<String,Object> paramMap = JSON.parseObject(params, Map.class);
        iPage = iPage.setRecords(operationMapper.getDataDetails(iPage,paramMap));
        return iPage;
    }

    @Override
    public Map<String, Object> getMapServers(HashMap map) {
        // Builds a lookup from each row's TYPE to its URL. A repeated TYPE keeps the last URL:
        // rows (base, u1) and (base, u2) give {base=u2}. A null TYPE throws NullPointerException.
        HashMap<String,Object> mapResult = new HashMap<>();
        List<Map<String,Object>>list = operationMapper.getMapServers(map);
        for(int i=0;i<list.size();i++){
            mapResult.put(list.get(i).get("TYPE").toString(),list.get(i).get("URL"));
        }
        return mapResult;
    }
}
