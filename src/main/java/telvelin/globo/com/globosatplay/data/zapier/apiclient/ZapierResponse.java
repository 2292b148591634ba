/*
 * JSON reply body read by Gson; only status is mapped, and ZapierManager accepts only "success".
 */
package telvelin.globo.com.globosatplay.data.zapier.apiclient;

public class ZapierResponse {

    public String status;

    public ZapierResponse() {
    }

    public ZapierResponse(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ZapierResponse{" +
                "status='" + status + '\'' +
                '}';
    }
}
