<#include "/examine/examine-sec-page/_checkItemWord.ftl">
