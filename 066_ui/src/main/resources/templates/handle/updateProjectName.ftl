<@ui.page title="修改项目名称">
<@ui.form url="/handle/updateProjectName" query=true title="修改"><@ui.field name="proid" label="流程实例" value=(RequestParameters.proid!'')/><@ui.field name="projectName" label="项目名称" value=(RequestParameters.projectName!'')/></@ui.form>
</@ui.page>
