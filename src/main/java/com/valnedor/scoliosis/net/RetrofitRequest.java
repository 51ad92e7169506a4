/*
 * Gives each backend call of the app a static method that builds a RequestManager service through
 * RetrofitUtils, enqueues the call asynchronously and hands the outcome to the caller's
 * ApiDataCallBack. Any HTTP answer passes through a small per-type helper into deliver, which
 * sends a 2xx body to onSuccess and any other status to onError with its HTTP code. A call that
 * got no answer goes to fail and reports code "-1". Several requests read the stored "uid" or
 * "detectionUserId" from SPUtils, so those must be saved first. File upload alone goes through
 * HttpRequestPresenter and reports to an OnHomeFinishedListener instead.
 */
package com.valnedor.scoliosis.net;

import android.app.Activity;
import android.util.Log;

import com.valnedor.scoliosis.aMain.been.DeptBeen;
import com.valnedor.scoliosis.aMain.been.DetectUserADDBeen;
import com.valnedor.scoliosis.aMain.been.DoctorPayBeen;
import com.valnedor.scoliosis.aMain.been.FacmsBeen;
import com.valnedor.scoliosis.aMain.been.LabelSuccessBeen;
import com.valnedor.scoliosis.aMain.been.MyTrainBeen;
import com.valnedor.scoliosis.aMain.been.PricemanageBeen;
import com.valnedor.scoliosis.aMain.been.UserShareBeen;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.login.module.LoginInfoResponse;
import com.valnedor.scoliosis.pay.been.AlipayBeen;
import com.valnedor.scoliosis.pay.been.WXPayBeen;
import com.valnedor.scoliosis.test.been.ScoliosisPayBeen;
import com.valnedor.scoliosis.test.been.ScoliosisRecordBeen;
import com.valnedor.scoliosis.test.been.ScoliosisReportBeen;
import com.valnedor.scoliosis.util.MD5Util;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitRequest {
    /**
     * 获取科室
     */
    public static void getListdept(String deptId, ApiDataCallBack<DeptBeen> back) {
        // getRetrofit builds a new Retrofit and client on every call, so each request picks up the
        // token stored at that moment; enqueue returns at once and the result arrives later in
        // onResponse or onFailure.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).getListdept(deptId).enqueue(new Callback<DeptBeen>() {
            @Override
            public void onResponse(Call<DeptBeen> call, Response<DeptBeen> response) {
                try {
                    // Retrofit calls onResponse for every HTTP answer, 4xx and 5xx included, so
                    // success versus error is decided in deliver by the status code; any exception
                    // raised there, including one from the caller's onSuccess, is caught here and
                    // not passed on.
                    dept(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DeptBeen> call, Throwable t) {
                // onFailure covers calls with no usable answer, such as a network error or a body
                // Gson could not convert.
                fail(t, back);
            }
        });
    }

    /**
     * 添加被体检人
     */
    public static void detectionUserAdd(String name, String phone, int age, String remark, ApiDataCallBack<DetectUserADDBeen> back) {
        // The user id is not a parameter: it is read from SPUtils under "uid" and sent ahead of
        // the caller's fields.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).detectionUserAdd(SPUtils.getInstance().getString("uid"), name, phone, age, remark).enqueue(new Callback<DetectUserADDBeen>() {
            @Override
            public void onResponse(Call<DetectUserADDBeen> call, Response<DetectUserADDBeen> response) {
                try {
                    detectuser(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DetectUserADDBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    public static void scoliosispay(String uid, ApiDataCallBack<ScoliosisPayBeen> back) {
        // The caller's uid goes first, followed by the stored "uid" and "detectionUserId", so the
        // request carries both the passed id and the saved ones.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).scoliosisPay(uid,SPUtils.getInstance().getString("uid"), SPUtils.getInstance().getString("detectionUserId")).enqueue(new Callback<ScoliosisPayBeen>() {
            @Override
            public void onResponse(Call<ScoliosisPayBeen> call, Response<ScoliosisPayBeen> response) {
                try {
                    // Resolves to the Response overload of scoliosispay below, not to this method,
                    // because the argument is a Response.
                    scoliosispay(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ScoliosisPayBeen> call, Throwable t) {
                // As in every request method here, onFailure reports through fail, so the caller
                // receives onError with "-1" and never onSuccess.
                fail(t, back);
            }
        });
    }

    /**
     * 报告列表
     */
    public static void getReportList(String detectionUserId, String beginDate, String endDate, String gender, ApiDataCallBack<ScoliosisRecordBeen> back) {
        // The first two arguments are fixed at 1 and 20 whatever the caller passes, and the
        // caller's detectionUserId is sent after the two dates rather than first.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).getReportList(1, 20, beginDate, endDate, detectionUserId, gender).enqueue(new Callback<ScoliosisRecordBeen>() {
            @Override
            public void onResponse(Call<ScoliosisRecordBeen> call, Response<ScoliosisRecordBeen> response) {
                try {
                    scoliosis(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ScoliosisRecordBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 一个报告
     */
    public static void getReport(String id, ApiDataCallBack<ScoliosisReportBeen> back) {
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).getReport(id).enqueue(new Callback<ScoliosisReportBeen>() {
            @Override
            public void onResponse(Call<ScoliosisReportBeen> call, Response<ScoliosisReportBeen> response) {
                // Unlike most requests here there is no try block, so an exception from report or
                // from the caller's onSuccess leaves onResponse uncaught.
                report(response, back);
            }

            @Override
            public void onFailure(Call<ScoliosisReportBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }
    /**
     * 删除报告
     */
    public static void deleteReport(String s, ApiDataCallBack<LabelSuccessBeen> back) {
        // No try block around the callback, as in getReport.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).scoliosisDelete(s).enqueue(new Callback<LabelSuccessBeen>() {
            @Override
            public void onResponse(Call<LabelSuccessBeen> call, Response<LabelSuccessBeen> response) {
                // deletereport forwards to deliver like the others, so a non-2xx status still
                // reaches onError with its HTTP code.
                deletereport(response, back);
            }

            @Override
            public void onFailure(Call<LabelSuccessBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 标签
     */
    public static void language(ApiDataCallBack<FacmsBeen> back) {
        // Every argument is fixed: 1, 10000000, the keyword 脊柱 (spine) and 1, so this label
        // request never varies with the caller.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).language(1, 10000000, "脊柱", 1).enqueue(new Callback<FacmsBeen>() {
            @Override
            public void onResponse(Call<FacmsBeen> call, Response<FacmsBeen> response) {
                try {
                    facs(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<FacmsBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 医生分享的param
     */
    public static void usersharingrecord(UserShareBeen use, ApiDataCallBack<DoctorPayBeen> back) {
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).usersharingrecord(use).enqueue(new Callback<DoctorPayBeen>() {
            @Override
            public void onResponse(Call<DoctorPayBeen> call, Response<DoctorPayBeen> response) {
                try {
                    doctor(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DoctorPayBeen> call, Throwable t) {
                fail(t, back);

            }
        });
    }

    /**
     * 修改用户信息
     */
    public static void modiyuser(String id, String nick, ApiDataCallBack<LoginInfoResponse> back) {
        // Changes the nickname of the user given by id, which unlike most calls here is passed in
        // rather than read from SPUtils; the answer is a LoginInfoResponse.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).modifyuser(id, nick).enqueue(new Callback<LoginInfoResponse>() {
            @Override
            public void onResponse(Call<LoginInfoResponse> call, Response<LoginInfoResponse> response) {
                try {
                    modiuser(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<LoginInfoResponse> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 修改密码
     */
    public static void modiypassword(String id, String oldpas, String newpas, ApiDataCallBack<LoginInfoResponse> back) {
        // Both the old and the new password go through MD5Util.encrypt before sending, so the
        // server receives only the hashed values; setPassword hashes the same way.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).modifypw(id, MD5Util.encrypt(oldpas), MD5Util.encrypt(newpas)).enqueue(new Callback<LoginInfoResponse>() {
            @Override
            public void onResponse(Call<LoginInfoResponse> call, Response<LoginInfoResponse> response) {
                try {
                    // Reuses modiuser because the answer type is the same LoginInfoResponse as in
                    // modiyuser.
                    modiuser(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<LoginInfoResponse> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 是否有密码
     */
    public static void hasPassword(ApiDataCallBack<String> back) {
        // The result is a plain String handed unchanged to onSuccess; how it says yes or no is
        // left to the caller.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).hasPassword(SPUtils.getInstance().getString("uid")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    pasw(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 设置密码
     */
    public static void setPassword(String password, ApiDataCallBack<MyTrainBeen> back) {
        // The new password is hashed with MD5Util.encrypt and sent with the stored "uid"; the
        // answer is read as a MyTrainBeen.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).setPassword(SPUtils.getInstance().getString("uid"), MD5Util.encrypt(password)).enqueue(new Callback<MyTrainBeen>() {
            @Override
            public void onResponse(Call<MyTrainBeen> call, Response<MyTrainBeen> response) {
                try {
                    mytra(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MyTrainBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 是否注册
     */
    public static void hasRegister(String phone, ApiDataCallBack<String> back) {
        // Only the phone number is sent; no stored id is read, so this works without a saved
        // "uid".
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).hasRegister(phone).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Calls the Response overload of hasRegister below; overload resolution by
                    // argument type keeps this from recursing into the public method.
                    hasRegister(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * 文件上传
     */
    public static void user(Activity context, boolean showLoading, int type, File file, OnHomeFinishedListener listener) {
        HashMap<String, String> addParams = new HashMap<>(1);
        // The upload type is sent as its decimal text, for example 2 becomes "2", as the only
        // entry of addParams.
        addParams.put("type", String.valueOf(type));
        // The cast requires context to be a BaseActivity; any other Activity throws
        // ClassCastException before the upload starts.
        HttpRequestPresenter.getInstance().upload((BaseActivity) context, "https://sys.example/app/oss/v1.0/uploadBase64",
                showLoading, addParams, file, new IRequestCallBack() {
                    @Override
                    public void success(String data, String extra) {
                        ToastUtils.showShort("上传成功");
                        // On success the toast shows first, then the listener gets the fixed
                        // values 1 and 1 with the returned data.
                        listener.onSuccess(1, 1, data);
                    }

                    @Override
                    public void failed(int code, String message, String data, String extra) {
                        // On failure the order is reversed: the listener gets 1 with the error
                        // code and message, then the message is shown as a toast.
                        listener.onFailed(1, code, message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * This and the helpers that follow each forward to deliver unchanged, one per response type.
     */
    static void dept(Response<DeptBeen> response, ApiDataCallBack<DeptBeen> back) {
        deliver(response, back);
    }

    static void detectuser(Response<DetectUserADDBeen> response, ApiDataCallBack<DetectUserADDBeen> back) {
        deliver(response, back);
    }

    static void scoliosispay(Response<ScoliosisPayBeen> response, ApiDataCallBack<ScoliosisPayBeen> back) {
        deliver(response, back);
    }

    static void scoliosis(Response<ScoliosisRecordBeen> response, ApiDataCallBack<ScoliosisRecordBeen> back) {
        deliver(response, back);
    }

    static void report(Response<ScoliosisReportBeen> response, ApiDataCallBack<ScoliosisReportBeen> back) {
        deliver(response, back);
    }

    static void facs(Response<FacmsBeen> response, ApiDataCallBack<FacmsBeen> back) {
        deliver(response, back);
    }

    static void doctor(Response<DoctorPayBeen> response, ApiDataCallBack<DoctorPayBeen> back) {
        deliver(response, back);
    }

    static void modiuser(Response<LoginInfoResponse> response, ApiDataCallBack<LoginInfoResponse> back) {
        deliver(response, back);
    }

    static void pasw(Response<String> response, ApiDataCallBack<String> back) {
        deliver(response, back);
    }

    static void mytra(Response<MyTrainBeen> response, ApiDataCallBack<MyTrainBeen> back) {
        deliver(response, back);
    }

    static void hasRegister(Response<String> response, ApiDataCallBack<String> back) {
        deliver(response, back);
    }
    /**
     * 阿里支付
     */
    public static void alipay(String amount, String orderId, String orderType, String productId, String rechargeOrigin, ApiDataCallBack<AlipayBeen> back) {
        // The sixth argument is fixed to "app_scoliosis" for every Alipay order; the other five
        // come straight from the caller.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).alipay(amount, orderId, orderType, productId, rechargeOrigin,"app_scoliosis").enqueue(new Callback<AlipayBeen>() {
            @Override
            public void onResponse(Call<AlipayBeen> call, Response<AlipayBeen> response) {
                try {
                    alipay(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<AlipayBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }
    /**
     * 微信支付
     */
    public static void unifideOrderResult(String amount, String orderId, String orderType, String productId, ApiDataCallBack<WXPayBeen> back) {
        // Besides the caller's four order fields, the WeChat request always sends "33" and the
        // stored "uid".
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).unifideOrderResult(amount, orderId, orderType, productId, "33",SPUtils.getInstance().getString("uid")).enqueue(new Callback<WXPayBeen>() {
            @Override
            public void onResponse(Call<WXPayBeen> call, Response<WXPayBeen> response) {
                try {
                    wxpay(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<WXPayBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    /**
     * Shares its name with the public alipay above; the Response argument type selects this
     * overload from inside the callback.
     */
    static void alipay(Response<AlipayBeen> response, ApiDataCallBack<AlipayBeen> back) {
        deliver(response, back);
    }

    static void wxpay(Response<WXPayBeen> response, ApiDataCallBack<WXPayBeen> back) {
        deliver(response, back);
    }
    /**
     * 订单列表
     */
    public static void userorder(String uid,int pageNum, ApiDataCallBack<ScoliosisPayBeen> back) {
        // The third argument is fixed at 1; the answer reuses the ScoliosisPayBeen helper of
        // scoliosispay.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).userorder(uid, pageNum,1).enqueue(new Callback<ScoliosisPayBeen>() {
            @Override
            public void onResponse(Call<ScoliosisPayBeen> call, Response<ScoliosisPayBeen> response) {
                try {
                    scoliosispay(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ScoliosisPayBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }
    /**
     * 价格信息
     */
    public static void pricemanage(int pageNum, ApiDataCallBack<PricemanageBeen> back) {
        // Only the page number varies; the second argument is always 0.
        RetrofitUtils.getInstance().getRetrofit().create(RequestManager.class).pricemanage(pageNum, 0).enqueue(new Callback<PricemanageBeen>() {
            @Override
            public void onResponse(Call<PricemanageBeen> call, Response<PricemanageBeen> response) {
                try {
                    priceman(response, back);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<PricemanageBeen> call, Throwable t) {
                fail(t, back);
            }
        });
    }

    static void priceman(Response<PricemanageBeen> response, ApiDataCallBack<PricemanageBeen> back) {
        deliver(response, back);
    }
    static void deletereport(Response<LabelSuccessBeen> response, ApiDataCallBack<LabelSuccessBeen> back) {
        deliver(response, back);
    }

    /** A request that got no answer is logged and reaches onError with code -1. */
    static void fail(Throwable t, ApiDataCallBack<?> back) {
        // String.valueOf turns a null message into the text "null" rather than failing inside Log.
        Log.i("awdwdaw", String.valueOf(t.getMessage()));
        // The code "-1" cannot clash with the positive HTTP codes sent by deliver, so callers can
        // tell no-answer failures apart; the message means network connection failed.
        back.onError("-1", "网络连接失败");
    }

    /** A 2xx answer reaches onSuccess with its body; any other status reaches onError with the HTTP code. */
    static <T> void deliver(Response<T> response, ApiDataCallBack<T> back) {
        if (response.isSuccessful()) {
            // A 2xx status lands here; for 204 and 205 Retrofit gives a null body, so onSuccess
            // can receive null.
            back.onSuccess(response.body());
        } else {
            // The HTTP status code is sent as a String, for example 404 becomes "404", with the
            // reason phrase as message; the error body is not read.
            back.onError(String.valueOf(response.code()), response.message());
        }
    }
}
