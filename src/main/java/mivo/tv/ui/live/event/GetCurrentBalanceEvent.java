/*
 * A non-null error is stored and the balance stays null. Otherwise the given balance is stored and
 * the error field stays null.
 */
package mivo.tv.ui.live.event;

import com.google.firebase.database.DatabaseError;

public class GetCurrentBalanceEvent {
    public Double balance;
    public DatabaseError databaseError;

    /**
     * The balance is kept only without an error.
     */
    public GetCurrentBalanceEvent(DatabaseError databaseError, Double balance) {
        if (databaseError == null)
            this.balance = balance;
        else
            this.databaseError = databaseError;
    }

}
