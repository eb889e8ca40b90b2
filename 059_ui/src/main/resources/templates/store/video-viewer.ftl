<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${name}</title></head>
<body>
<h3>${name}</h3>
<video controls src="${storageServerPath}/rest/files/download/${storageId}" type="video/${suffix}"></video>
</body>
</html>
