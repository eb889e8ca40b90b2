package cn.syvatec.api.camera;

import cn.syvatec.api.ApiRequest;

/**
 * Stand-in for the SDK request of API method camera.tj.
 */
public class CameraTjRequest extends ApiRequest<CameraTjResponse> {
    @Override
    public String getApiMethodName() {
        return "camera.tj";
    }

    @Override
    public Class<CameraTjResponse> getResponseClass() {
        return CameraTjResponse.class;
    }
}
