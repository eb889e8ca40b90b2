/*
 * Keeps an in-memory cache of user records, plus a separate map of the second-based time each user
 * was last stamped. Callers stamp with updataTime and store with updataUser, and isTimeOut decides
 * whether a cached record is still usable. Before each store, cleanMap prunes idle users once the
 * cache holds more than 200 entries.
 */
package cn.syvatec.gtc.storage.ui.dao;

import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.StringUtils;

public class UserDataRepo {
    private Map<String, UserDto> userDtoMap = null;
    private Map<String, Long> lastTimeMap = null;
    public UserDataRepo() {
        userDtoMap = new ConcurrentHashMap();
        lastTimeMap = new ConcurrentHashMap();
    }


    /**
     * 获取单例对象实现
     */
    static class DataInstanceHoder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static UserDataRepo statusMem = new UserDataRepo();
    }

    public static UserDataRepo getInstance() {
        return DataInstanceHoder.statusMem;
    }

    public void updataTime(String userName) {
        if (!StringUtils.isEmpty(userName)) {
            lastTimeMap.put(userName, System.currentTimeMillis() / 1000);
        }
    }

    public void updataUser(UserDto user) {
        if(null != user){
            cleanMap();
            userDtoMap.put(user.getUsername(), user);
        }
    }

    public UserDto getUser(String userName) {
       return userDtoMap.get(userName);
    }

    public boolean isTimeOut(String userName){
        if(!StringUtils.isEmpty(userName)){
            Long lastTime = lastTimeMap.get(userName);
            if(null == lastTime){
                return  true;
            }else{
                long nowtime = System.currentTimeMillis() / 1000;
                // Stamps are in seconds, so a record stamped at 1000 is still fresh at 4600 and
                // timed out at 4601.
                return (nowtime - lastTime) > 3600;
            }
        }
        return true;
    }

    /**
     * @description 用户写入量大的时候清除非活跃用户
     */
    private void cleanMap(){
        if(userDtoMap.size() > 200){
            Iterator<String> iter = userDtoMap.keySet().iterator();
            long startTime = System.currentTimeMillis() / 1000;
            while (iter.hasNext()){
                String key = iter.next();
                Long time = lastTimeMap.get(key);
                // Users with no stamp are kept; only users idle for over an hour are dropped, from
                // both maps.
                if(null != time && (startTime - time ) > 3600){
                    iter.remove();
                    lastTimeMap.remove(key);
                }
            }
        }
    }
}
