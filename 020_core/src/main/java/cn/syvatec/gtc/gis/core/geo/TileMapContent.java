/*
 * Carries one rendered map tile: its bytes, pixel size, media type, file extension and a free-form
 * metadata map. All setters except setMetadata return the same object, so they can be chained.
 */
package cn.syvatec.gtc.gis.core.geo;

import java.util.HashMap;
import java.util.Map;

/**
 * 切片地图输出结果
 */
public class TileMapContent {
    /**
     * 地图数据 byte[]
     */
    private byte[] contents;
    /**
     * 切片宽度
     */
    private int tileWidth;
    /**
     * 切片高度
     */
    private int tileHeight;
    /**
     * 切片数据类型
     */
    private String mineType;
    /**
     * 输出切片文件类型名称
     */
    private String extension;
    /**
     * 切片包含的其他元数据信息
     */
    private Map<String, Object> metadata=new HashMap<>();

    /**
     * Returns the stored array itself, so the caller and this object share it.
     */
    public byte[] getContents() {
        return contents;
    }

    public TileMapContent setContents(byte[] contents) {
        this.contents = contents;
        return this;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public TileMapContent setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
        return this;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public TileMapContent setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
        return this;
    }

    public String getMineType() {
        return mineType;
    }

    public TileMapContent setMineType(String mineType) {
        this.mineType = mineType;
        return this;
    }

    public String getExtension() {
        return extension;
    }

    public TileMapContent setExtension(String extension) {
        this.extension = extension;
        return this;
    }

    /**
     * The map starts out empty rather than null and stays so until setMetadata replaces it;
     * callers can add entries straight to the returned map.
     */
    public Map<String, Object> getMetadata() {
        return metadata;
    }

    /**
     * Replaces the map with whatever is given, null included, and does not return the object for
     * chaining.
     */
    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }
}
