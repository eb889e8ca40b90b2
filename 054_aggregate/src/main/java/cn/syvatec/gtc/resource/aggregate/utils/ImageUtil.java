/*
 * Decodes image bytes with ImageIO, composes them into a new ARGB image, and encodes the result in
 * a named format. overlayImage draws later images over the first, and splitImage masks a source by
 * another image's alpha. Both end in write, which retries through an RGB copy when the chosen
 * format cannot hold alpha.
 */
package cn.syvatec.gtc.resource.aggregate.utils;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 图片叠加与按行政区图片裁切
 */
public class ImageUtil {

    /**
     * 将其余图片以 alpha 透明度依次叠加到第一张图片的 (x, y) 处
     */
    public static byte[] overlayImage(List<byte[]> list, int x, int y, float alpha, String format) throws IOException {
        // The first image fixes the output size, so parts of later images beyond its edges are
        // clipped. An empty list throws IndexOutOfBoundsException, and undecodable first bytes
        // make read return null.
        BufferedImage base = read(list.get(0));
        BufferedImage result = new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(base, 0, 0, null);
        // Set after the base is drawn, so the base stays as decoded and only overlays are blended;
        // with alpha 0.5 each overlay pixel goes half over what lies below.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        for (int i = 1; i < list.size(); i++) {
            BufferedImage image = read(list.get(i));
            // Undecodable overlays are skipped and the rest are still drawn.
            if (image != null) {
                g.drawImage(image, x, y, null);
            }
        }
        g.dispose();
        return write(result, format);
    }

    /**
     * 以行政区图片（区外透明）为范围裁切原图：区内保留原图像素（乘以 alpha），区外透明
     */
    public static byte[] splitImage(byte[] source, byte[] region, float alpha, String format) throws IOException {
        BufferedImage src = read(source);
        BufferedImage mask = read(region);
        BufferedImage result = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < src.getWidth(); i++) {
            for (int j = 0; j < src.getHeight(); j++) {
                // A pixel counts as inside only where the mask exists, covers that position and
                // has nonzero alpha; elsewhere the result keeps its initial transparent zero.
                boolean inside = mask != null && i < mask.getWidth() && j < mask.getHeight()
                        && (mask.getRGB(i, j) >>> 24) != 0;
                if (inside) {
                    int argb = src.getRGB(i, j);
                    // Example: source alpha 255 with alpha 0.5 gives Math.round(127.5) = 128, and
                    // the colour bits are kept unchanged.
                    int a = Math.round((argb >>> 24) * alpha);
                    result.setRGB(i, j, (a << 24) | (argb & 0xffffff));
                }
            }
        }
        return write(result, format);
    }

    private static BufferedImage read(byte[] data) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(data));
    }

    private static byte[] write(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO.write returns false when no writer accepts the image, for example JPEG with an
        // ARGB image; drawing onto an RGB copy drops alpha so that such formats can be written.
        if (!ImageIO.write(image, format.toLowerCase(), out)) {
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            out.reset();
            if (!ImageIO.write(rgb, format.toLowerCase(), out)) {
                throw new IOException("No image writer for format: " + format);
            }
        }
        return out.toByteArray();
    }
}
