/*
 * Sends the app's requests through Retrofit and OkHttp and reports each outcome to a
 * ResponseHandler. Each constructor builds its own OkHttp client, which stamps a Content-Type
 * header and logs requests, and then a Retrofit instance with the Gson converter. The one-argument
 * form fills apiInterface for JSON calls, and the two-argument form fills apiMultiPartInterface
 * for uploads. Each request method builds its arguments and enqueues the call asynchronously.
 * Responses go to handleSuccess, and transport failures go to onServerError with the server_error
 * text prefixed.
 */
package com.mimelio.supermarche.network;

import android.app.Activity;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.handler.ResponseHandler;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Used only for the getString lookups of the error prefixes; the pending callbacks keep this
     * client, and so this Activity, referenced until they finish.
     */
    private Activity activity;
    /**
     * Set only by the one-argument constructor and left null by the two-argument one, so the JSON
     * request methods need an instance built the first way.
     */
    private ApiInterface apiInterface;
    /**
     * Set only by the two-argument constructor; uploadImages and changeUrl dereference it, so they
     * need an instance built that way.
     */
    private ApiInterface apiMultiPartInterface;

    public ApiClient(Activity activityContext) {
        activity = activityContext;
        // Logs HTTP requests without headers or bodies, so tokens and passwords stay out of the log.
        HttpLoggingInterceptor httpLoggingInterceptor = new
                HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder newRequest =
                                request.newBuilder().addHeader("Content-Type", "application/json");
                        return chain.proceed(newRequest.build());
                    }
                })
                .addInterceptor(httpLoggingInterceptor);
        final OkHttpClient okHttpClient = okHttpClientBuilder.build();


        // Relative paths in ApiInterface resolve against NetworkConstant.BASE, and the Gson
        // converter turns each reply body into a MainPojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConstant.BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // The proxy turns each ApiInterface method into a Call that is not sent until enqueue is
        // called on it.
        apiInterface = retrofit.create(ApiInterface.class);
    }

    public ApiClient(Activity activityContext, String type) {
        activity = activityContext;
        // Logs HTTP requests without headers or bodies, so tokens and passwords stay out of the log.
        HttpLoggingInterceptor httpLoggingInterceptor = new
                HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder newRequest =
                                request.newBuilder().addHeader("Content-Type", "multipart/form-data");
                        return chain.proceed(newRequest.build());
                    }
                })
                .addInterceptor(httpLoggingInterceptor);
        final OkHttpClient okHttpClient = okHttpClientBuilder.build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConstant.BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        apiMultiPartInterface = retrofit.create(ApiInterface.class);
    }

    /* Upload Multiple Images */
    public void uploadImages(String token, ArrayList<MultipartBody.Part> imageArray, final ResponseHandler responseHandler) {
        // The whole list of parts goes out in one request, together with the token, through the
        // multipart interface.
        Call<MainPojo> call = apiMultiPartInterface.uploadImages(token, imageArray);
        // enqueue runs the call off the main thread, and Retrofit on Android posts onResponse and
        // onFailure back to the main thread, so handlers can touch views.
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                // Every HTTP reply, including 4xx and 5xx, arrives in onResponse; handleSuccess
                // then decides between success and error.
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                // onFailure covers the case of no reply at all, such as a timeout or an
                // unreachable host, and also a body Gson could not convert. The prefix and message
                // are joined with no separator, and a null message shows as the text null.
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* On Login */
    public void postLogin(String phone, String password, final ResponseHandler responseHandler) {
        // The request carries just the phone and password entries.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        Call<MainPojo> call = apiInterface.postLogin(map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* On Logout */
    public void postLogout(String token, final ResponseHandler responseHandler) {
        // Logout sends only the token, with no map.
        Call<MainPojo> call = apiInterface.postLogout(token);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Send Otp */
    public void sendOtp(String phone, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The single-entry map goes to postSendOtp; resendOtp below builds the same map for its
        // own endpoint.
        Call<MainPojo> call = apiInterface.postSendOtp(map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Verify Otp */
    public void verifyOtp(String phone, String otp, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Both phone and otp go in one map; nothing from sendOtp is stored here, so the caller
        // must pass the same phone again.
        map.put("otp", otp);
        Call<MainPojo> call = apiInterface.verifyOtp(map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Reset Password */
    public void resetPassword(String phone, String password, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // Adds the constant secretHiddenKey entry to each reset beside phone and password; its
        // value never depends on the input.
        map.put("secretHiddenKey", "YOUR_SECRET_HIDDEN_KEY");
        Call<MainPojo> call = apiInterface.resetPassword(map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Resend Otp */
    public void resendOtp(String phone, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        Call<MainPojo> call = apiInterface.resendOtp(map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* inflate Dashboard */
    public void inflateDashboard(String token, String period, String storeId, final ResponseHandler responseHandler) {
        // Arguments go to ApiInterface in the order token, period, storeId, whereas getBills takes
        // storeId before period.
        Call<MainPojo> call = apiInterface.inflateDashboard(token, period, storeId);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Get a Image Url */
    public void getImageUrl(String token, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        // Type and extension are fixed, so each upload target requested here is for a JPEG.
        map.put("type", "image/jpg");
        map.put("ext", "jpg");
        Call<MainPojo> call = apiInterface.getImageUrl(token, map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Change a Image Single Image */
    public void changeUrl(String url, MultipartBody.Part image, final ResponseHandler responseHandler) {
        // url and the single image part both go to the multipart interface, so this call needs the
        // two-argument constructor.
        Call<MainPojo> call = apiMultiPartInterface.changeUrl(url, image);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Add a Bill */
    public void addBill(String token, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStages, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String companyMobile, String boxUnit, String selectedStore, final ResponseHandler responseHandler) {
        // Several parameters go under other key names: salesManMobile as salesManPhone, itemCount
        // as itemsCount, billStages as billStatus, boxUnit as boxUnits and selectedStore as store.
        HashMap<String, Object> map = new HashMap<>();
        map.put("salesMan", salesMan);
        map.put("salesManPhone", salesManMobile);
        map.put("billNumber", billNumber);
        map.put("companyName", companyName);
        map.put("billDate", billDate);
        map.put("billAmount", billAmount);
        map.put("itemsCount", itemCount);
        map.put("billStatus", billStages);
        map.put("comment", comment);
        // Each image list becomes a single map value that holds the whole list.
        map.put("salesManImage", images);
        map.put("billImage", billImages);
        map.put("vehicleImage", vehicleImages);
        map.put("companyMobile", companyMobile);
        map.put("boxUnits", boxUnit);
        map.put("store", selectedStore);
        // The token is passed beside the map rather than inside it.
        Call<MainPojo> call = apiInterface.addBill(token, map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* view a Bill */
    public void viewBill(String token, String id, final ResponseHandler responseHandler) {
        // Only the token and the bill id are sent.
        Call<MainPojo> call = apiInterface.viewBill(token, id);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Get All Bills */
    public void getBills(String token, String storeId, String period, final ResponseHandler responseHandler) {
        Call<MainPojo> call = apiInterface.getAllBills(token, storeId, period);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
                // getBills is the only method that also prints the failure message to standard
                // output.
                System.out.println("error:::::::::::" + t.getMessage());
            }
        });
    }

    /* Change a status */
    public void changeStatus(String token, String billId, String status, String comment, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("billStatus", status);
        map.put("comment", comment);
        // billId travels beside the map, which holds just billStatus and comment.
        Call<MainPojo> call = apiInterface.changeStatus(token, billId, map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Change a stage */
    public void changeStage(String token, String billId, String stageId, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        // stageId goes as a single string under the key billStages, whereas filterBills sends a
        // list under stages.
        map.put("billStages", stageId);
        Call<MainPojo> call = apiInterface.changeStage(token, billId, map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* filter Bills */
    public void filterBills(String token, String type, String billStatus, ArrayList<String> billStages, String store, final ResponseHandler responseHandler) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("status", billStatus);
        // billStages is a list value here, while type, status and storeId are single strings;
        // billStatus is stored under status, and store under storeId.
        map.put("stages", billStages);
        map.put("storeId", store);
        Call<MainPojo> call = apiInterface.filterBills(token, map);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Edit a Bill */
    public void editBill(String token, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStages, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String billId, String companyMobile, String boxUnit, final ResponseHandler responseHandler) {
        // Builds the same keys as addBill except store, so an edit sends no store; billId is
        // passed to ApiInterface.editBill after the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("salesMan", salesMan);
        map.put("salesManPhone", salesManMobile);
        map.put("billNumber", billNumber);
        map.put("companyName", companyName);
        map.put("billDate", billDate);
        map.put("billAmount", billAmount);
        map.put("itemsCount", itemCount);
        map.put("billStatus", billStages);
        map.put("comment", comment);
        map.put("salesManImage", images);
        map.put("billImage", billImages);
        map.put("vehicleImage", vehicleImages);
        map.put("companyMobile", companyMobile);
        map.put("boxUnits", boxUnit);
        Call<MainPojo> call = apiInterface.editBill(token, map, billId);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }

    /* Get Stages */
    public void getStages(String token, final ResponseHandler responseHandler) {
        // Only the token is sent.
        Call<MainPojo> call = apiInterface.getStages(token);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, retrofit2.Response<MainPojo> response) {
                handleSuccess(response, responseHandler);
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                responseHandler.onServerError(activity.getString(R.string.server_error) + t.getMessage());
            }
        });
    }


    // Handling the response: body on success, error message otherwise.
    public void handleSuccess(retrofit2.Response<MainPojo> response, ResponseHandler responseHandler) {
        // A 2xx reply with a body goes to onSuccess. A 2xx reply with no body, such as 204, calls
        // neither onSuccess nor onError.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // onSuccess is declared to throw ParseException, which is caught here and
                    // reported through onError behind the error prefix.
                    responseHandler.onSuccess(response.body());
                } catch (ParseException e) {
                    e.printStackTrace();
                    responseHandler.onError(activity.getString(R.string.error) + e.getMessage());
                }
            }
        } else {
            try {
                // For a non-2xx reply, the raw error body is appended to the error prefix. For
                // example, a 401 whose body is {"msg":"Unauthorized"} yields the error string
                // followed by that JSON text. The body can be read only once.
                responseHandler.onError(activity.getString(R.string.error) + response.errorBody().string());
            } catch (IOException e) {
                // If reading the error body fails, the IOException message takes its place behind
                // the same prefix.
                responseHandler.onError(activity.getString(R.string.error) + e.getMessage());
            }
        }
    }

}
