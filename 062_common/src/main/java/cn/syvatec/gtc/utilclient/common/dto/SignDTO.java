/*
 * Holds one signature on a process instance, including its signer, opinion, picture id, timestamp
 * and order, and sorts by order.
 */
package cn.syvatec.gtc.utilclient.common.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class SignDTO implements Serializable, Comparable<SignDTO> {
    private static final long serialVersionUID = 5649511174884480140L;

    private String id;

    /** 该签名所属的流程 */
    private String processInsId;
    /** 该签名的key */
    private String signKey;
    // user info
    private String username;
    private String userAlias;
    private String signOpinion;
    private String pictureId;
    // 签名的排序
    private Integer order = -1;


    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateAt;


    @Override
    public int compareTo(SignDTO o) {
        // Subtracts the two orders, so 2 against 5 gives -3 and lower orders sort first. An order
        // left unset stays -1, and a null order on either side throws NullPointerException on
        // unboxing.
        return this.order - o.order;
    }
}
