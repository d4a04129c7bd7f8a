/*
 * Posts a JSON string to an absolute URL with Retrofit and reports the reply text, or the failure,
 * to a DefaultHttpCallback. The service is built once with a callback executor that posts to the
 * main looper, so both callback methods run on the UI thread.
 */
package com.evterio.base.http.retrofit.defaultimp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class DefaultHttpManager {

    private static final DefaultHttpManager INSTANCE = new DefaultHttpManager();

    interface Service {
        @POST
        Call<ResponseBody> post(@Url String url, @Body RequestBody body);
    }

    // Calls give whole URLs.
    private final Service service = new Retrofit.Builder().baseUrl("http://localhost/")
            .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Service.class);

    public static DefaultHttpManager getInstance() {
        return INSTANCE;
    }

    public void postJsonStringForData(int type, String url, String json, DefaultHttpCallback<String> callback) {
        // OkHttp encodes the text as UTF-8 and adds charset=utf-8 to the Content-Type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        service.post(url, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An HTTP error such as 500 becomes an HttpException and takes the same path as a
                // network failure.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Without @Streaming, Retrofit has already buffered the body, so string() reads
                // from memory here; an IOException still goes to onFailure.
                try {
                    callback.handleResponse(response.body().string());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                callback.onResponseError(throwable);
            }
        });
    }
}
