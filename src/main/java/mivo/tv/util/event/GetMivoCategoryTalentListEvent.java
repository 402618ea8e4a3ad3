package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.talent.MivoCategoryTalent;

import retrofit.RetrofitError;

/**
 * Getting list of category for mivo talent
 * Returns a {@link List} of {@link MivoCategoryTalent}
 */
public class GetMivoCategoryTalentListEvent {

    /**
     * Set when the call failed. The constructor accepts any mix of error and list, so subscribers
     * check this before using the list.
     */
    public RetrofitError retrofitError;
    private List<MivoCategoryTalent> mivoCategoryTalentList;

    public GetMivoCategoryTalentListEvent(RetrofitError retrofitError,List<MivoCategoryTalent> mivoCategoryTalentList){
        this.retrofitError = retrofitError;
        this.mivoCategoryTalentList = mivoCategoryTalentList;
    }

    /**
     * Returns the same list reference the poster passed in, which may be null.
     */
    public List<MivoCategoryTalent> getMivoCategoryTalentList(){
        return mivoCategoryTalentList;
    }

}
