package cn.syvatec.gtc.control.common.service.interf.qrcode;

import javax.servlet.http.HttpServletResponse;

/**
 * Contract for producing QR code images as files, response streams or Base64 text.
 */
public interface QRCodeService {
    void createQRCode2File(String content, String imgPath, Integer width, Integer height);

    void createQRCode2Stream(String content, HttpServletResponse response, Integer width, Integer height);

    String imageToBase64(String imgFile);
}
