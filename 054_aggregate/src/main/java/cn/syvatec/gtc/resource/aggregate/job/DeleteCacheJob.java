/*
 * Quartz job that empties the image cache directory. It reads the imageCachePath entry that
 * AppConfig puts in the job data map and resolves it to an absolute path. It then deletes each
 * regular file directly inside that directory. Subdirectories and their contents are left alone. A
 * failed delete is logged and the remaining files are still processed.
 */
package cn.syvatec.gtc.resource.aggregate.job;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @describe: 删除缓存
 */
public class DeleteCacheJob implements Job {
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        // A relative path is resolved against the process working directory, the same way savePic
        // resolves it, so both point at one folder.
        deleteCache(Paths.get(jobExecutionContext.getJobDetail().getJobDataMap().getString("imageCachePath")).toAbsolutePath().toString());
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    private void deleteCache(String path) {
        File imgFile = new File(path);
        // When the path is missing or is a plain file, isDirectory is false and the run does
        // nothing.
        if (imgFile.isDirectory()) {
            File[] imgPics = imgFile.listFiles();
            for (int i = 0; i < imgPics.length; i++) {
                File pic = imgPics[i];
                // Only regular files are removed; directories are skipped and not descended into.
                if (pic.isFile()) {
                    try {
                        Files.delete(pic.toPath());
                    } catch (IOException e) {
                        logger.error("删除文件时可能存在问题", e);
                    }
                }
            }
        }
    }
}
