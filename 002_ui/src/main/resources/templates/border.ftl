<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>${(appBrand.title)!}</title></head>
<body><@c.nav/></body></html>
