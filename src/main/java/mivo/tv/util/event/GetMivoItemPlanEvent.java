/*
 * Carries a list of item plans together with an operator, a plan type, a Retrofit error and a
 * requestAgain flag. Every value is stored exactly as passed, and only the list sits behind a
 * getter.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.topup.MivoItemPlan;

import retrofit.RetrofitError;

/**
 * Getting mivo item plan
 * Returns a {@link List} of {@link MivoItemPlan}
 */
public class GetMivoItemPlanEvent {

    public RetrofitError retrofitError;
    private List<MivoItemPlan> mivoItemPlan;
    public String operator;
    public String planType;

    /**
     * Only stored here; nothing in this class reads or changes it, so its meaning comes from
     * whoever builds and handles the event.
     */
    public boolean requestAgain;

    public GetMivoItemPlanEvent(RetrofitError retrofitError,List<MivoItemPlan> mivoItemPlan,String operator,String planType, boolean requestAgain){
        this.retrofitError = retrofitError;
        this.mivoItemPlan = mivoItemPlan;
        this.operator = operator;
        this.planType = planType;
        this.requestAgain = requestAgain;
    }

    public List<MivoItemPlan> getMivoItemPlan(){
        return mivoItemPlan;
    }

}
