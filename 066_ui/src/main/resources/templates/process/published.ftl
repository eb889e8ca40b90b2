<@ui.page title="流程定义">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="defines" url="/ui/v1/process-defines/page" filter=["name"] cols='[["id","ID"],["name","名称"],["key","标识","/process/publishedHistory?businessKey={key}"],["version","版本"],["category","分类"],["suspended","挂起"],["id","流程图","/ui/v1/images/{id}/process"],["id","配置","/process/published/from?procdefId={id}&procdefName={name}&modelKey={key}&abbreviation=&bgColor=&sort=0"],["key","新建任务","/task/taskCreateWindow?processKey={key}&processDefId={id}&processDefName={name}&processCategory={category}"]]'/>
<h2>挂起 / 激活 / 删除</h2>
<@ui.form url="/ui/v1/process-defines/suspended" method="PUT" query=true title="挂起"><@ui.field name="processDefineId" label="定义ID"/><input type="hidden" name="isProcessIns" value="true"></@ui.form>
<@ui.form url="/ui/v1/process-defines/activity" method="PUT" query=true title="激活"><@ui.field name="processDefineId" label="定义ID"/><input type="hidden" name="isProcessIns" value="true"></@ui.form>
<@ui.form url="/ui/v1/process-defines" method="DELETE" query=true title="删除"><@ui.field name="processDefineKey" label="定义标识"/></@ui.form>
</@ui.page>
