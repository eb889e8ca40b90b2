/*
 * Streams a QR code image for a process. The content comes from codeContent when given, otherwise
 * from the name of the process instance looked up by proid, and QRCodeService writes the image
 * straight into the HTTP response.
 */
package cn.syvatec.gtc.control.common.web.qrcode;

import cn.syvatec.gtc.control.common.service.interf.qrcode.QRCodeService;
import cn.syvatec.gtc.control.common.web.RestBaseController;
import cn.syvatec.gtc.control.core.util.ProcessCommonUtil;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/qrcode")
public class QRCodeController extends RestBaseController {
    private static final Logger log = LoggerFactory.getLogger(QRCodeController.class);

    @Autowired
    private QRCodeService qrCodeService;
    @GetMapping("/getQRCode")
    public void getQRCode(String proid, String codeContent,HttpServletResponse response) {
        try {
            // 通过proid
            if (StringUtils.isBlank(codeContent)){
                ProcessInstanceData processInstance = ProcessCommonUtil.getProcessInstance(proid);
                if (processInstance!=null){
                    codeContent = processInstance.getName();
                }
            }
            qrCodeService.createQRCode2Stream(codeContent, response,null,108);
            log.info("成功生成二维码！");
        } catch (Exception e) {
            log.error("生成二维码发生错误， "+"错误信息是：{}！",e.getMessage());
            // Status and buffer can only be changed before the response is committed; once image
            // bytes have been flushed, the error is only logged.
            if (!response.isCommitted()) {
                response.resetBuffer();
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }
}
