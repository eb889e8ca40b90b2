<#-- the tool files are the project files of client "develop", project "tool" -->
<#assign proId = processInsId>
<#include "/workflow/project_file_manage.ftl">
