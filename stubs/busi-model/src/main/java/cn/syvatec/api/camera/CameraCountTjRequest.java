package cn.syvatec.api.camera;

import cn.syvatec.api.ApiRequest;

/**
 * Stand-in for the SDK request of API method camera.count.
 */
public class CameraCountTjRequest extends ApiRequest<CameraCountTjResponse> {
    @Override
    public String getApiMethodName() {
        return "camera.count";
    }

    @Override
    public Class<CameraCountTjResponse> getResponseClass() {
        return CameraCountTjResponse.class;
    }
}
