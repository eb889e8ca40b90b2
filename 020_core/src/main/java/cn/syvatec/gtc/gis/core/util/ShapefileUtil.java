/*
 * Finds the sibling files of one shapefile by their shared base name.
 */
package cn.syvatec.gtc.gis.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shapefile 文件工具
 */
public class ShapefileUtil {

    /**
     * 文件夹中属于同一 Shapefile 的文件（主名为 fileName 的 .shp、.shx、.dbf、.prj、.cpg 等）
     */
    public static List<File> listIncludedFiles(String path, String fileName) {
        // A name qualifies only as fileName, a dot and a suffix with no further dot. For fileName
        // roads, roads.shp matches but roads.shp.xml and roads2.shp do not.
        File[] files = new File(path).listFiles((dir, name) -> name.startsWith(fileName + ".")
                && name.indexOf('.', fileName.length() + 1) < 0);
        // listFiles gives null when path is not a readable directory, and that becomes an empty
        // list.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
