/*
 * Reports a video-data change result: a RetrofitError plus the isChangeTitle and isDefaultVoting
 * flags, stored exactly as the constructor receives them.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class ChangeVideoDataEvent {
    public boolean isChangeTitle;
    public boolean isDefaultVoting;
    public RetrofitError retrofitError;
    public ChangeVideoDataEvent(RetrofitError retrofitError,boolean isChangeTitle, boolean isDefaultVoting){
        this.isChangeTitle = isChangeTitle;
        this.isDefaultVoting = isDefaultVoting;
        this.retrofitError = retrofitError;

    }
}
