package com.evretro.official.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host lists keyed by language. currentHost is chosen once from xw.host or SdkState.testHost when
 * the class loads, so later changes to either do not affect it.
 */
public class ServerHosts {

    private static String TEST_HOST = "https://test-api.example";

    private static String RELEASE_HOST = "https://api.example";

    /**
     * The system property xw.host, where set, points the SDK at another host, such as the
     * platform stand-in on this machine.
     */
    private static String currentHost = System.getProperty("xw.host", SdkState.testHost ? TEST_HOST : RELEASE_HOST);

    public static final Map<String, List<HostInfo>> HOSTS_BY_LANG = new HashMap<>();

    static {
        List<HostInfo> cnHosts = new ArrayList<>();
        cnHosts.add(new HostInfo(currentHost, 5, ""));

        HOSTS_BY_LANG.put("cn", cnHosts);

    }

    public static String getHost() {
        return String.valueOf(currentHost);
    }


    public static final List<HostInfo> getCnHosts() {
        return HOSTS_BY_LANG.get("cn");
    }

    public static class HostInfo {
        public String url;
        public int weight;
        public String label;

        public HostInfo(String url, int weight, String label) {
            this.url = url;
            this.weight = weight;
            this.label = label;
        }

    }

}
