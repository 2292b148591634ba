/*
 * Mutable holder for one error report, filled by ZapierManager and unpacked by ZapierApiClient
 * into form fields, with no validation. Some names differ from the form keys: isRooted is sent as
 * so_unlocked, subject as message_subject and autorizerName as authorizer.
 */
package telvelin.globo.com.globosatplay.data.zapier.apiclient;

public class ZapierParams {
    public String soName;
    public String deviceModel;
    public String soVersion;

    public String profileEmail;
    public String profilePeid;
    public String profileUeid;
    public String profileName;

    public String autorizerName;
    public String message;
    public String email;
    public String subject;
    public String ip;
    public String duid;

    /**
     * Defaults to false, so a report that never sets it sends so_unlocked=false. The String fields
     * default to null.
     */
    public boolean isRooted = false;

    public String appVersion;


    @Override
    public String toString() {
        // Prints every field, including email and ip, with null values shown as null.
        return "ZapierParams{" +
                "soName='" + soName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", soVersion='" + soVersion + '\'' +
                ", profileEmail='" + profileEmail + '\'' +
                ", profilePeid='" + profilePeid + '\'' +
                ", profileUeid='" + profileUeid + '\'' +
                ", profileName='" + profileName + '\'' +
                ", autorizerName='" + autorizerName + '\'' +
                ", message='" + message + '\'' +
                ", email='" + email + '\'' +
                ", subject='" + subject + '\'' +
                ", ip='" + ip + '\'' +
                ", duid='" + duid + '\'' +
                ", isRooted=" + isRooted +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
