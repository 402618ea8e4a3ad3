/*
 * Rewrites HLS playlists and DASH manifests so that media URLs point at the local proxy URL built
 * by ProxyUrls.createLocalUrl. rewriteManifest picks the format from the request URL. HLS text
 * goes line by line through rewritePlaylist and rewriteLine, while DASH XML has one BaseURL
 * element resolved and wrapped. Both paths use resolveUrl to make references absolute and share
 * the static logBudget for debug breadcrumbs, and on failure the input bytes or line come back
 * unchanged.
 */
package com.soltetia.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

final class ManifestRewriter {

    /**
     * Shared by all playlists. While it is positive, rewritePlaylist turns up to that many
     * changed, non-manifest lines per playlist into absolute origin URLs instead of proxy URLs. At
     * 0, every URI line is proxied.
     */
    static int rewriteBudget = 0;
    /**
     * Only the first five rewritten manifests, HLS and DASH together, are logged; the
     * post-decrement keeps the value falling below zero afterwards.
     */
    static int logBudget = 5;

    static byte[] rewriteManifest(String url, byte[] data) {
        // Any URL containing .mpd anywhere, the query included, is treated as DASH; everything
        // else is treated as HLS.
        return (url.contains(".mpd")) ? rewriteDashManifest(url, data) : rewriteHlsManifest(url, data);
    }

    private static byte[] rewriteHlsManifest(String url, byte[] data) {
        String digestedPlaylist;
        String playlistContent = ProxyUrls.bytesToString(data);
        // Splitting on an optional CR before LF accepts both line endings, and joining with CRLF
        // normalises them. split drops trailing empty strings, so the final newline is added back
        // below: A\nB\n splits to [A, B], joins to A CRLF B, then gains CRLF.
        digestedPlaylist = TextUtils.join("\r\n", rewritePlaylist(url, playlistContent.split("\\r?\\n")));
        if (playlistContent.endsWith("\n"))
            digestedPlaylist += "\r\n";
        if (logBudget-- > 0) {
            // Only the first 1000 characters go into the breadcrumb.
            SentryLogger.logDebug("Digested Playlist:\n" + digestedPlaylist.substring(0, Math.min(digestedPlaylist.length(), 1000)) + "\n-----------------\n\n");
        }
        return ProxyUrls.stringToBytes(digestedPlaylist);
    }

    private static byte[] rewriteDashManifest(String url, byte[] data) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // Not every parser supports these features
            }
            Document baseDoc = factory.newDocumentBuilder().parse(new InputSource(new ByteArrayInputStream(data)));
            NodeList childNodes = baseDoc.getElementsByTagName("BaseURL");

            // With several BaseURL elements there is no single base to rewrite, so the manifest is
            // returned untouched.
            if (childNodes.getLength() > 1) {
                return data;
            }
            Node baseContainer;
            if (childNodes.getLength() == 1) {
                baseContainer = childNodes.item(0);
            } else {
                // With no BaseURL, an empty one is appended to the first Period, and empty text
                // later resolves to the manifest's own directory. A manifest without a Period
                // makes item(0) null, which lands in the catch below.
                Element e = baseDoc.createElement("BaseURL");
                e.setTextContent("");
                Node periodNode = baseDoc.getElementsByTagName("Period").item(0);
                periodNode.appendChild(e);
                baseContainer = e;
            }
            String intactBaseUrl = baseContainer.getTextContent();
            // Example: a manifest URL ending in /v/a.mpd with base text seg/ resolves to
            // .../v/seg/. That URL is then wrapped as a proxy URL, so segments relative to it go
            // through the proxy.
            String resolvedBaseUrl = resolveUrl(url, intactBaseUrl).toString();
            baseContainer.setTextContent(ProxyUrls.createLocalUrl(resolvedBaseUrl));
            String manifestData = documentToString(baseDoc);
            if (manifestData != null && logBudget-- > 0) {
                SentryLogger.logDebug("Digested Playlist:\n" + manifestData.substring(0, Math.min(manifestData.length(), 1000)) + "\n-----------------\n\n");
            }
            return ProxyUrls.stringToBytes(manifestData);
        } catch (Exception _err) {
            // Any parse, resolve or serialisation failure ends here, and the original bytes are
            // returned.
            SentryLogger.logWarning("Invalid DASH manifest detected at " + url);
        }
        return data;
    }


    private static String[] rewritePlaylist(String baseUrl, String[] lines) {
        // Counts down locally for this playlist. The shared budget drops by one only if this
        // playlist used any of it, whatever the number of lines. Example: rewriteBudget 2 and
        // three segment lines: the first two become origin URLs, the third becomes a proxy URL,
        // and rewriteBudget becomes 1.
        int currentBudget = rewriteBudget;
        for (int i = 0; i < lines.length; i++) {
            String digestedLine = rewriteLine(baseUrl, lines[i]);
            // Lines that rewriteLine left alone, such as tags and blanks, and nested playlist URLs
            // never spend budget.
            if (currentBudget > 0 && !digestedLine.equals(lines[i]) && !isManifestUrl(digestedLine)) {
                currentBudget--;
                try {
                    lines[i] = resolveUrl(baseUrl, lines[i]).toString();
                } catch (MalformedURLException _never) {
                }
            } else {
                lines[i] = digestedLine;
            }
        }
        if (currentBudget != rewriteBudget)
            rewriteBudget--;
        return lines;
    }

    private static String rewriteLine(String baseUrl, String line) {
        // Only URI lines are rewritten. Lines starting with # are tags, so URIs inside tag
        // attributes stay as they are.
        if (!line.startsWith("#") && !line.isEmpty())
            try {
                return ProxyUrls.createLocalUrl(resolveUrl(baseUrl, line).toString());
            } catch (MalformedURLException e) {
                SentryLogger.reportException(e);
            }
        return line;
    }

    private static String documentToString(Document doc) {
        try {
            DOMSource domSource = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            // A Transformer with no output properties set copies the DOM as it is; null is
            // returned on failure.
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            return writer.toString();
        } catch (TransformerException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @NonNull
    private static URL resolveUrl(String baseUrl, String url) throws MalformedURLException {
        // Anything starting with http counts as absolute. Otherwise the reference resolves against
        // the base up to and including its last slash, so base .../v/index.m3u8 and line seg1.ts
        // give .../v/seg1.ts, while a leading slash resolves against the host root.
        if (url.startsWith("http")) {
            return new URL(url);
        }
        return new URL(new URL(baseUrl.substring(0, baseUrl.lastIndexOf('/') + 1)), url);
    }

    static boolean isManifestUrl(String url) {
        return url.contains(".m3u8") || url.contains(".mpd");
    }
}
