/*
 * Declares QR code creation into an image file or an HTTP response, with a color code and size,
 * and image-to-Base64 conversion.
 */
package cn.syvatec.gtc.control.common.service.interf.qrcode;

import javax.servlet.http.HttpServletResponse;

public interface QRCodeService {
    void createQRCode2File(String content, String imgPath, Integer colorCode, Integer size);

    void createQRCode2Stream(String content, HttpServletResponse response, Integer colorCode, Integer size);

    String imageToBase64(String imgFile);
}
