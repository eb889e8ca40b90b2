<@ui.page title="流程配置">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="defs" url="/ui/v1/ProcessDefineInfoAndConfig/page" filter=["name","category"] cols='[["name","流程"],["key","标识"],["version","版本"],["abbreviation","简称"],["formKey","表单"],["startSettingName","启动设置"],["key","启动设置关联","/config/startUp-link/{key}"],["key","发起角色","/config/startUp-define-role/{key}"],["id","配置","/process/published/from?procdefId={id}&procdefName={name}&modelKey={key}&abbreviation={abbreviation}&bgColor={bgColor}&sort={sort:0}"]]'/>
</@ui.page>
