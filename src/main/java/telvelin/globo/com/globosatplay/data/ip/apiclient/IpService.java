package telvelin.globo.com.globosatplay.data.ip.apiclient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit GET on the service root, passing the requested response format as a query parameter.
 */
public interface IpService {
	@GET("/")
	Call<IpResponse> getIp(@Query("format") String format);
}
