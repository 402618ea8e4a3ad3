/*
 * Wraps an authorization reply: a list of AuthorizeModel records beside a count, an error flag, an
 * Object-typed error code, a message and an assets directory value. The fields are independent, so
 * dataCount is not derived from the size of data, and nothing checks that the two agree.
 */
package mivo.tv.ui.live.model.response;

import java.util.List;

public class AuthorizeResponse {

    private Object assetsDirectory;
    /**
     * Has no initializer, so it is null until setData runs and callers must check before
     * iterating.
     */
    private List<AuthorizeModel> data;
    private int dataCount;
    private boolean error;
    private Object errorCode;
    private String message;

    public void setAssetsDirectory(Object assetsDirectory) {
        this.assetsDirectory = assetsDirectory;
    }

    public Object getAssetsDirectory() {
        return assetsDirectory;
    }

    public void setData(List<AuthorizeModel> data) {
        this.data = data;
    }

    public List<AuthorizeModel> getData() {
        return data;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    @Override
    public String toString() {
        // The data list prints through its own toString, which for standard List implementations
        // calls AuthorizeModel.toString on each element.
        return
                "AuthorizeResponse{" +
                        "assets_directory = '" + assetsDirectory + '\'' +
                        ",data = '" + data + '\'' +
                        ",error_code = '" + errorCode + '\'' +
                        ",data_count = '" + dataCount + '\'' +
                        ",message = '" + message + '\'' +
                        ",error = '" + error + '\'' +
                        "}";
    }
}
