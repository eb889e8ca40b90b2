/*
 * Converts images to and from WebP through Java Image I/O, using the first reader or writer
 * registered for the "image/webp" MIME type together with WebP parameter classes from
 * com.luciad.imageio.webp. The two encode overloads differ only in whether the source image comes
 * from a file path or a stream. Decode reads the first image of a WebP file and writes it out in a
 * named format. Each method rethrows any IOException with a Chinese prefix added to its message,
 * then disposes the codec and closes its file stream in finally.
 */
package cn.syvatec.gtc.resource.utils;

import com.luciad.imageio.webp.WebPReadParam;
import com.luciad.imageio.webp.WebPWriteParam;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.FileImageOutputStream;

public class WebpUtils {
    public static void webpEncode(String inputPicPath, String outputWebpPath) throws IOException {
        ImageWriter writer = null;
        FileImageOutputStream fileImageOutputStream =null;
        try{
            // ImageIO.read picks a decoder from the file's content, not from its extension.
            BufferedImage image = ImageIO.read(new File(inputPicPath));
            // When no WebP writer is registered, next() throws NoSuchElementException, which the
            // IOException catch below does not wrap.
            writer = ImageIO.getImageWritersByMIMEType("image/webp").next();
            WebPWriteParam writeParam = new WebPWriteParam(writer.getLocale());
            writeParam.setCompressionMode(WebPWriteParam.MODE_DEFAULT);//使用默认压缩设置
            fileImageOutputStream = new FileImageOutputStream(new File(outputWebpPath));

            writer.setOutput(fileImageOutputStream);
            // Null stream metadata, image metadata and thumbnails mean only the pixel data is
            // written.
            writer.write(null, new IIOImage(image, null, null), writeParam);
        }catch (IOException ex){
            // Only the message text is kept, so the original stack trace is not chained.
            throw new IOException("图片格式转换webp失败，"+ex.getLocalizedMessage());
        }finally {
            // Close failures are printed rather than thrown, so they cannot replace an exception
            // already propagating from the try block.
            if(writer!=null){
                writer.dispose();//释放资源
            }
            if(fileImageOutputStream != null){
                try {
                    fileImageOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * ImageIO.read does not close the stream, so the caller still owns it.
     */
    public static void webpEncode(InputStream in,String outputWebpPath) throws IOException {
        ImageWriter writer = null;
        FileImageOutputStream fileImageOutputStream =null;
        try{
            BufferedImage image = ImageIO.read(in);
            writer = ImageIO.getImageWritersByMIMEType("image/webp").next();
            WebPWriteParam writeParam = new WebPWriteParam(writer.getLocale());
            writeParam.setCompressionMode(WebPWriteParam.MODE_DEFAULT);//使用默认压缩设置
            fileImageOutputStream = new FileImageOutputStream(new File(outputWebpPath));

            writer.setOutput(fileImageOutputStream);
            writer.write(null, new IIOImage(image, null, null), writeParam);
        }catch (IOException ex){
            throw new IOException("图片格式转换webp失败，"+ex.getLocalizedMessage());
        }finally {
            if(writer!=null){
                writer.dispose();//释放资源
            }
            if(fileImageOutputStream != null){
                try {
                    fileImageOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void webpDecode(String inputWebpPath, String outputPicPath, String format) throws IOException {
        FileImageInputStream fileImageInputStream =null;
        ImageReader reader = null;
        try {
            reader = ImageIO.getImageReadersByMIMEType("image/webp").next();
            WebPReadParam readParam = new WebPReadParam();
            // Asks the decoder to skip its filtering step, trading some output quality for speed.
            readParam.setBypassFiltering(true);
            fileImageInputStream = new FileImageInputStream(new File(inputWebpPath));
            reader.setInput(fileImageInputStream);
            // Index 0 reads only the first image in the file.
            BufferedImage image = reader.read(0, readParam);
            // The format is an ImageIO informal name such as "png". When no writer exists for it,
            // ImageIO.write returns false without throwing.
            ImageIO.write(image, format, new File(outputPicPath));
        }catch (IOException ex){
            throw new IOException("webp转换其他图片格式失败，"+ex.getLocalizedMessage());
        }finally {
            if(reader!=null){
                reader.dispose();
            }
            if(fileImageInputStream != null){
                try {
                    fileImageInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
