/*
 * Reads a named property from objects by calling its public getter through reflection. It then
 * builds lists, joined strings or de-duplicated lists from those values. Every helper goes through
 * toField, so a property is readable only through a public no-argument get method.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class Object2FieldUtils {

    private static final Logger log = LoggerFactory.getLogger(Object2FieldUtils.class);

    public static <T,E> E toField(T obj, String field, Class<E> eClass) throws Exception {
        Class<?> clazz = obj.getClass();
        // The field "id" becomes getId(). An "is" getter or a non-public getter is not found and
        // throws NoSuchMethodException.
        Method method = clazz.getMethod("get"+firstLetterUpperCase(field));
        Object result = method.invoke(obj);
        if(result==null){
            return null;
        }else {
            return (E) result;
        }
    }

    public static <T,E> List<E> toFields(Collection<T> objs, String field, Class<E> eClass) throws Exception {
        List<E> results = new ArrayList<>();
        if(!CollectionUtils.isEmpty(objs)){
            for(T obj : objs){
                // Null values are kept, so the result has one entry per input object.
                results.add(toField(obj, field, eClass));
            }
        }
        return results;
    }

    public static <T,E> String toFieldString(List<T> objs, String field, Class<E> eClass, String split) throws Exception {
        if(CollectionUtils.isEmpty(objs)){
            return "";
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        for(T obj : objs){
            i++;
            result.append(toField(obj, field, eClass));
            // No separator follows the last value, so "a" and "b" joined with "," give "a,b". A
            // null value is written as "null".
            if(i==objs.size()){
                continue;
            }else{
                result.append(split);
            }
        }
        return result.toString();
    }

    public static String firstLetterUpperCase(String str){
        char[] ch = str.toCharArray();
        // Only ASCII a-z is shifted down by 32, so 'i' (105) becomes 'I' (73). An empty string
        // throws because ch[0] does not exist.
        if(ch[0]>='a'&&ch[0]<='z'){
            ch[0] = (char)(ch[0]-32);
        }
        return new String(ch);
    }

    public static <T> List<T> filterSameObject(List<T> objs, String field){
        if(CollectionUtils.isEmpty(objs)){
            objs = new ArrayList<>();
        }
        List<T> filterObjs = new ArrayList<>();
        List<String> vals = new ArrayList<>();
        try{
            for(T obj : objs){
                String val = Object2FieldUtils.toField(obj,field,String.class);
                // Keeps the first object for each distinct value, in input order. A failing getter
                // ends the scan and returns the objects kept so far.
                if(!vals.contains(val)){
                    filterObjs.add(obj);
                    vals.add(val);
                }
            }
        }catch(Exception e){
            log.debug("filterSameObject",e);
        }
        return filterObjs;
    }
}
