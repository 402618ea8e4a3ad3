/*
 * Carries an upload progress code and message; the constructor takes the code first.
 */
package mivo.tv.util.event;

public class GetProgressUploadEvent {
    public String message;
    public String code;

    public GetProgressUploadEvent(String code, String message) {
        this.message = message;
        this.code = code;
    }
}
