package mivo.tv.util.api;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The one server setting of the app: the Java system property "mivo.server" (e.g.
 * "http://127.0.0.1:8123"). When it is set, every address the app calls keeps its path, query and
 * fragment but takes the scheme, host and port of the setting, so all requests go to that server.
 * When it is not set, addresses are used as they are.
 */
public final class MivoServerSetting {

    public static final String PROPERTY = "mivo.server";

    private MivoServerSetting() {
    }

    /**
     * The address to call for the given one: unchanged when the setting is not set (or the address
     * is not an absolute URL), otherwise on the setting's scheme, host and port.
     */
    public static String address(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        try {
            URI original = new URI(url.trim());
            if (original.getScheme() == null || original.getRawAuthority() == null) {
                return url;
            }
            URI target = new URI(server.trim());
            StringBuilder sb = new StringBuilder();
            sb.append(target.getScheme()).append("://").append(target.getRawAuthority());
            if (original.getRawPath() != null) sb.append(original.getRawPath());
            if (original.getRawQuery() != null) sb.append('?').append(original.getRawQuery());
            if (original.getRawFragment() != null) sb.append('#').append(original.getRawFragment());
            return sb.toString();
        } catch (URISyntaxException e) {
            return url;
        }
    }
}
