/*
 * Describes one upload target read from MivoGetUploadImageUrlResponse: a URL, an HTTP method, a
 * file name, an ACL and a content type, each bound to its JSON key. Values are stored and returned
 * unchanged; the class builds no request itself.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.SerializedName;

public class MivoUploadImageUrlModel {

    @SerializedName("acl")
    private String acl;

    @SerializedName("http_method")
    private String httpMethod;

    @SerializedName("filename")
    private String filename;

    @SerializedName("url")
    private String url;

    @SerializedName("content_type")
    private String contentType;


    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public String getAcl() {
        return acl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        // Prints http_method, filename, acl and url with their JSON keys as labels; content_type
        // is not part of the text.
        return
                "MivoUploadImageUrlModel{" +
                        "http_method = '" + httpMethod + '\'' +
                        ",filename = '" + filename + '\'' +
                        ",acl = '" + acl + '\'' +
                        ",url = '" + url + '\'' +
                        "}";
    }

}
