<#-- sends a form's fields as JSON (the save handlers take @RequestBody) and shows the answer -->
<pre id="result"></pre>
<script>
function sendJson(form, method, url, extra) {
    var data = Object.assign({}, extra);
    new FormData(form).forEach(function (v, k) { data[k] = v; });
    fetch(url, {method: method, headers: {'Content-Type': 'application/json'}, body: JSON.stringify(data), credentials: 'same-origin'})
        .then(function (r) { return r.text(); })
        .then(function (t) { document.getElementById('result').textContent = t; });
    return false;
}
</script>
