/*
 * Retrofit definition of the single form-encoded POST that carries an error report;
 * ZapierApiClient fills each argument positionally. The relative path resolves against the
 * client's base URL, and {zapier_product_id} is replaced by the URL-encoded product id.
 */
package telvelin.globo.com.globosatplay.data.zapier.apiclient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface ZapierService {
    @FormUrlEncoded
    @POST("hooks/catch/YOUR_ZAPIER_ACCOUNT_ID/{zapier_product_id}/")
    Call<ZapierResponse> sendError(@Path("zapier_product_id") String zapierProductId,
                                   @Field("duid") String duid,
                                   @Field("so_name") String soName,
                                   @Field("so_version") String so_version,
                                   @Field("so_unlocked") boolean so_unlocked,
                                   @Field("ip") String ip,

                                   @Field("device_model") String deviceModel,
                                   @Field("app_version") String app_version,

                                   @Field("profile_email") String profileEmail,
                                   @Field("profile_peid") String profilePeid,
                                   @Field("profile_ueid") String profileUdeid,
                                   @Field("profile_name") String profileName,
                                   @Field("authorizer") String authorizer,
                                   @Field("message") String message,
                                   @Field("email") String email,
                                   @Field("message_subject") String messageSubject);

}
