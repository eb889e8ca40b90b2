package cn.syvatec.api.camera;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the SDK response of API method camera.tj.
 */
public class CameraTjResponse {
    private List<HashMap> result;

    public List<HashMap> getResult() {
        return result;
    }

    public void setResult(List<HashMap> result) {
        this.result = result;
    }
}
