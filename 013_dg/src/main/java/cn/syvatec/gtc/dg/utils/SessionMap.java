package cn.syvatec.gtc.dg.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the map pages keep by key between requests (shared by all users, in memory).
 */
public class SessionMap extends ConcurrentHashMap<String, String> {
}
