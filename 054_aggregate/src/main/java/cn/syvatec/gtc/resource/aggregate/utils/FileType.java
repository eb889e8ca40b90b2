/*
 * The three image formats that header sniffing can report.
 */
package cn.syvatec.gtc.resource.aggregate.utils;

/**
 * 图片文件类型
 */
public enum FileType {
    PNG,
    JPEG,
    GIF
}
