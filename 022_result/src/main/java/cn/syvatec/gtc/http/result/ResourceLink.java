/*
 * A one-field Lombok bean holding a link target, built empty or from the href.
 */
package cn.syvatec.gtc.http.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 资源链接
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResourceLink {
    private String href;
}
