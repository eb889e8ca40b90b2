package cn.syvatec.gtc.developer.example;

import cn.syvatec.gtc.developer.domian.enums.ApiTypeEnum;
import cn.syvatec.gtc.developer.domian.enums.AuthTypeEnum;
import cn.syvatec.gtc.developer.domian.enums.DataTypeEnum;
import cn.syvatec.gtc.developer.domian.enums.EnableStatusEnum;
import cn.syvatec.gtc.developer.domian.enums.ShareType;
import cn.syvatec.gtc.developer.domian.enums.VisitAuthorityEnum;

/**
 * Example: an API's settings as a developer portal stores them, as the codes and texts the enums
 * give (intValue, stringValue, getValue), and a stored status code read back with enumValue.
 */
public class ApiSettingsExample {

    /**
     * One stored settings line: type code, status code, visibility, auth type, answer type and
     * share type.
     */
    public static String stored(ApiTypeEnum type, EnableStatusEnum status, VisitAuthorityEnum visit, AuthTypeEnum auth,
            DataTypeEnum data) {
        return type.intValue() + "," + status.intValue() + "," + visit.getValue() + "," + auth.stringValue() + ","
                + data.stringValue() + "," + ShareType.API.getValue();
    }

    public static void main(String[] args) {
        System.out.println(stored(ApiTypeEnum.APIDOC, EnableStatusEnum.ENABLED, VisitAuthorityEnum.GROUP,
                AuthTypeEnum.ACCESS_TOKEN, DataTypeEnum.JSON));
        for (Integer code : new Integer[]{1, 0, 2, null}) {
            EnableStatusEnum status = EnableStatusEnum.enumValue(code);
            System.out.println(code + " -> " + status + (status == null ? "" : " " + status.boolValue()));
        }
    }
}
