/*
 * Calls a SOAP 1.1 operation through Apache Axis, sending every parameter as a string and reading
 * the result as a string. getInstance hands out one lazily created shared instance.
 * getWebServiceResult turns a query-style parameter string into names and values, describes a
 * wrapped/literal operation with those names and invokes it at the given endpoint. Parameter
 * errors and service errors come back as marker strings rather than exceptions.
 */
package cn.syvatec.gtc.resource.map.web.utils;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.soap.SOAPConstants;

public class WebServiceUtil {

    private String mContext;

    private WebServiceUtil() {
    }

    // 创建实例时使用的同步锁
    private static final Object syncObj = new Object();
    /**
     * Declared volatile so that a thread seeing a non-null instance outside the lock also sees it
     * fully constructed.
     */
    private static volatile WebServiceUtil instance = null;

    public WebServiceUtil(String context) {
        mContext = context;
    }

    /**
     * 获取WebServiceUtil实例，已存在时返回已有实例
     *
     * @param context
     * @return
     */
    public static WebServiceUtil getInstance(String context) {
        // Only the first call creates the instance, so the context passed on any later call has no
        // effect.
        if (null == instance) {
            synchronized (syncObj) {
                if (null == instance) {
                    instance = new WebServiceUtil(context);
                }
            }
            return instance;
        } else {
            return instance;
        }
    }

        /**
         * * WebService 调用.
         *
         */
    public String getWebServiceResult(Object[] obj, String oerationName, String params, String webServiceUrl){
        String namespace = "http://service";
        String xmlType = "http://www.w3.org/2001/XMLSchema";
        String result = "";
        // A params value of a=1&b=2 becomes pNames a,b and pNum 1,2. The values are split on
        // commas again later, so a value containing a comma turns into extra arguments, and any
        // text after a second '=' in a pair is dropped.
        String[] strp = params.split("&");
        String pNames = "";
        String pNum = "";
        try{
            for (int i = 0; i < strp.length; i++) {
                if (i == 0) {
                    pNames += strp[i].split("=")[0];
                    pNum += strp[i].split("=")[1];
                } else {
                    pNames += "," + strp[i].split("=")[0];
                    pNum += "," + strp[i].split("=")[1];
                }
            }

            // obj[0], if present, replaces the default namespace and obj[1] replaces the XML type
            // namespace; further elements are ignored, and a non-String element throws into the
            // catch below.
            for(int i=0;i<obj.length;i++){
                if(i == 0){
                    namespace = (String)obj[i];
                }else if(i == 1){
                    xmlType = (String)obj[i];
                }
            }

        }catch(Exception e){
            System.out.println("参数错误!");
            e.printStackTrace();
            // A pair without '=', an empty params string, a null obj or a failed cast all end here
            // with this marker string.
            return " result is param error";
        }

        try {
            // 服务地址
            String endpoint = webServiceUrl;
            // 定义一个服务
            Service service = new Service();
            // 定义 Web Service 调用
            Call call = (Call) service.createCall();
            OperationDesc oper = new OperationDesc();
            oper.setName(oerationName);

            for(String p:pNames.split(",")){
                // Each name becomes an optional, nillable input parameter qualified by the
                // namespace, in the same order as the values passed to invoke.
                ParameterDesc param = new ParameterDesc(new QName(namespace, p), ParameterDesc.IN, new QName(xmlType, "string"), String.class, false, false);
                param.setOmittable(true);
                param.setNillable(true);
                oper.addParameter(param);
            }

            oper.setReturnType(new QName(xmlType, "string"));
            oper.setReturnClass(String.class);
            oper.setReturnQName(new QName(namespace, "return"));
            oper.setStyle(Style.WRAPPED);
            oper.setUse(Use.LITERAL);
            call.setOperation(oper);
            call.setTargetEndpointAddress(endpoint);
            call.setOperationName(new QName(namespace,oerationName));
            call.setUseSOAPAction(true);
            // Clearing the encoding style and turning off xsi types and multi-refs keeps the
            // request in plain literal form.
            call.setEncodingStyle(null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            // The values from pNum are sent positionally, and the response is cast to String.
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            // 调用 返回 值
            result = (String) call.invoke(pNum.split(","));
        } catch (ServiceException e) {
            System.out.println("服务加载出错！！");
            // ServiceException and RemoteException both yield ServiceError; other runtime
            // exceptions from the call propagate to the caller.
            result = "ServiceError";
            e.printStackTrace();
        } catch (RemoteException e) {
            System.out.println("服务加载出错！！");
            result = "ServiceError";
            e.printStackTrace();
        }
        // 返回结果
        return result;
    }

}
