/*
 * Keeps records that each point at one cell of a spreadsheet file, and reads that cell's value.
 * Records are paged by exact file name or by index id, and searched by partial file name.
 * excelHandler loads a record by id and finds its file by exact name anywhere under a given
 * directory. It then opens the file as .xlsx or legacy .xls and returns the text of the cell at
 * the stored row number and column letters on the first sheet.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation.MaeIdxExcel;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeIdxExcelMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeIdxExcelService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service("maeIdxExcelService")
public class MaeIdxExcelServiceImpl extends BaseServiceImpl<MaeIdxExcelMapper, MaeIdxExcel> implements MaeIdxExcelService {

    @Resource
    private MaeIdxValueClient maeIdxValueClient;

    @Override
    public IPage<MaeIdxExcel> selectPage(String fileName, Pageable pageable) {
        // The zero-based page number is raised by one before it reaches the query.
        Page<MaeIdxExcel> page = new Page<>(pageable.getPageNumber() + 1, pageable.getPageSize());
        QueryWrapper<MaeIdxExcel> wrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(fileName)) {
            wrapper.eq("FILE_NAME", fileName);
        }
        return baseMapper.selectPage(page, wrapper);
    }

    @Override
    public List<MaeIdxExcel> findByFileName(String fileName) {
        QueryWrapper<MaeIdxExcel> wrapper = new QueryWrapper<>();
        // like matches any FILE_NAME that contains the argument, unlike the exact match in
        // selectPage.
        wrapper.like("FILE_NAME", fileName);
        List<MaeIdxExcel> maeIdxExcelList = baseMapper.selectList(wrapper);
        if(CollectionUtils.isNotEmpty(maeIdxExcelList)){
            return maeIdxExcelList;
        }
        // When nothing matches, the method returns null rather than an empty list.
        return null;
    }

    @Override
    public String excelHandler(String id, String projectFilePath){
        String value = "";
        // Null is returned when no record has this id, the file is not found, the row or cell is
        // absent, or reading fails with an IOException.
        MaeIdxExcel maeIdxExcel = this.getById(id);
        if(maeIdxExcel != null){
            File filePath = new File(projectFilePath);
            String fileName = maeIdxExcel.getFileName();
            File excel = recursionTree(filePath,fileName);
            if(excel != null){
                try (FileInputStream inputStream = new FileInputStream(excel)) {
                    Workbook workbook;
                    // Only names ending in "xlsx" use the XSSF reader; every other name, including
                    // .xls, goes through POIFS and HSSF.
                    if(excel.getName().endsWith("xlsx")){
                        workbook = new XSSFWorkbook(inputStream);
                    }else{
                        POIFSFileSystem fs = new POIFSFileSystem(inputStream);
                        workbook = new HSSFWorkbook(fs);
                    }
                    try {
                        //读取sheet
                        Sheet sheet = workbook.getSheetAt(0);
                        // rowNum and colNum are one-based, as a spreadsheet shows them. For
                        // example, rowNum 3 with column "C" reads row index 2 and cell index 2.
                        Row row = sheet.getRow(maeIdxExcel.getRowNum()-1);
                        if(row == null){
                            return null;
                        }
                        Cell cell = row.getCell(excelColStrToNum(maeIdxExcel.getColNum())-1);
                        if(cell == null){
                            return null;
                        }
                        value = FileUtil.handleExcleType(cell).toString();
                        return value;
                    } finally {
                        // The workbook is closed here and the input stream by try-with-resources,
                        // also on the early null returns.
                        workbook.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public IPage<MaeIdxExcel> page(String idxId, Pageable pageable) {
        // The query filters on IDX_ID only for a non-blank id; otherwise all records are paged.
        Page<MaeIdxExcel> page = new Page<>(pageable.getPageNumber() + 1, pageable.getPageSize());
        QueryWrapper<MaeIdxExcel> wrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(idxId)) {
            wrapper.eq("IDX_ID", idxId);
        }
        return baseMapper.selectPage(page, wrapper);
    }

    /** 递归遍历文件目录,判断文件存不存在 **/
    private File recursionTree(File  file,String excelName){
        //判断传入的对象是否是一个文件夹对象
        if(file.isDirectory()){
            //获取文件夹下的所有文件(包含文件夹)对象
            File[] fileList = file.listFiles();
            // listFiles gives null on an I/O error, and that case is skipped. The search is
            // depth-first and returns the first match, so among several files with the same name,
            // the one reached first in listing order wins.
            if(fileList != null && fileList.length > 0){
                //遍历
                for (File fileTemp : fileList) {
                    File returnFile =recursionTree(fileTemp,excelName);

                    if(returnFile!=null){
                        return returnFile;
                    }
                }
            }
        }
        //判断是否是想要的文件
        if(StringUtils.equals(file.getName(),excelName)){
            // Children are searched before the directory's own name is compared, so a directory
            // with the file's name is returned only when nothing beneath it matches.
            return file;
        }
        return null;
    }

    /** 根据excel列名换算成10进制数 **/
    private int excelColStrToNum(String column) {
        // Reads the letters right to left as base-26 digits, with A=1 through Z=26, and expects
        // upper-case letters. For example, "AB" gives B=2×1 plus A=1×26, which is 28, and the
        // caller subtracts one to get index 27.
        int num = 0;
        int result = 0;
        int length = column.length();
        for(int i = 0; i < length; i++) {
            char ch = column.charAt(length - i - 1);
            num = (ch - 'A' + 1) ;
            // The compound assignment multiplies as double and narrows the result back to int.
            num *= Math.pow(26, i);
            result += num;
        }
        return result;
    }
}
