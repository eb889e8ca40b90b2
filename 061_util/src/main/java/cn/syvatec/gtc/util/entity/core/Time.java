/*
 * Contract for entities that expose creation and last-update timestamps.
 */
package cn.syvatec.gtc.util.entity.core;

import java.util.Date;

public interface Time {
    Date getCreateAt();

    Date getUpdateAt();
}
