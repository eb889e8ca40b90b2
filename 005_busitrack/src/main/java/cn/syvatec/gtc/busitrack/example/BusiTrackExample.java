package cn.syvatec.gtc.busitrack.example;

import cn.syvatec.gtc.busitrack.annotation.LogAnnotation;

import org.springframework.stereotype.Service;

/**
 * Example: a host program's service whose calls are tracked. Each call of a method marked with
 * LogAnnotation is saved by LogAspect as a TrackLog row (business type, start and end time,
 * arguments as JSON, success or the failure message).
 */
@Service
public class BusiTrackExample {

    @LogAnnotation(type = "example")
    public String approve(String proId) {
        if (proId == null || proId.isEmpty()) {
            throw new IllegalArgumentException("proId is empty");
        }
        return proId + " approved";
    }
}
