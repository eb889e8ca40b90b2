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
    PageBean<ZipFileDTO> importerZip(int pageSize, int pageNum, String searchtext);
    FileParseDTO parseFile(Document document, String layerName, int sizeBuffer, String dbType);
    boolean createImportTask(ImporterTask document);
    List<ImporterTask> queryImporterTask(int pageSize, int pageNum, String importerDataFile, String status);
    PageBean<ImporterTask> queryImporterTask2(int pageSize, int pageNum, String database, String tableId);
    List<ImporterDeleteTask> queryImporterDeleteTask(int pageSize, int pageNum, String importerDataFile, String status);
    PageBean<ImporterDeleteTask> queryImporterDeleteTask2(int pageSize, int pageNum, String database, String tableId);
    PageBean<Feature> previewDeleteDate(DeletePreview deletePreview);
    DeletePreview getDeletePreview(Document fileDocument,ImporterDeleteTask importerDeleteTask);
    boolean createImporterDeleteTask(ImporterDeleteTask importerDeleteTask);
}
