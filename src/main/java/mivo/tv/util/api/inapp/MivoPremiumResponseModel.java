/*
 * Holds the parsed response of the premium registration call as a list of MivoPremium records.
 * Each record is a MivoUserModel extended with subscription timing fields, a PremiumPeriod and its
 * own copies of the three purchase limits. Gson fills each field from its @SerializedName key, and
 * the accessors only read and write the fields, with no checks or conversions.
 */
package mivo.tv.util.api.inapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.login.MivoUserModel;

public class MivoPremiumResponseModel extends MivoRootResponseModel implements Serializable {
    /**
     * The initial empty list means a freshly built object never hands null to callers. setData can
     * still store null, and getData then returns it.
     */
    public ArrayList<MivoPremium> data = new ArrayList<MivoPremium>();


    public ArrayList<MivoPremium> getData() {
        return data;
    }

    public void setData(ArrayList<MivoPremium> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing MivoPremiumResponseModel
     * instance. It inherits every user field and isPremium from MivoUserModel.
     */
    public class MivoPremium extends MivoUserModel implements Serializable {
        /**
         * The four date fields are boxed Integers, so each is null when its key is absent. Note
         * that the inherited isPremium reads premiumExpiryDate, not endDate or startDate.
         */
        @SerializedName("created_at")
        @Expose
        private Integer createdAt;
        @SerializedName("end_date")
        @Expose
        private Integer endDate;
        @SerializedName("premium_period")
        @Expose
        private PremiumPeriod premiumPeriod;
        @SerializedName("start_date")
        @Expose
        private Integer startDate;
        @SerializedName("updated_at")
        @Expose
        private Integer updatedAt;


        /**
         * These three private fields shadow MivoUserModel's private fields of the same names. The
         * overridden accessors below read and write only these copies, so values held in the
         * parent's fields are not visible through the getters.
         */
        @SerializedName("daily_purchase_limit")
        @Expose
        private long dailyPurchaseLimit;

        @SerializedName("weekly_purchase_limit")
        @Expose
        private long weeklyPurchaseLimit;

        @SerializedName("monthly_purchase_limit")
        @Expose
        private long monthlyPurchaseLimit;


        /**
         * @return The createdAt
         */
        public Integer getCreatedAt() {
            return createdAt;
        }

        /**
         * @param createdAt The created_at
         */
        public void setCreatedAt(Integer createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * @return The endDate
         */
        public Integer getEndDate() {
            return endDate;
        }

        /**
         * @param endDate The end_date
         */
        public void setEndDate(Integer endDate) {
            this.endDate = endDate;
        }

        /**
         * @return The premiumPeriod
         */
        public PremiumPeriod getPremiumPeriod() {
            return premiumPeriod;
        }

        /**
         * @param premiumPeriod The premium_period
         */
        public void setPremiumPeriod(PremiumPeriod premiumPeriod) {
            this.premiumPeriod = premiumPeriod;
        }

        /**
         * @return The startDate
         */
        public Integer getStartDate() {
            return startDate;
        }

        /**
         * @param startDate The start_date
         */
        public void setStartDate(Integer startDate) {
            this.startDate = startDate;
        }

        /**
         * @return The updatedAt
         */
        public Integer getUpdatedAt() {
            return updatedAt;
        }

        /**
         * @param updatedAt The updated_at
         */
        public void setUpdatedAt(Integer updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * The overrides apply to every caller, including code that holds the object typed as a
         * MivoUserModel.
         */
        @Override
        public long getDailyPurchaseLimit() {
            return dailyPurchaseLimit;
        }

        @Override
        public void setDailyPurchaseLimit(long dailyPurchaseLimit) {
            this.dailyPurchaseLimit = dailyPurchaseLimit;
        }

        @Override
        public long getWeeklyPurchaseLimit() {
            return weeklyPurchaseLimit;
        }

        @Override
        public void setWeeklyPurchaseLimit(long weeklyPurchaseLimit) {
            this.weeklyPurchaseLimit = weeklyPurchaseLimit;
        }

        @Override
        public long getMonthlyPurchaseLimit() {
            return monthlyPurchaseLimit;
        }

        @Override
        public void setMonthlyPurchaseLimit(long monthlyPurchaseLimit) {
            this.monthlyPurchaseLimit = monthlyPurchaseLimit;
        }
    }
}
