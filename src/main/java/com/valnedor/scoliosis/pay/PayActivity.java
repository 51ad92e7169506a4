/*
 * Lets the user pay an order with either WeChat Pay or Alipay, using order details passed in the
 * starting Intent. The two selector rows set payboo, and the pay button reads it to ask the
 * server, through RetrofitRequest, for either a signed Alipay order string or WeChat prepay
 * fields. The Alipay string is paid by PayTask on a worker thread, and its result map comes back
 * to mHandler as a Message. The WeChat fields go to wechatPay, which hands a PayReq to the WeChat
 * app. The type value is stored in a field and also posted as a sticky EventBus String; it decides
 * whether a finished payment only closes this screen ("1") or opens MainActivity first.
 */
package com.valnedor.scoliosis.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.net.ApiDataCallBack;
import com.valnedor.scoliosis.net.RetrofitRequest;
import com.valnedor.scoliosis.pay.been.AlipayBeen;
import com.valnedor.scoliosis.pay.been.WXPayBeen;
import com.valnedor.scoliosis.util.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through PayActivity_ViewBinding; binding throws if
     * any of these ids is missing from the layout.
     */
    ImageView buck;
    ImageView share;
    TextView wxcheck;
    TextView zfbcheck;
    Button gopay;
    LinearLayout wxpay;
    LinearLayout alipay;
    private String info;
    /**
     * false means WeChat and true means Alipay; because it starts false, WeChat is used when
     * neither row has been tapped.
     */
    private boolean payboo = false;//是否付款宝哦支付
    /**
     * Set from the Intent, where null becomes "2", and overwritten by any sticky String event that
     * reaches onGetStickyEvent.
     */
    private String type;

    /**
     * What-code of the Alipay result message; handleMessage switches on it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void initView() {
        // Registration is needed to receive the sticky type event, and it is undone in onDestroy.
        // A type left in the bus by an earlier payment is dropped first, so it cannot close or
        // retype this screen.
        EventBus.getDefault().removeStickyEvent(String.class);
        EventBus.getDefault().register(this);
        buck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Extras are read once and captured by the click listeners below; a missing extra stays
        // null and is passed to the requests as is.
        final String ordernum = intent.getStringExtra("ordernum");
        final String totalamout = intent.getStringExtra("totalamout");
        final String orderid = intent.getStringExtra("orderid");
        final String body = intent.getStringExtra("body");
        final String subject = intent.getStringExtra("subject");
        type = intent.getStringExtra("type");

        // With no type extra the screen acts as type "2", so a successful Alipay payment opens
        // MainActivity instead of only closing.
        if (type == null) {
            type = "2";
        }
        //微信支付
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxcheck.setBackgroundResource(R.mipmap.pay_checkout);
                zfbcheck.setBackgroundResource(R.mipmap.nocheck);
                payboo = false;
            }
        });
        //支付宝支付
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbcheck.setBackgroundResource(R.mipmap.pay_checkout);
                wxcheck.setBackgroundResource(R.mipmap.nocheck);
                payboo = true;
            }
        });
        //点击支付
        gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row tapped last counts, and each tap on pay starts a new server
                // request.
                if (payboo) {//支付宝支付
                    RetrofitRequest.alipay(body, subject, ordernum, orderid, totalamout, new ApiDataCallBack<AlipayBeen>() {
                        @Override
                        public void onSuccess(AlipayBeen data) {
                            // The server's data string is the order info that PayTask takes; it is
                            // kept in the field info and copied to a final local so the runnable
                            // can capture it.
                            info = data.getData();
                            final String orderInfo = info;
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 does not return until the Alipay flow ends, so it runs
                                    // on its own thread; true asks the SDK to show its loading
                                    // view. The result goes back as a Message so that
                                    // handleMessage runs on the handler's thread.
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                        // A failure is shown, and the user can tap pay again.
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            ToastUtils.showShort(errorMsg);
                        }
                    });

                } else {//微信支付
                    RetrofitRequest.unifideOrderResult(totalamout, body, ordernum, orderid, new ApiDataCallBack<WXPayBeen>() {
                        @Override
                        public void onSuccess(WXPayBeen data) {
                            // Because this activity is registered, the sticky post also reaches
                            // its own onGetStickyEvent, which finishes the screen when type is
                            // "1". The sticky copy stays in the bus until a later initView removes
                            // it.
                            EventBus.getDefault().postSticky(type);
                            // Every PayReq field comes from the server reply; type is passed along
                            // with them.
                            wechatPay(PayActivity.this, data.getAppid(), data.getPartnerid(),
                                    data.getPrepayid(), data.getPackageX(), data.getNoncestr(),
                                    data.getTimestamp(), data.getSign(), type);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            ToastUtils.showShort(errorMsg);
                        }
                    });
                }

            }
        });
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs the
     * activity, and handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map that payV2 returned; only its status code decides
                    // what happens next.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // For type "1" the screen only closes back to its caller; for any other
                        // type MainActivity is started first and then this screen closes.
                        if (type.equals("1")) {
                            finish();
                        } else {
                            Intent intent = new Intent(PayActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     *
     * @param context   当前Activity
     * @param APP_ID    微信开放平台申请的APP_ID
     * @param partnerId 商家Id
     * @param prepayId  预支付订单号
     * @param packge    上述函数中获取到的package数据
     * @param nonceStr  上述函数中获取到的noncestr数据
     * @param timeStamp 上述函数中获取到的timestamp数据
     * @param sign      签名
     */
    public static void wechatPay(Activity context, String APP_ID, String partnerId, String prepayId,
                                 String packge, String nonceStr, String timeStamp, String sign, String type) {
        // A null Activity makes the call return at once with no effect.
        if (context == null) {
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, APP_ID);
        // If the WeChat app is not installed, the user sees only a toast and no request is sent.
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(context, "您尚未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packge;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // sendReq hands the request to the WeChat app; the outcome of the payment is not returned
        // to this method.
        wxapi.sendReq(request);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void statusIconCollor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * A sticky event with any String is delivered when register() runs; initView drops an earlier
     * one first, so only this screen's own post arrives here. Any String posted by other code also
     * reaches this method.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    //在ui线程执行
    public void onGetStickyEvent(String type) {
        // The field is overwritten for every value, so a later Alipay success uses the posted type
        // rather than the one from the Intent.
        this.type = type;
        if (type.equals("1")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through PayActivity_ViewBinding, so the activity's content view
        // has to be in place before this call.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
