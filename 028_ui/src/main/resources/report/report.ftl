<?xml version="1.0" encoding="UTF-8"?>
<?mso-application progid="Word.Document"?>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml"><w:body>
<w:p><w:r><w:t>${title!}</w:t></w:r></w:p>
<w:p><w:r><w:t>${sqsmqbzqztgh!}</w:t></w:r></w:p>
<w:p><w:r><w:t>${sqsghqtbzdw!}</w:t></w:r></w:p>
<w:p><w:r><w:t>${xsghqtbzdw!}</w:t></w:r></w:p>
<w:p><w:r><w:t>${spjwc!}</w:t></w:r></w:p>
<w:p><w:r><w:t>${spjwwc!}</w:t></w:r></w:p>
<#list detail![] as d><w:p><w:r><w:t>${d?string}</w:t></w:r></w:p></#list>
</w:body></w:wordDocument>
