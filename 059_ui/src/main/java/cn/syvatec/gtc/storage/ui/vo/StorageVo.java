/*
 * Storage DTO with one extra field, a file count, which defaults to 0 when never set.
 */
package cn.syvatec.gtc.storage.ui.vo;

import cn.syvatec.gtc.storage.domain.dto.StorageDto;

public class StorageVo extends StorageDto {

    private long fileCounts;

    public long getFileCounts() {
        return fileCounts;
    }

    public void setFileCounts(long fileCounts) {
        this.fileCounts = fileCounts;
    }
}
