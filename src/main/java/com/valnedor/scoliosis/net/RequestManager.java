/*
 * Retrofit service interface in which each method describes one backend endpoint and returns a
 * Call that does nothing until it is executed or enqueued. Paths have no leading slash, so they
 * resolve against the base URL of the Retrofit instance that creates this interface. @Query values
 * go into the URL, @Field values into a form body, and @Body objects through the configured
 * converter.
 */
package com.valnedor.scoliosis.net;

import com.valnedor.scoliosis.aMain.been.DeptBeen;
import com.valnedor.scoliosis.aMain.been.DetectUserADDBeen;
import com.valnedor.scoliosis.aMain.been.DoctorPayBeen;
import com.valnedor.scoliosis.aMain.been.FacmsBeen;
import com.valnedor.scoliosis.aMain.been.LabelSuccessBeen;
import com.valnedor.scoliosis.aMain.been.MyTrainBeen;
import com.valnedor.scoliosis.aMain.been.PricemanageBeen;
import com.valnedor.scoliosis.aMain.been.UserShareBeen;
import com.valnedor.scoliosis.login.module.LoginInfoResponse;
import com.valnedor.scoliosis.pay.been.AlipayBeen;
import com.valnedor.scoliosis.pay.been.WXPayBeen;
import com.valnedor.scoliosis.test.been.ScoliosisPayBeen;
import com.valnedor.scoliosis.test.been.ScoliosisRecordBeen;
import com.valnedor.scoliosis.test.been.ScoliosisReportBeen;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RequestManager {

    //获取用户是否注册过
    @GET("app/user/v1.0/hasRegister")
    Call<String> hasRegister(@Query("userId") String userId);

  // 获取用户是否设置过密码
  @GET("app/user/v1.0/hasPassword")
  Call<String> hasPassword(@Query("userId") String userId);

    //用户设置密码
    @FormUrlEncoded
    @PUT("app/user/v1.0/setPassword")
    Call<MyTrainBeen> setPassword(@Query("userId") String userId,
                                  @Field("password") String password);


    //用户修改密码
    @FormUrlEncoded
    @PUT("app/user/v1.0/updatePassword")
    Call<LoginInfoResponse> modifypw(@Query("userId") String userId,
                                     @Field("newPassword") String newPassword,
                                     @Field("oldPassword") String oldPassword);


    //修改用户头像和姓名
    @PUT("app/user/v1.0")
    Call<LoginInfoResponse> modifyuser(@Query("username") String username,
                                       @Query("headSculpture") String headSculpture);

    //检测用户新增
    @POST("app/detectionUser/v1.0")
    Call<DetectUserADDBeen> detectionUserAdd(
            @Query("userId") String userId,
            @Query("memberName") String nickname,
            @Query("studentNumber") String studentNumber,
            @Query("memberSex") int memberSex,
            @Query("deptIds") String deptIds
    );

    /**
     * Looks up departments under the given deptId; a null deptId leaves the parameter out of the
     * URL.
     */
    @GET("app/dept/getList")
    Call<DeptBeen> getListdept(
            @Query("deptId") String deptId
    );


    @GET("app/scoliosis")
    Call<ScoliosisReportBeen> getReport(
            @Query("id") String id
    );

    /**
     * Paged report list. page and limit are ints and so are always sent, while Retrofit omits null
     * string filters, which lets callers leave any filter unset.
     */
    @GET("app/scoliosis/page/v1.0")
    Call<ScoliosisRecordBeen> getReportList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("order") String order,
            @Query("deptId") String deptId,
            @Query("queryDate") String queryDate,
            @Query("userId") String userId
    );

    @GET("app/scoliosis/v1.0/delete")
    Call<LabelSuccessBeen> scoliosisDelete(
            @Query("id") String id
    );

 /**
  * Paged query with keyword and status filters; a null keywords is dropped from the URL, but
  * status is always sent.
  */
 @GET("app/facmsarchives/v1.0/page")
    Call<FacmsBeen> language(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("keywords") String keywords,
            @Query("status") int status
    );

    /**
     * POST with no body: the photo and both user ids all travel as query parameters, so a long
     * photo value makes the URL longer.
     */
    @POST("app/scoliosis/v1.0")
    Call<ScoliosisPayBeen> scoliosisPay(
            @Query("photo") String photo,
            @Query("userId") String userId,
            @Query("detectionUserId") String detectionUserId
    );

    /**
     * All order values, the fee included, are passed as strings, so the caller must format any
     * amounts.
     */
    @GET("app/unifideOrderResult/v1.2/getUnifideOrderResult")
    Call<WXPayBeen> unifideOrderResult(
            @Query("orderFee") String orderFee,
            @Query("body") String body,
            @Query("orderNum") String orderNum,
            @Query("orderId") String orderId,
            @Query("paySource") String paySource,
            @Query("userId") String userId
    );

    /**
     * The only endpoint with a request body; the whole UserShareBeen is serialized by the
     * converter registered on Retrofit.
     */
    @POST("app/usersharingrecord/v1.0")
    Call<DoctorPayBeen> usersharingrecord(
            @Body() UserShareBeen userShareBeen
    );

    /**
     * recordId, payModule and source all go in the query string; the two ints are always present.
     */
    @POST("app/userorder/v1.0/pay")
    Call<ScoliosisPayBeen> userorder(
            @Query("recordId") String recordId,
            @Query("payModule") int payModule,
            @Query("source") int source
    );

    /**
     * Both filters are ints, so neither can be left out of the request.
     */
    @GET("app/pricemanage/v1.0/page")
    Call<PricemanageBeen> pricemanage(
            @Query("type") int type,
            @Query("productType") int productType
    );

    /**
     * Another POST with no body: every payment field, the amount included, is a query parameter.
     */
    @POST("app/pay/v2/alipay")
    Call<AlipayBeen> alipay(
            @Query("body") String body,
            @Query("subject") String subject,
            @Query("orderNum") String orderNum,
            @Query("orderId") String orderId,
            @Query("totalAmount") String totalAmount,
            @Query("appCode") String appCode
    );
}
