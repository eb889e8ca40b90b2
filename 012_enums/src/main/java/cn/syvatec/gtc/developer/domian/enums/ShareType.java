/*
 * Names the two shareable kinds, API and document, each with the string that getValue returns.
 */
package cn.syvatec.gtc.developer.domian.enums;

public enum  ShareType {
    /**
     * api
     */
    API("api"),
    /**
     * document
     */
    DOC("document");

    private String value;

    private ShareType(String v){
        this.value = v;
    }

    public String getValue(){
        return this.value;
    }
}
