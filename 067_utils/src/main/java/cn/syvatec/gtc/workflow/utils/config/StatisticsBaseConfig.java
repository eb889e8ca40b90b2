/*
 * Gives subclasses a public Jackson ObjectMapper whose date format Spring sets once property
 * injection is done.
 */
package cn.syvatec.gtc.workflow.utils.config;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.springframework.beans.factory.InitializingBean;

public class StatisticsBaseConfig implements InitializingBean {

    public ObjectMapper mapper = new ObjectMapper();
    public void afterPropertiesSet() throws Exception{
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DeserializationConfig dc =mapper.getDeserializationConfig();
        // The with calls return new immutable configs, so each must be written back with
        // setConfig. Dates are then read and written in the pattern yyyy-MM-dd HH:mm:ss.
        dc=dc.with(df);
        mapper.setConfig(dc);
        SerializationConfig sc =mapper.getSerializationConfig();
        sc=sc.with(df);
        mapper.setConfig(sc);

    }
    
}
