/*
 * Name/value pair whose Lombok setters return this, so calls chain, for example new
 * SelectorDTO().setName(a).setValue(b).
 */
package cn.syvatec.gtc.csc.deploy.domain.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class SelectorDTO implements Serializable {

    private String name;
    private String value;
}
