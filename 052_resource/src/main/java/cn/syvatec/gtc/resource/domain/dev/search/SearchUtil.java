/*
 * Redeclares toString for implementors; the inline note says it returns JSON.
 */
package cn.syvatec.gtc.resource.domain.dev.search;

/**
 * 搜索工具栏接口（使我们自己团队之间约定用）
 */
public interface SearchUtil {
    @Override
    String toString();// 返回的是json字符串
}
