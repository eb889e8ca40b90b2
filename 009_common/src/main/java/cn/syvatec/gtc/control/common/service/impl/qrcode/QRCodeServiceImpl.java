/*
 * Generates QR code images with Hutool, into a file or an HTTP response, and turns an image file
 * into a Base64 data URI. Both generators build settings through initQrConfig, which defaults the
 * size and maps a color code to a foreground RGB on white. The file variant rethrows generation
 * errors; the stream variant only logs them.
 */
package cn.syvatec.gtc.control.common.service.impl.qrcode;

import cn.syvatec.gtc.control.common.service.interf.qrcode.QRCodeService;
import cn.hutool.core.io.FileUtil;
import cn.hutool.extra.qrcode.QrCodeException;
import cn.hutool.extra.qrcode.QrCodeUtil;
import cn.hutool.extra.qrcode.QrConfig;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import java.util.Base64;

/**
    * @description:二维码 实现
    */
@Service
public class QRCodeServiceImpl implements QRCodeService {
    private static final Logger log = LoggerFactory.getLogger(QRCodeServiceImpl.class);

    /**
        * @description: 配置二维码参数，宽、高、前景色、背景颜色
        */
    private static QrConfig initQrConfig(Integer colorCode, Integer size) {
        // 二维码大小默认值: 63 * 63
        if (null == size) {
            // A null size becomes 63, giving a 63 by 63 image; other values are used with no
            // bounds check.
            size = 63;
        }

        QrConfig config = new QrConfig(size, size);
        // 设置边距
        config.setMargin(1);

        // 设置二维码颜色(二维码前景色,默认是黑色,背景色默认是白色)
        if (null == colorCode) {
            // 默认为黑色
            colorCode = 1;
        }

        // 颜色码转换为RGB值
        switch (colorCode) {
            // Codes 1 to 4 give black, green, gray or red; the parameter is then reused to hold
            // the RGB int.
            case 1:
                colorCode = Color.black.getRGB();
                break;
            case 2:
                colorCode = Color.green.getRGB();
                break;
            case 3:
                colorCode = Color.gray.getRGB();
                break;
            case 4:
                colorCode = Color.red.getRGB();
                break;
            // Any other code, such as 0 or 7, falls back to black, as a null code does.
            default:
                colorCode = Color.black.getRGB();
                break;
        }

        // 前景色
        config.setForeColor(colorCode);

        // 设置二维码背景色: 白色
        config.setBackColor(Color.white.getRGB());
        return config;
    }


    /**
        * 生成二维码并保存在指定目录
        *
        * @param content  内容
        * @param filepath 生成二维码输出路径(例如: D:/dev/img/test.png)
        * @param colorCode 颜色码
        * @param size 二维码大小 根据size确定生成二维码的尺寸(默认63)
        */
    @Override
    public void createQRCode2File(String content, String filepath, Integer colorCode, Integer size) {
        // Generation failures are logged and rethrown, so the caller knows the file was not written.
        try {
            QrCodeUtil.generate(content, initQrConfig(colorCode, size), FileUtil.file(filepath));
            log.info("生成二维码成功, 位置在：{}！", filepath);
        } catch (QrCodeException e) {
            log.error("发生错误！ {}！", e.getMessage());
            throw e;
        }
    }

    /**
        * 生成二维码并输出到响应流
        *
        * @param content  内容
        * @param response
        * @param colorCode 颜色码
        * @param size 二维码大小 根据size确定生成二维码的尺寸(默认63)
     */
    @Override
    public void createQRCode2Stream(String content, HttpServletResponse response, Integer colorCode, Integer size) {
        try {
            // Writes PNG bytes straight to the servlet output stream; no content type is set here.
            QrCodeUtil.generate(content, initQrConfig(colorCode, size), "png", response.getOutputStream());
            log.info("生成二维码成功!");
        } catch (QrCodeException | IOException e) {
            // Errors are logged and swallowed, so the method returns normally whether or not the
            // image was written.
            log.error("发生错误！ {}！", e.getMessage());
        }
    }

    /**
     * Reads the whole file at imgPath and returns it Base64-encoded behind a fixed data:image/jpg
     * prefix, whatever the file's real format.
     */
    @Override
    public String imageToBase64(String imgPath) {
        // Stays null only if reading fails, and that path throws before encoding.
        byte[] data = null;
        // 读取图片字节数组
        try {
            // If the file cannot be opened or read, an UncheckedIOException is thrown.
            InputStream in = new FileInputStream(imgPath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Wrapping the checked IOException keeps it off the interface signature; the stack
            // trace also goes to standard error.
            throw new UncheckedIOException(e);
        }
        // 对字节数组Base64编码
        Base64.Encoder encoder = Base64.getEncoder();
        // 返回Base64编码过的字节数组字符串
        return "data:image/jpg;base64,"+encoder.encodeToString(Objects.requireNonNull(data));
    }
}
