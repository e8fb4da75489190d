/*
 * Wraps Retrofit's OkClient so that a request which times out is sent again, up to three more
 * times, before the timeout reaches the caller.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.util.LogUtil;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class MiguOkClient extends OkClient {


    public MiguOkClient() {
        super();
    }

    public MiguOkClient(OkHttpClient client) {
        super(client);
    }

    @Override
    public Response execute(Request request) throws IOException {
        Response response = null;
        int requestRetryMaxValue = 3;
        int requestRetryCount = 0;
        try {
            // A timeout here is turned into a response with status 333 so that the loop below
            // takes over; any other exception propagates unchanged.
            response = super.execute(request);
        } catch (SocketTimeoutException e) {
            /*fake 333 response that triggers a retry*/
            response = new Response(request.getUrl(), 333, "retry", request.getHeaders(), null);
        } catch (Exception e) {
            throw e;
        }
        /*retry request*/
        while (response.getStatus() == 333 && requestRetryCount < requestRetryMaxValue) {
            requestRetryCount++;
            try {
                LogUtil.logDebug("Intercept --> Request is not successful: MiguOkClient Retry - " + requestRetryCount);
                response = super.execute(request);
            } catch (SocketTimeoutException e) {
                if (requestRetryCount == requestRetryMaxValue) {
                    throw e;
                } else {
            /*fake 333 response that triggers a retry*/
                    response = new Response(request.getUrl(), 333, "retry", request.getHeaders(), null);
                }
            }
        }

        return response;
    }
}
