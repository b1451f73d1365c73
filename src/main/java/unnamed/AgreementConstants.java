/*
 * Holds fixed strings shared elsewhere: app credentials, key names for stored agreement and
 * permission flags, two protocol page addresses, key names for a url, type and title, and an API
 * base address.
 */
package unnamed;

public final class AgreementConstants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String AGREEMENT_STATUS_KEY = "agreement_status";
    public static final String FILE_PERMISSION_STATUS_KEY = "file_premiss_statu";
    public static final String DETAILED_LIST_AGREEMENT_KEY = "detailed_list_agreement";
    public static final String SDK_LIST_AGREEMENT_KEY = "sdk_list_agreement";
    /**
     * The two protocol page addresses differ only in their final path segment.
     */
    public static final String PROTOCOL_URL_ONE = "https://h5.protocol-host.example/protocol-config/kdcxbst/e4f84bd65eae42c2b08307b964f41f29.html";
    public static final String PROTOCOL_URL_TWO = "https://h5.protocol-host.example/protocol-config/kdcxbst/81d9f2c452764423b8636df41b58e8a2.html";
    public static final String URL_KEY = "url";
    public static final String TYPE_KEY = "type";
    public static final String TITLE_KEY = "title";
    public static final String API_BASE_URL = "https://api.jisuapi.com/";

    /**
     * One shared instance; every field is static, so the instance holds no state of its own.
     */
    public static final AgreementConstants INSTANCE = new AgreementConstants();
}
