<@ui.page title="DMN 模型编辑">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/dmn-models/${modelId}">决策表</a></p>
<#-- bpm-define saves a decision table whole (its definition and a thumbnail): the table is read, renamed and sent back -->
<form id="dmn"><@ui.field name="name" label="名称"/><@ui.field name="key" label="标识"/><@ui.field name="description" label="描述"/><@ui.field name="comment" label="说明"/><button type="submit">保存</button></form>
<script>
document.addEventListener("DOMContentLoaded", function () {
  var form = document.getElementById("dmn"), url = "/ui/v1/dmn-models/${modelId?js_string}", table = null;
  fetch(BASE + url, {credentials: "same-origin", headers: {"X-Requested-With": "XMLHttpRequest"}})
    .then(function (r) { return r.json(); }).then(function (t) {
      table = t;
      ["name", "key", "description"].forEach(function (k) { form[k].value = t[k] == null ? "" : t[k]; });
    });
  form.onsubmit = function () {
    if (!table) return false;
    var f = uiFields(form);
    table.name = f.name; table.key = f.key; table.description = f.description;
    if (table.decisionTableDefinition) { table.decisionTableDefinition.name = f.name; table.decisionTableDefinition.key = f.key; table.decisionTableDefinition.description = f.description; }
    uiSend("PUT", url, {decisionTableRepresentation: table, comment: f.comment, newVersion: false, reusable: false,
      /* a blank 1x1 thumbnail: the modeler stores the one its editor draws */
      decisionTableImageBase64: "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="});
    return false;
  };
});
</script>
<p><a href="${ui.base}/dmn-service/service-details/${modelId}?action=view">详情</a> | <a href="${ui.base}/dmn-service/list">列表</a></p>
</@ui.page>
