package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoCurrency;

import retrofit.RetrofitError;

/**
 * Getting list of currency
 * It returns a {@link List} of {@link MivoCurrency}
 */
public class GetMivoCurrencyListEvent {

    /**
     * Non-null when the request failed. The constructor does not require the currency list to be
     * null then.
     */
    public RetrofitError retrofitError;
    private List<MivoCurrency> mivoCurrencyList;

    public GetMivoCurrencyListEvent(RetrofitError retrofitError,List<MivoCurrency> mivoCurrencyList){
        this.retrofitError = retrofitError;
        this.mivoCurrencyList = mivoCurrencyList;
    }

    /**
     * Returns the list reference given to the constructor, unchanged.
     */
    public List<MivoCurrency> getmivoCurrencyList(){
        return mivoCurrencyList;
    }

}
