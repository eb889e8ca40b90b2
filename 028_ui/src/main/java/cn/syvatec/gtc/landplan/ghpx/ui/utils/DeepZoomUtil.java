/*
 * Writes raw bytes to a file and cuts an image into a Deep Zoom tile pyramid. processImageFile
 * reads the image and works down from the full-size top level, halving the size at each step until
 * level 0 is 1×1. At each level it draws a scaled copy and saves its 256-pixel JPEG tiles in a
 * folder for that level. The descriptor XML recording the original size and tile settings is
 * written last.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.utils;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 切图：把图片切成 Deep Zoom 金字塔（目录下的 name.xml 与 name_files/层级/列_行.jpg）
 */
public class DeepZoomUtil {

    /**
     * Used both for cutting the tiles and as the TileSize written to the XML, so the two always
     * match.
     */
    private static final int TILE_SIZE = 256;

    /**
     * 把二进制数据写成图片文件
     */
    public static void readBin2Image(byte[] data, String path) throws IOException {
        // Creates or overwrites the file; FileOutputStream throws if the parent folder does not
        // exist.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }

    /**
     * 切 image，结果写到 destDir 下
     */
    public static void processImageFile(File imageFile, File destDir) throws IOException {
        BufferedImage image = ImageIO.read(imageFile);
        // ImageIO.read returns null when no installed reader recognises the format, so this turns
        // that case into an IOException.
        if (image == null) {
            throw new IOException("not an image: " + imageFile.getName());
        }
        // Only the last extension is removed: "map.tif" gives "map" and "a.b.png" gives "a.b",
        // while a name without a dot stays whole.
        String name = imageFile.getName().replaceFirst("\\.[^.]*$", "");
        File filesDir = new File(destDir, name + "_files");
        int width = image.getWidth();
        int height = image.getHeight();
        // The top level is the rounded-up base-2 log of the longer side: 1000×600 gives log2 1000
        // ≈ 9.97, so 10, and the levels run 10 down to 0. A 1×1 image gives 0.
        int maxLevel = (int) Math.ceil(Math.log(Math.max(width, height)) / Math.log(2));
        for (int level = maxLevel; level >= 0; level--) {
            // Each level down doubles the divisor: level 10 is full size, level 9 divides by 2.
            double scale = Math.pow(2, maxLevel - level);
            // Rounding up and the floor of 1 keep each level at least 1 pixel: 1000×600 at level 9
            // is 500×300, and at level 0 the divisor 1024 gives 1×1.
            int w = Math.max(1, (int) Math.ceil(width / scale));
            int h = Math.max(1, (int) Math.ceil(height / scale));
            // TYPE_INT_RGB drops any alpha channel, which JPEG tiles cannot hold anyway.
            BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, w, h, null);
            g.dispose();
            File levelDir = new File(filesDir, String.valueOf(level));
            // mkdirs also creates the name_files folder on the first pass.
            levelDir.mkdirs();
            // Tiles are named column_row; a 500-pixel-wide level gets columns 0 and 1.
            for (int col = 0; col * TILE_SIZE < w; col++) {
                for (int row = 0; row * TILE_SIZE < h; row++) {
                    int x = col * TILE_SIZE;
                    int y = row * TILE_SIZE;
                    // The last column and row are cut short by the min, so the second tile of a
                    // 500-pixel width is 244 wide.
                    BufferedImage tile = scaled.getSubimage(x, y, Math.min(TILE_SIZE, w - x), Math.min(TILE_SIZE, h - y));
                    ImageIO.write(tile, "jpg", new File(levelDir, col + "_" + row + ".jpg"));
                }
            }
        }
        // The XML gives the original width and height, not any scaled size, and an overlap of 0,
        // since the tiles abut without sharing pixels.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(destDir, name + ".xml")), StandardCharsets.UTF_8)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<Image xmlns=\"http://schemas.microsoft.com/deepzoom/2008\" Format=\"jpg\" Overlap=\"0\" TileSize=\""
                    + TILE_SIZE + "\"><Size Width=\"" + width + "\" Height=\"" + height + "\"/></Image>\n");
        }
    }
}
