/*
 * Contract for entities that expose a string identifier.
 */
package cn.syvatec.gtc.util.entity.core;

public interface Id {
    String getId();
}
