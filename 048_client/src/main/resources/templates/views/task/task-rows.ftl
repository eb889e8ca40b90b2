<table id="rows"><tr><th>流程实例</th><th>环节</th><th>开始</th><th></th></tr></table>
<script>
(function () {
  var form = document.querySelector('form'), table = document.getElementById('rows');
  function load(e) {
    if (e) e.preventDefault();
    fetch(form.action + '?' + new URLSearchParams(new FormData(form))).then(function (r) { return r.json(); }).then(function (page) {
      while (table.rows.length > 1) table.deleteRow(1);
      (page.data || []).forEach(function (t) {
        var row = table.insertRow();
        [t.processInstanceName, t.taskName, t.startTime].forEach(function (v) { row.insertCell().textContent = v == null ? '' : v; });
        var a = row.insertCell().appendChild(document.createElement('a'));
        a.textContent = '办理';
        a.href = '${base}/workflow/open-task?' + new URLSearchParams({taskId: t.taskId || '', processInstanceId: t.processInstanceId || '',
          processDefKey: t.processKey || '', clientId: t.category || '', processInstanceName: t.processInstanceName || ''});
      });
    });
  }
  form.addEventListener('submit', load);
  load();
})();
</script>
