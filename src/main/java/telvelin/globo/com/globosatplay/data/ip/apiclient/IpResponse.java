package telvelin.globo.com.globosatplay.data.ip.apiclient;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the IP address that Gson reads from the "ip" field of the lookup response.
 */
public class IpResponse {

	@SerializedName("ip")
	public String ip;

	public IpResponse(String ip) {
		this.ip = ip;
	}

	@Override
	public String toString() {
		return "IpResponse{ip=" + ip + "}";
	}
}
