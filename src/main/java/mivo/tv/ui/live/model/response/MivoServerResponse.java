/*
 * Maps a general server reply through Gson into an error flag, error code, message, count and
 * assets directory, with the "data" array read as MivoDataError entries. getErrorMessage turns a
 * reply into display text: one specific error code maps to a localized string resource, otherwise
 * the server message is used, otherwise an empty string. That method reads resources through
 * MivoApplication.getContext(), so the application context has to be available when it runs. The
 * header fields are protected so subclasses can read them directly.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

public class MivoServerResponse {
    @SerializedName("assets_directory")
    protected Object assetsDirectory;

    @SerializedName("error_code")
    protected String errorCode;

    @SerializedName("data_count")
    protected int dataCount;

    @SerializedName("message")
    protected String message;

    @SerializedName("error")
    protected boolean error;


    @Expose
    @SerializedName("data")
    private List<MivoDataError> dataError;

    public void setAssetsDirectory(Object assetsDirectory) {
        this.assetsDirectory = assetsDirectory;
    }

    public Object getAssetsDirectory() {
        return assetsDirectory;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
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

    /**
     * Returns the localized duplicate-streaming text when errorCode equals "403026". Otherwise it
     * returns message when that is non-empty, and otherwise "". So errorCode "500" with message
     * "x" gives "x", and both null gives "". An empty errorCode falls straight through to the
     * message check, and the result is never null.
     */
    public String getErrorMessage() {
        if (errorCode != null && !errorCode.equalsIgnoreCase("")) {
            if (errorCode.equalsIgnoreCase("403026"))
                return MivoApplication.getContext().getResources().getString(R.string.duplicate_streaming);
        }
        if (message != null && !message.equalsIgnoreCase(""))
            return message;
        return "";
    }

    public List<MivoDataError> getDataError() {
        return dataError;
    }

    public void setDataError(List<MivoDataError> dataError) {
        this.dataError = dataError;
    }

    @Override
    public String toString() {
        // Prints the header fields only; dataError is left out.
        return
                "MivoServerResponse{" +
                        "assets_directory = '" + assetsDirectory + '\'' +
                        ",error_code = '" + errorCode + '\'' +
                        ",data_count = '" + dataCount + '\'' +
                        ",message = '" + message + '\'' +
                        ",error = '" + error + '\'' +
                        "}";
    }

    /**
     * One entry of the "data" array: a message, an error code held as an Integer that is null when
     * absent (unlike the outer String code), and an info object. These fields have getters only,
     * so values arrive through Gson.
     */
    public class MivoDataError {
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("error_code")
        private Integer errorCode;
        @Expose
        @SerializedName("info")
        private MivoInfoError info;

        public String getMessage() {
            return message;
        }

        public Integer getErrorCode() {
            return errorCode;
        }

        public MivoInfoError getInfo() {
            return info;
        }

        /**
         * The nested info object carries only "order_id"; any other keys in it are ignored during
         * parsing.
         */
        public class MivoInfoError {
            @Expose
            @SerializedName("order_id")
            private String orderId;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }
    }
}
