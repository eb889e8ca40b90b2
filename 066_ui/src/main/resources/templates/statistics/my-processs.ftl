<@ui.page title="我的流程">
<@ui.table id="procs" url="/app/proc/my/queryByPage" filter=["processInstanceName","queryType","category"] cols='[["name","流程实例"],["businessKey","业务号"],["startTime","开始"],["endTime","结束"],["procInstId","流程详情","/process/processDetail/{procInstId}"]]'/>
</@ui.page>
