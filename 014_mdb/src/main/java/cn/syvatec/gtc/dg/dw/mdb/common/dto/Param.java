package cn.syvatec.gtc.dg.dw.mdb.common.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One shown property of a table's metadata: its label (alias) and value.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Param {
    private String alias;
    private Object value;
}
