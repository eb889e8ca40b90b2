/*
 * Declares the import workflow: listing zip files, parsing a document into a FileParseDTO, and
 * creating import and delete tasks. Those tasks can be listed either as a plain list or as a
 * PageBean, narrowed by search text and creator.
 */
package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.Document;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.DeletePreview;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.FileParseDTO;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ZipFileDTO;
import cn.syvatec.gtc.gis.domain.esm.Feature;

import java.util.List;

public interface ImporterService {
    PageBean<ZipFileDTO> importerZip(int pageIndex, int pageSize, String searchText);
    FileParseDTO parseFile(Document document, String filePath, int size, String tableId);
    boolean createImportTask(ImporterTask importerTask);
    /**
     * The list form and the PageBean form of each task query take the same four arguments.
     */
    List<ImporterTask> queryImporterTask(int pageIndex, int pageSize, String searchText, String createBy);
    PageBean<ImporterTask> queryImporterTask2(int pageIndex, int pageSize, String searchText, String createBy);
    List<ImporterDeleteTask> queryImporterDeleteTask(int pageIndex, int pageSize, String searchText, String createBy);
    PageBean<ImporterDeleteTask> queryImporterDeleteTask2(int pageIndex, int pageSize, String searchText, String createBy);
    /**
     * Deletion is previewed in two steps: getDeletePreview builds a DeletePreview from a document
     * and a delete task, and this method takes that object and returns a PageBean of Feature.
     */
    PageBean<Feature> previewDeleteDate(DeletePreview deletePreview);
    DeletePreview getDeletePreview(Document fileDocument,ImporterDeleteTask importerDeleteTask);
    boolean createImporterDeleteTask(ImporterDeleteTask importerDeleteTask);
}
