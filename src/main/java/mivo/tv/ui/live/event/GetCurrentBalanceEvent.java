package mivo.tv.ui.live.event;

import com.google.firebase.database.DatabaseError;

public class GetCurrentBalanceEvent {
    public Double balance;
    public DatabaseError errString;

    /**
     * Despite its name, errString holds the DatabaseError. The balance is kept only without an
     * error.
     */
    public GetCurrentBalanceEvent(DatabaseError errString, Double balance) {
        if (errString == null)
            this.balance = balance;
        else
            this.errString = errString;
    }

}
