package telvelin.globo.com.globosatplay.domain.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used when to send events to Facebook
 */
public class FbParameterEntity {
    /**
     * These strings are the parameter names sent to Facebook, so changing one renames the reported
     * parameter.
     */
    private static final String PEID = "PEID";
    private static final String UEID = "UEID";
    private static final String PROVIDER = "Operadora";
    private static final String CHANNEL = "Canal";
    private static final String PROGRAM = "Programa";
    private static final String VIDEO_TYPE = "Tipo do video";
    private static final String VIDEO_TITLE = "Titulo do video";
    private static final String CONSUMPTION_STATUS = "Status do consumo";
    private static final String SCREEN_NAME = "Tipo Tela";
    private static final String LOGIN_STATUS = "Status";

    /**
     * This is a plain mutable pair with no validation. The builders below only create entries for
     * non-null inputs.
     */
    public String key;
    public String value;

    public FbParameterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Parameters for video start event
     *
     * @param videoType 'VOD' or 'Live'
     * @param channelName Source channel
     * @param programName Program name
     * @param videoTitle Video title
     */
    public static List<FbParameterEntity> videoStartParams(FbVideoType videoType, String channelName, String programName, String videoTitle) {
        // getVideoParams returns a new ArrayList on every call, so appending the status entry
        // changes nothing shared.
        List<FbParameterEntity> videoParams = getVideoParams(videoType, channelName, programName, videoTitle);
        // The status entry is always last and always present, so the list is never empty, even
        // when every argument is null.
        videoParams.add(new FbParameterEntity(CONSUMPTION_STATUS, "Iniciado"));
        return videoParams;
    }

    /**
     * Parameters for video finish event
     *
     * @param videoType 'VOD' or 'Live'
     * @param channelName Source channel
     * @param programName Program name
     * @param videoTitle Video title
     */
    public static List<FbParameterEntity> videoFinishParams(FbVideoType videoType, String channelName, String programName, String videoTitle) {
        List<FbParameterEntity> videoParams = getVideoParams(videoType, channelName, programName, videoTitle);
        videoParams.add(new FbParameterEntity(CONSUMPTION_STATUS, "Finalizado"));
        return videoParams;
    }

    /**
     * The order is type, channel, program, title. A null argument is skipped rather than sent
     * empty, but an empty string is still added.
     */
    private static ArrayList<FbParameterEntity> getVideoParams(FbVideoType videoType, String channelName, String programName, String videoTitle) {
        ArrayList<FbParameterEntity> params = new ArrayList<>();

        if (videoType != null) {
            params.add(new FbParameterEntity(VIDEO_TYPE, videoType.toString()));
        }

        if (channelName != null) {
            params.add(new FbParameterEntity(CHANNEL, channelName));
        }

        if (programName != null) {
            params.add(new FbParameterEntity(PROGRAM, programName));
        }

        if (videoTitle != null) {
            params.add(new FbParameterEntity(VIDEO_TITLE, videoTitle));
        }

        return params;
    }

    /**
     * Parameters for first acess event
     *
     * @param ueid User id
     * @param peid Profile id
     * @param providerName Provider name
     */
    public static List<FbParameterEntity> firstAccessParams (String ueid, String peid, String providerName) {
        // Each null argument is skipped, so the result is empty when all three are null.
        ArrayList<FbParameterEntity> params = new ArrayList<>();

        if (ueid != null) {
            params.add(new FbParameterEntity(UEID, ueid));
        }

        if (peid != null) {
            params.add(new FbParameterEntity(PEID, peid));
        }

        if (providerName != null) {
            params.add(new FbParameterEntity(PROVIDER, providerName));
        }

        return params;
    }

    /**
     * Parameters for screen event
     *
     * @param screenName Screen name
     * @param channelName Channel name
     * @param programName Program name
     * @param videoTitle Video title
     * @param videoType 'VOD' or 'Live'
     */
    public static List<FbParameterEntity> screenParams (String screenName, String channelName, String programName, String videoTitle, FbVideoType videoType) {
        // In this list the screen name comes first and the video type comes last, which differs
        // from the video events.
        ArrayList<FbParameterEntity> params = new ArrayList<>();

        if (screenName != null) {
            params.add(new FbParameterEntity(SCREEN_NAME, screenName));
        }

        if (channelName != null) {
            params.add(new FbParameterEntity(CHANNEL, channelName));
        }

        if (programName != null) {
            params.add(new FbParameterEntity(PROGRAM, programName));
        }

        if (videoTitle != null) {
            params.add(new FbParameterEntity(VIDEO_TITLE, videoTitle));
        }

        if (videoType != null) {
            params.add(new FbParameterEntity(VIDEO_TYPE, videoType.toString()));
        }

        return params;
    }

    /**
     * Parameters for login status event
     *
     * @param isLoggedIn Logged in?
     */
    public static List<FbParameterEntity> loginStatusParams (boolean isLoggedIn) {
        ArrayList<FbParameterEntity> params = new ArrayList<>();
        // The list always holds exactly one entry.
        params.add(new FbParameterEntity(LOGIN_STATUS, isLoggedIn ? "Logado" : "Deslogado"));
        return params;
    }
}
