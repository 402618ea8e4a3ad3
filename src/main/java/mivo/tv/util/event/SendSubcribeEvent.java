/*
 * Wraps a single Retrofit error in a public field set by the constructor.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class SendSubcribeEvent {

    public SendSubcribeEvent( RetrofitError retrofitErrorr){
        this.retrofitError = retrofitErrorr;
    }


    public RetrofitError retrofitError;

}
