package cn.syvatec.api.camera;

import java.util.HashMap;

/**
 * Stand-in for the SDK response of API method camera.count.
 */
public class CameraCountTjResponse {
    private HashMap<String, String> result;

    public HashMap<String, String> getResult() {
        return result;
    }

    public void setResult(HashMap<String, String> result) {
        this.result = result;
    }
}
