/*
 * Holder for one media item's id, uploader, URL and title, exposed through getters only; the class
 * itself never assigns them.
 */
package mivo.tv.old.channel;

public class MivoMedia {
    private int id;
    private String uploader;
    private String url;
    private String title;


    public MivoMedia() {

    }

    public int getId() {
        return id;
    }

    public String getUploader() {
        return uploader;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
