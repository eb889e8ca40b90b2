package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation.MaeIdxExcel;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * 指标统计-Excel文件的内容 服务类
 */
public interface MaeIdxExcelService extends BaseService<MaeIdxExcel> {

    /**
     * 根据文件名查询，如果文件名为空，则分页查询，数据默认按照id降序排列
     * @param fileName 文件名
     * @param pageable 分页参数
     * @return 分页查询结果
     */
    IPage<MaeIdxExcel> selectPage(String fileName, Pageable pageable);

    /**
     * 根据文件名查找，文件名需要完全匹配
     * @param fileName 文件名
     * @return 查询结果
     */
    List<MaeIdxExcel> findByFileName(String fileName);

    /**
     * 新增excel文件指标统计数据
     * @param filePath 文件存储地址
     */
    String excelHandler(String filePath, String userId);

    /**
     * 根据文件名分页查询，文件名为空时，默认不按照文件名过滤查询
     * @param fileName 文件名
     * @param pageable 分页参数
     * @return 查询结果
     */
    IPage<MaeIdxExcel> page(String fileName, Pageable pageable);
}
