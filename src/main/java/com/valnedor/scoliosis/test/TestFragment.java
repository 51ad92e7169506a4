/*
 * A screen for requesting a spinal screening and browsing past screening reports. On each resume,
 * initData checks for a stored "sso_tk" token and shows either the logged-out view or the
 * logged-in view. In the logged-in view, setLoginView reads the stored vip value to choose between
 * a personal form and a department form with grade, class and student number, then loads the
 * report list. Taking or picking a back photo runs through getPicture, the camera dialog and
 * onActivityResult, which uploads the image and stores its returned URL in backPicture. The submit
 * button registers the person with detectionUserAdd, then submitReport sends backPicture and
 * either confirms the submission or opens payment.
 */
package com.valnedor.scoliosis.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.been.DeptBeen;
import com.valnedor.scoliosis.aMain.been.DetectUserADDBeen;
import com.valnedor.scoliosis.aMain.been.LabelSuccessBeen;
import com.valnedor.scoliosis.aMain.been.PricemanageBeen;
import com.valnedor.scoliosis.application.MyApplication;
import com.valnedor.scoliosis.base.BaseFragment;
import com.valnedor.scoliosis.dialog.CameraBottomDialog;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.login.activity.LoginActivity;
import com.valnedor.scoliosis.login.presenter.LoginPresenterImpl;
import com.valnedor.scoliosis.login.view.LoginView;
import com.valnedor.scoliosis.net.ApiDataCallBack;
import com.valnedor.scoliosis.net.RetrofitRequest;
import com.valnedor.scoliosis.pay.PayActivity;
import com.valnedor.scoliosis.test.activity.ScoliosisReportActivity;
import com.valnedor.scoliosis.test.adapt.ScoliosisRecorAdapter;
import com.valnedor.scoliosis.test.been.ScoliosisPayBeen;
import com.valnedor.scoliosis.test.been.ScoliosisRecordBeen;
import com.valnedor.scoliosis.util.AppContract;
import com.valnedor.scoliosis.util.BitmapUtils;
import com.valnedor.scoliosis.util.CameraHelper;
import com.valnedor.scoliosis.util.HomeContract;
import com.valnedor.scoliosis.util.PermissionUtils;
import com.valnedor.scoliosis.util.PickerUtils;
import com.valnedor.scoliosis.util.RefreshEvent;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.util.ToastUtils;
import com.valnedor.scoliosis.util.Upload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * takePhoto and selectPic fulfil the camera view contract. Both cancel cameraBottomDialog first,
 * so they rely on setCameraDialog having already created it.
 */
public class TestFragment extends BaseFragment implements LoginView, HomeContract.CameraView {
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.evaluate_back)
    CardView mEvaluateBack;
    @BindView(R.id.timesequ)
    LinearLayout timesequ;
    @BindView(R.id.timedata)
    TextView timedata;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nan)
    RadioButton nan;
    @BindView(R.id.nv)
    RadioButton nv;
    /**
     * Required on every submit, whatever the account type; clear() empties it after a successful
     * report submission.
     */
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * Each tap disables this button, and the checks timer turns it back on.
     */
    @BindView(R.id.submit_photogra)
    ImageView submitPhotogra;
    @BindView(R.id.RadioGroup1)
    RadioGroup RadioGroup1;
    @BindView(R.id.stuNumber)
    EditText stuNumber;
    @BindView(R.id.deptStudentNum)
    LinearLayout deptStudentNum;
    @BindView(R.id.gradelin)
    LinearLayout gradelin;
    @BindView(R.id.classlin)
    LinearLayout classlin;
    @BindView(R.id.classs)
    TextView classs;
    @BindView(R.id.deptClassInfo)
    LinearLayout deptClassInfo;
    /**
     * Shows the uploaded back photo through setBodyPic; clear() puts the placeholder drawable
     * back.
     */
    @BindView(R.id.iv_body_back)
    ImageView ivBodyBack;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.selecttime)
    LinearLayout selecttime;
    @BindView(R.id.deptFormCard)
    LinearLayout deptFormCard;

    private LoginPresenterImpl loginPresenter;

    /**
     * Classes of the grade most recently chosen in the grade picker. The class picker reads the
     * chosen entry's id from here, so a class can only be resolved after a grade has been picked.
     */
    private List<DeptBeen.DataBean.ChildrenBeanX.ChildrenBean> children1;
    /**
     * A boxed Boolean that only setLoginView assigns: true for vip 2, false for vip 0 or 1; it
     * starts false. The submit click reads it to decide which fields to validate, and submitReport
     * reads it to decide whether to open payment.
     */
    private Boolean isDept = false;
    /**
     * Passed unchanged as the tag argument to CameraHelper.getCustomCamera in takePhoto.
     */
    private int mTag = 3;
    private CameraBottomDialog cameraBottomDialog;
    /**
     * Set just before the add request: 1 when nan is checked, 2 otherwise.
     */
    private int sex;
    /**
     * The department id sent with detectionUserAdd. The class picker in getDeptData overwrites it
     * with the chosen class's id. setLoginView and getScoliosisRecords each declare a local or
     * parameter with the same name, so neither of them touches this field.
     */
    private String deptid = "1234567891011121314";
    /**
     * Tracks the sort toggle. false pairs with "desc" and true with "asc"; the timesequ click
     * flips both together.
     */
    private boolean timecheck = false;
    private String timeseq = "desc";
    /**
     * Date argument for record queries. notifydata sets it to empty while the date label still
     * shows its placeholder text, and to the label text otherwise.
     */
    private String reportDate = "";

    /**
     * Null until an upload succeeds; setBodyPic stores the upload callback's methodName here, the
     * submit click requires it, submitReport sends it to the server and clear() forgets it.
     */
    private String backPicture;
    /**
     * Amount passed to PayActivity. The first price returned by pricemanage replaces it, and the
     * pricemanage error path resets it to the default.
     */
    private String detectPrice = "20.0";
    /**
     * Read from the stored "uid" in setLoginView; record queries send it as the detectionUserId
     * argument.
     */
    private String userId;

    /**
     * A one-shot 5000 ms countdown whose ticks do nothing. When it finishes, it re-enables the
     * submit button. Because the click starts it before validating the form, even a tap that fails
     * validation leaves the button disabled for about five seconds.
     */
    private CountDownTimer checks = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            submitPhotogra.setEnabled(true);

        }
    };


    @Override
    protected int setContentView() {
        return R.layout.testfragment;
    }


    /**
     * Wires every click and refresh listener once. The data itself is loaded later, by initData
     * from onResume.
     */
    @Override
    protected void initView() {
        SPUtils instance = SPUtils.getInstance();
        String uid = instance.getString("uid");
        // Makes nan the default, so sex is 1 unless nv is chosen.
        nan.setChecked(true);
        submitPhotogra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer starts and the button is disabled before any check runs, so every
                // early return below still ends with the timer re-enabling the button.
                checks.start();
                submitPhotogra.setEnabled(false);
                // Only department accounts must fill in grade, class and student number. Each
                // missing field shows a toast and returns before any request is made.
                if (isDept) {
                    if (TextUtils.isEmpty(grade.getText().toString())) {
                        Toast.makeText(getActivity(), "请选择年级", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    if (TextUtils.isEmpty(classs.getText().toString())) {
                        Toast.makeText(getActivity(), "请选择班级", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    if (TextUtils.isEmpty(stuNumber.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入学号", Toast.LENGTH_SHORT).show();

                        return;
                    }

                }
                if (TextUtils.isEmpty(name.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();

                    return;
                }
                if (TextUtils.isEmpty(backPicture)) {
                    Toast.makeText(getActivity(), "请上传背部照片", Toast.LENGTH_SHORT).show();

                    return;
                }
                if (nan.isChecked()) {
                    sex = 1;
                } else {
                    sex = 2;
                }
                // For personal accounts the student number may be empty. Only a response code of 0
                // moves on: it stores the returned data under "detectionUserId" and calls
                // submitReport. Any other code, and the error callback, show a failure toast.
                RetrofitRequest.detectionUserAdd(name.getText().toString(), stuNumber.getText().toString(),
                        sex, deptid, new ApiDataCallBack<DetectUserADDBeen>() {
                            @Override
                            public void onSuccess(DetectUserADDBeen result) {
                                if (result.getCode() == 0) {
                                    SPUtils.getInstance().put("detectionUserId", result.getData());
                                    submitReport();
                                } else {
                                    ToastUtils.showShort("提交失败,请重新提交!");
                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                            }
                        });
            }
        });
        // With no stored token, this opens LoginActivity with request code 259; onActivityResult
        // then treats result code 260 as a completed login. With a token, it starts the permission
        // and photo flow.
        mEvaluateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yonhuming = SPUtils.getInstance().getString("sso_tk");
                if (TextUtils.isEmpty(yonhuming)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 259);
                } else {

                    getPicture();
                }
            }
        });
        // Acts only when logged out, sending the user to the same login flow as the photo card.
        school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yonhuming = SPUtils.getInstance().getString("sso_tk");
                if (TextUtils.isEmpty(yonhuming)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 259);
                }
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload waits 1000 ms; mHandler then reruns initData and closes the refresh
                // header.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = "data";
                mHandler.sendMessageDelayed(msg, 1000);

            }
        });

        timesequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the sort order and its label, then reloads. Starting from the initial
                // state (timecheck false), one tap gives "asc" and timecheck true, and a second
                // tap returns to "desc".
                if (timecheck) {
                    timeseq = "desc";
                    time.setText("时间倒序");
                    timecheck = false;
                } else {
                    timecheck = true;
                    timeseq = "asc";
                    time.setText("时间正序");
                }
                notifydata();
            }
        });
        timedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a date writes it into the label and reloads the list. The delete
                // action only changes the label, so the list keeps its current filter until the
                // next notifydata call.
                PickerUtils.IntegralDetailsTimePicker(getActivity(), new AppContract.TimePickerView() {
                    @Override
                    public void setFinishClick(String time) {
                        timedata.setText(time);
                        notifydata();

                    }

                    @Override
                    public void setDeleteClick(String time) {
                        timedata.setText(time);
                    }
                });
            }
        });


    }

    @Override
    public void initData() {
        String yonhuming = SPUtils.getInstance().getString("sso_tk");
        if (!TextUtils.isEmpty(yonhuming)) {
            setLoginView();
        } else {
            setNoLoginView();
        }

    }

    /**
     * Loads the department tree and takes the children of its first entry as the grade list. The
     * two picker listeners are installed inside the success callback and share the local lists
     * list and classlist. Each call replaces both listeners with new ones bound to fresh lists.
     * For example, picking grade index 2 shows list[2], sets children1 to children[2]'s children
     * and rebuilds classlist from them. Then picking class index 0 shows classlist[0] and sets
     * deptid to children1[0]'s id.
     */
    public void getDeptData(String deptId) {
        List<String> list = new ArrayList<>();
        List<String> classlist = new ArrayList<>();
        RetrofitRequest.getListdept(deptId, new ApiDataCallBack<DeptBeen>() {
            @Override
            public void onSuccess(DeptBeen result) {
                // Assumes the response holds at least one data entry.
                List<DeptBeen.DataBean.ChildrenBeanX> children = result.getData().get(0).getChildren();
                for (DeptBeen.DataBean.ChildrenBeanX userBeen : children
                ) {
                    list.add(userBeen.getName());
                }

                gradelin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // Emptied before refilling, so the class picker offers only the
                                // new grade's classes. The class label and deptid keep their
                                // earlier values until a class is picked again.
                                classlist.clear();
                                grade.setText(list.get(options1));
                                children1 = children.get(options1).getChildren();
                                for (DeptBeen.DataBean.ChildrenBeanX.ChildrenBean userBeen : children1
                                ) {
                                    classlist.add(userBeen.getName());
                                }
                            }
                        }).build();

                        pvOptions.setPicker(list);
                        pvOptions.show();

                    }
                });
                classlin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                classs.setText(classlist.get(options1));
                                deptid = children1.get(options1).getId();

                            }
                        }).build();

                        pvOptions.setPicker(classlist);
                        pvOptions.show();

                    }
                });

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Built without an explicit Looper, so it binds to the looper of the thread that initialises
     * the fragment. Only messages with what 1 do anything. Returning false lets Handler's own
     * handleMessage run afterwards.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initData();
                    refreshLayout.closeHeaderOrFooter();


            }
            return false;
        }
    });

    /**
     * If storage and camera are already granted, the camera dialog opens straight away. Otherwise
     * a callback is registered before request() is called. Granting opens the dialog; denying
     * sends the user to the app's system settings screen.
     */
    public void getPicture() {
        PermissionUtils permissionUtils = PermissionUtils.permission("android.permission-group.STORAGE", "android.permission.CAMERA");
        if (!PermissionUtils.isGranted("android.permission-group.STORAGE", "android.permission.CAMERA")) {
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    setCameraDialog();
                }

                @Override
                public void onDenied() {
                    PermissionUtils.launchAppDetailsSettings();
                }
            });
            permissionUtils.request();
        } else {
            setCameraDialog();
        }
    }

    /**
     * Created lazily on first use and reused afterwards, so every later call shows the same dialog
     * instance.
     */
    private void setCameraDialog() {
        if (cameraBottomDialog == null) {
            cameraBottomDialog = new CameraBottomDialog(getActivity(), TestFragment.this);
        }
        cameraBottomDialog.show();
    }

    @Override
    public void takePhoto() {
        cameraBottomDialog.cancel();
        // The dialog is closed before the camera opens. The captured image comes back through
        // onActivityResult.
        CameraHelper.getInstance().getCustomCamera(this, mTag);
    }

    @Override
    public void selectPic() {
        cameraBottomDialog.cancel();
        // Picked images also return through onActivityResult, where a non-null data URI selects
        // the gallery branch.
        CameraHelper.getInstance().getImageFromAlbum(this);
    }

    /**
     * Only the upload success callbacks call this, so backPicture always holds the server's
     * returned value for the displayed image.
     */
    private void setBodyPic(Bitmap bitmap, String url) {
        ivBodyBack.setImageBitmap(bitmap);
        ivBodyBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backPicture = url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == 260) {
                setLoginView();
                return;
            } else {
                Bitmap uploadBitmap = null;
                // For example, request code 5 gives "note_add_picture_5", which getPhotoPath turns
                // into the target path used by the camera and gallery branches.
                String absolutePath = "note_add_picture_" + requestCode;

                String fileName = MyApplication.getInstance().getPhotoPath(absolutePath);
                // The intent is assumed non-null whenever the result is not cancelled.
                Uri selectedImage = data.getData();
                if (requestCode == CameraHelper.REQUEST_ALBUM) {
                    uploadBitmap = BitmapUtils.compressFile(Upload.getImageAbsolutePath(getActivity(), selectedImage), 1024f, 768f, 2048);
                    File file = BitmapUtils.saveFile(uploadBitmap);
                    // uploadBitmap is reassigned, so it cannot be captured by the anonymous
                    // callback. This effectively final copy is what the callback uses.
                    Bitmap finalUploadBitmap = uploadBitmap;
                    if (file == null) {
                        ToastUtils.showShort("上传失败");
                    } else {
                        HttpRequestPresenter.getInstance().uploadPosturePhoto("https://sys.example/app/oss/v1.0/scoliosis", file, new IRequestCallBack() {
                            @Override
                            public void success(String methodName, String t) {
                                ToastUtils.showShort("上传成功");
                                // The success callback's methodName is what the screen treats as
                                // the uploaded photo's address.
                                Log.i("AWdad", methodName);
                                setBodyPic(finalUploadBitmap, methodName);
                            }

                            @Override
                            public void failed(int serialNo, String errCode, String errMsg, String methodName) {
                                ToastUtils.showShort(errMsg);
                            }
                        });

                    }
                } else if (selectedImage == null) {//拍照
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Reads the raw image bytes from the "data" extra. Any orientation value
                        // other than -1 rotates the decoded bitmap before it is compressed.
                        byte[] bis = (byte[]) extras.get("data");
                        int readPictureDegree = BitmapUtils.getOrientation(bis);
                        uploadBitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                        if (readPictureDegree != -1) {
                            Bitmap bitmap = BitmapUtils.rotateBitmap(uploadBitmap, readPictureDegree);
                            uploadBitmap = BitmapUtils.compressFile(bitmap, fileName, 1024f, 768f, 2048);
                        } else {
                            uploadBitmap = BitmapUtils.compressFile(uploadBitmap, fileName, 1024f, 768f, 2048);
                        }
                    }
                    // Shared by both camera cases. If the extras were null, uploadBitmap is still
                    // null at this point.
                    File file = BitmapUtils.saveFile(uploadBitmap);
                    Bitmap finalUploadBitmap = uploadBitmap;
                    if (file == null) {
                        ToastUtils.showShort("上传失败");
                    } else {

                        ToastUtils.showShort("上传成功");
                        HttpRequestPresenter.getInstance().uploadPosturePhoto("https://sys.example/app/oss/v1.0/scoliosis", file, new IRequestCallBack() {
                            @Override
                            public void success(String methodName, String t) {
                                ToastUtils.showShort("上传成功");
                                Log.i("AWdad", methodName);
                                setBodyPic(finalUploadBitmap, methodName);
                            }

                            @Override
                            public void failed(int serialNo, String errCode, String errMsg, String methodName) {
                                ToastUtils.showShort(errMsg);
                            }
                        });
                    }
                } else {
                    // Same compression arguments as the other branches, plus fileName as the
                    // target.
                    uploadBitmap = BitmapUtils.compressFile(Upload.getImageAbsolutePath(getActivity(), selectedImage), fileName, 1024f, 768f, 2048);
                    File file = BitmapUtils.saveFile(uploadBitmap);

                    if (file == null) {
                        ToastUtils.showShort("上传失败");
                    } else {
                        ToastUtils.showShort("上传成功");
                        Bitmap finalUploadBitmap = uploadBitmap;
                        HttpRequestPresenter.getInstance().uploadPosturePhoto("https://sys.example/app/oss/v1.0/scoliosis", file, new IRequestCallBack() {
                            @Override
                            public void success(String methodName, String t) {
                                ToastUtils.showShort("上传成功");
                                Log.i("AWdad", methodName);
                                setBodyPic(finalUploadBitmap, methodName);
                            }

                            @Override
                            public void failed(int serialNo, String errCode, String errMsg, String methodName) {
                                ToastUtils.showShort(errMsg);
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * 监听用户信息更改
     *
     * @param updateProfile 更改用户信息的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent updateProfile) {
        if (updateProfile == RefreshEvent.REFRESH_LOGIN_INFO) {
            String yonghuming = SPUtils.getInstance().getString("sso_tk", "");
            if (!TextUtils.isEmpty(yonghuming)) {
                setLoginView();
            } else {
                setNoLoginView();
            }
        }
    }

    /**
     * Called only after detectionUserAdd succeeds. It sends backPicture to scoliosispay. A
     * department account just sees a success toast. A personal account fetches the price (argument
     * 22) and opens PayActivity with the order number, the price, the order id and fixed body and
     * subject texts. PayActivity has to read the same extra keys, including "totalamout".
     */
    public void submitReport() {
        RetrofitRequest.scoliosispay(backPicture, new ApiDataCallBack<ScoliosisPayBeen>() {
            @Override
            public void onSuccess(ScoliosisPayBeen soliosisPayBeen) {

                if (isDept) {
                    ToastUtils.showShort("提交成功!");

                } else {
                    RetrofitRequest.pricemanage(22, new ApiDataCallBack<PricemanageBeen>() {
                        @Override
                        public void onSuccess(PricemanageBeen result) {
                            // Uses the first price in the list; a price of 20.0 becomes the string
                            // "20.0".
                            detectPrice = String.valueOf(result.getData().getList().get(0).getPrice());

                            ScoliosisPayBeen.DataBean data = soliosisPayBeen.getData();
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("ordernum", data.getOrderNum());
                            intent.putExtra("totalamout", detectPrice);
                            intent.putExtra("orderid", data.getOrderId());
                            intent.putExtra("body", "脊柱侧弯");
                            intent.putExtra("subject", "脊柱侧弯测评");

                            startActivity(intent);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            // If the price lookup fails, payment still opens, using the default
                            // amount.
                            detectPrice = "20.0";
                            ScoliosisPayBeen.DataBean data = soliosisPayBeen.getData();
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("ordernum", data.getOrderNum());
                            intent.putExtra("totalamout", detectPrice);
                            intent.putExtra("orderid", data.getOrderId());
                            intent.putExtra("body", "脊柱侧弯");
                            intent.putExtra("subject", "脊柱侧弯测评");

                            startActivity(intent);
                        }
                    });

                }
                // Runs straight after the price request is sent, without waiting for it, and for
                // both account types. It resets only the photo view and the name field.
                clear();

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Only a failed scoliosispay call reports failure here; the form keeps its
                // contents so the user can submit again.
                ToastUtils.showShort("提交失败,请重新提交!");

            }
        });
    }

    /**
     * Sends the date, the current timeseq, the department id and the user id. Each success builds
     * a new layout manager and a new adapter wrapped for header and footer, replacing the previous
     * list entirely. Both item listeners capture this response's list.
     */
    public void getScoliosisRecords(String deptid, String currentdate, String detectionUserId) {
        RetrofitRequest.getReportList(currentdate, timeseq, deptid, detectionUserId,
                new ApiDataCallBack<ScoliosisRecordBeen>() {
                    @Override
                    public void onSuccess(ScoliosisRecordBeen recordBeen) {
                        List<ScoliosisRecordBeen.DataBean.ListBean> list = recordBeen.getData().getList();
                        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
                        ScoliosisRecorAdapter scoliosisRecorAdapter = new ScoliosisRecorAdapter(getActivity(), list);
                        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(scoliosisRecorAdapter);
                        recyclerview.setAdapter(recyclerAdapterWithHF);

                        scoliosisRecorAdapter.setInterface(new ScoliosisRecorAdapter.ItemInterface() {
                            @Override
                            public void onItemClick(int position) {
                                // Status 0 means the report is still being produced. For example,
                                // resultStatus 1 with payStatus 0 opens the payment dialog with
                                // module 18. resultStatus 1 with payStatus 1 opens the report. Any
                                // other status on a paid record does nothing.
                                if (list.get(position).getResultStatus() == 0) {
                                    Toast.makeText(getActivity(), "测试进行中，请稍后查看", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (list.get(position).getPayStatus() != 1) {
                                        dialogs(list.get(position).getId(), 18);
                                    } else {
                                        if (list.get(position).getResultStatus() == 1) {
                                            Intent intent = new Intent(getActivity(), ScoliosisReportActivity.class);
                                            // The record id is passed as a string by concatenating
                                            // it onto "".
                                            intent.putExtra("recordid", "" + list.get(position).getId());
                                            intent.putExtra("name", list.get(position).getMemberName());
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }
                        });
                        scoliosisRecorAdapter.setItemOnClickInterface(new ScoliosisRecorAdapter.ItemOnClickInterface() {
                            @Override
                            public void onItemClick(int position) {
                                // Asks for confirmation before deleting. Cancelling does nothing.
                                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                        //设置对话框标题
                                        .setTitle("确认删除此报告")

                                        //设置显示的内容
                                        .setMessage("删除后将无法查看此报告")

                                        //添加确定按钮
                                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                                RetrofitRequest.deleteReport(list.get(position).getId(), new ApiDataCallBack<LabelSuccessBeen>() {
                                                    @Override
                                                    public void onSuccess(LabelSuccessBeen result) {
                                                        dialog.dismiss();
                                                        // After a delete, the list reloads with the same
                                                        // department and user but an empty date, so any date
                                                        // filter is dropped while the sort order is kept.
                                                        getScoliosisRecords(deptid, "", detectionUserId);

                                                    }

                                                    @Override
                                                    public void onError(String errorCode, String errorMsg) {
                                                        ToastUtils.showShort(errorMsg);
                                                    }
                                                });
                                            }
                                        })

                                        //添加取消
                                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        })
                                        .create();
                                dialog.show();
                                // AlertDialog creates its buttons only once it is shown, so the
                                // colours are set after show().
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK);

                            }
                        });

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });

    }

    /**
     * The local deptid hides the field, so the stored "deptId" feeds the department tree and the
     * record query, while the submission id stays untouched. vip 0 or 1 gives the personal form
     * labelled with the username. vip 2 gives the department form labelled with the department
     * name and loads its grades. Any other vip leaves isDept and the sections as they were.
     */
    private void setLoginView() {
        String deptName = SPUtils.getInstance().getString("deptName");
        String deptid = SPUtils.getInstance().getString("deptId");
        Integer vip = SPUtils.getInstance().getInt("vip");
        String username = SPUtils.getInstance().getString("username");
        userId = SPUtils.getInstance().getString("uid");
        if (vip == 0 || vip == 1) {
            isDept = false;
            school.setText(username);
            deptStudentNum.setVisibility(View.GONE);
            deptClassInfo.setVisibility(View.GONE);
        } else if (vip == 2) {
            isDept = true;
            deptStudentNum.setVisibility(View.VISIBLE);
            deptClassInfo.setVisibility(View.VISIBLE);
            school.setText(deptName);
            getDeptData(deptid);
        }
        linear.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        getScoliosisRecords(deptid, "", userId);


    }

    /**
     * Shows linear, hides the record list and turns the school label into the login entry point,
     * which its click listener acts on.
     */
    private void setNoLoginView() {
        linear.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        school.setText("登录/注册");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the @Subscribe method; after this, refreshEventBus no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking on every resume refreshes the view and the list after returning from login,
        // payment or a report.
        initData();
    }

    /**
     * Uses the stored "deptId" rather than the deptid field chosen in the class picker. For
     * example, a label showing the placeholder "选择日期" sends an empty date; any other label text is
     * sent as the date.
     */
    private void notifydata() {
        if (timedata.getText().toString().equals("选择日期")) {
            reportDate = "";
        } else {
            reportDate = timedata.getText().toString();
        }
        getScoliosisRecords(SPUtils.getInstance().getString("deptId"), reportDate, userId);
    }

    /**
     * Shown for unpaid records. Paying calls userorder with the record id and module, then opens
     * PayActivity with the server's total amount rather than detectPrice. Errors from userorder
     * are shown as a toast.
     */
    private void dialogs(String id, int module) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                //设置对话框标题
                .setTitle("订单未支付")

                //设置显示的内容
                .setMessage("您的报告未完成支付，请支付后再查看")

                //添加确定按钮
                .setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        RetrofitRequest.userorder(id, module, new ApiDataCallBack<ScoliosisPayBeen>() {
                            @Override
                            public void onSuccess(ScoliosisPayBeen soliosisPayBeen) {
                                ScoliosisPayBeen.DataBean data = soliosisPayBeen.getData();
                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                intent.putExtra("ordernum", data.getOrderNum());
                                intent.putExtra("totalamout", data.getTotalAmount() + "");
                                intent.putExtra("orderid", data.getOrderId());
                                intent.putExtra("body", "脊柱侧弯");
                                intent.putExtra("subject", "脊柱侧弯测评");
                                startActivity(intent);
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                            }
                        });

                    }
                })

                //添加取消
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
    }

    /**
     * Puts the placeholder drawable back, empties the name field and forgets backPicture; the
     * student number and the class picks are left unchanged.
     */
    public void clear() {
        ivBodyBack.setImageBitmap(null);
        ivBodyBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_evaluate_back));
        name.setText(null);
        backPicture = null;

    }
}
