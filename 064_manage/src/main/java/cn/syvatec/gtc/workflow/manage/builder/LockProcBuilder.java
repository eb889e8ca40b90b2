/*
 * Creates and closes process lock records. buildLockEntity starts a record stamped with the
 * current time and with null unlock fields; buildUnlockEntity later stamps that same record in
 * place.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.manage.entity.LockProc;

import java.util.Date;

import org.springframework.security.core.context.SecurityContextHolder;

public class LockProcBuilder {

    public static LockProc buildLockEntity(String procInsId, int sort,String username){
        LockProc lockProc = new LockProc();
        lockProc.setLockTime(new Date());
        lockProc.setProcId(procInsId);
        lockProc.setLockUser(username);
        lockProc.setSort(sort);
        lockProc.setUnlockUser(null);
        lockProc.setUnlockTime(null);
        return lockProc;
    }

    public static void buildUnlockEntity(LockProc lockProc){
        if(null != lockProc){
            lockProc.setUnlockTime(new Date());
            // The unlock user is set only when Spring Security holds an authentication that has a
            // name; otherwise it keeps its prior value.
            if( SecurityContextHolder.getContext().getAuthentication()!=null && SecurityContextHolder.getContext().getAuthentication().getName()!=null ){
                lockProc.setUnlockUser(SecurityContextHolder.getContext().getAuthentication().getName());
            }
        }
    }
}
