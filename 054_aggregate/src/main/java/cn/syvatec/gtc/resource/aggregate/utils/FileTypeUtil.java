/*
 * Returns null for null, short or unrecognized input.
 */
package cn.syvatec.gtc.resource.aggregate.utils;

/**
 * 按文件头判断图片类型
 */
public class FileTypeUtil {

    public static FileType getType(byte[] data) {
        // Arrays of fewer than four bytes are never classified, even though the JPEG check needs
        // only two bytes.
        if (data == null || data.length < 4) {
            return null;
        }
        if ((data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return FileType.PNG;
        }
        if ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return FileType.JPEG;
        }
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return FileType.GIF;
        }
        return null;
    }
}
